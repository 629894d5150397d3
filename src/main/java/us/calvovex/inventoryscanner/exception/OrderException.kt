/*
 * NullPointerException subclass that stores errorMessage as its own property.
 */
package us.calvovex.inventoryscanner.exception

class OrderException(val errorMessage: String) : NullPointerException() {
}
