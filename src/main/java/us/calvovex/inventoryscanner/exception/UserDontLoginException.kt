/*
 * Fieldless marker exception that is a kind of NullPointerException.
 */
package us.calvovex.inventoryscanner.exception

class UserDontLoginException : NullPointerException() {}
