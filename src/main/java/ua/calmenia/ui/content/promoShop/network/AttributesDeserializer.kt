/*
 * Turns a JSON object whose keys are attribute names into a ProduktAttributes holding a flat list.
 * Each key is copied into its Attribute's title. The Gson context parses each value.
 */
package ua.calmenia.ui.content.promoShop.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ua.calmenia.ui.content.promoShop.data.product.Attribute
import ua.calmenia.ui.content.promoShop.data.product.ProduktAttributes

class AttributesDeserializer : JsonDeserializer<ProduktAttributes> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ProduktAttributes? {
        val attributes = ProduktAttributes()
        // Parsing into a map keeps the keys. If context is null, the map is null, forEach is
        // skipped, and the result holds an empty list.
        val attributesMap: MutableMap<String, Attribute>? =
            context?.deserialize<MutableMap<String, Attribute>>(json, object : TypeToken<Map<String, Attribute>>() {}.type)

        // Перетворення мапи на список, включаючи ключ
        val attributesList = mutableListOf<Attribute>()
        attributesMap?.forEach { (key, attribute) ->
            attribute.title = key
            attributesList.add(attribute)
        }

        attributes.attributes = attributesList

        return attributes
    }
}
