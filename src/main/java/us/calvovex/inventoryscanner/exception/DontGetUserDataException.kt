/*
 * Marker exception with no fields that subclasses NullPointerException.
 */
package us.calvovex.inventoryscanner.exception

class DontGetUserDataException : NullPointerException() {}
