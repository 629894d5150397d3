/*
 * Holds a product list that is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ua.calmenia.ui.content.promoShop.data.product

class Produkts {
    lateinit var produkts: List<Produkt>
}
