package ua.calmenia.ui.content.promoShop.category

/**
 * The categories read by CategoriesDeserializer, each carrying the key it was listed under.
 */
class Categories {
    var responses: MutableList<Category> = mutableListOf()
}
