/*
 * NullPointerException subclass that adds no fields or message.
 */
package us.calvovex.inventoryscanner.exception

class NullTokenException : NullPointerException() {}
