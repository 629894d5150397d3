/*
 * Turns a JSON object whose keys are numeric category ids into a Categories holding a flat list of
 * Category values, each carrying its key as categoriesId.
 */
package ua.calmenia.ui.content.promoShop.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ua.calmenia.ui.content.promoShop.category.Categories
import ua.calmenia.ui.content.promoShop.category.Category

class CategoriesDeserializer : JsonDeserializer<Categories> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Categories? {

        val categories = Categories()
        val categoriesMap: MutableMap<String, Category>? =
            context?.deserialize<MutableMap<String, Category>>(json, object : TypeToken<Map<String, Category>>() {}.type)

        val categoriesList = mutableListOf<Category>()
        // Each key must parse as an Int. A key of "12" sets categoriesId to 12, while a
        // non-numeric key throws NumberFormatException and ends the whole parse.
        categoriesMap?.forEach { (key, category) ->
            category.categoriesId = key.toInt()
            categoriesList.add(category)
        }

        categories.responses = categoriesList

        return categories
    }
}
