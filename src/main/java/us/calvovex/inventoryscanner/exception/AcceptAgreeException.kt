/*
 * Marker exception that extends NullPointerException and has no fields.
 */
package us.calvovex.inventoryscanner.exception

class AcceptAgreeException : NullPointerException() {}
