/*
 * Builds a Produkts list from a server reply that is either an object keyed by numeric product id
 * or a plain array of products. In both shapes, the Gson context first parses the products. The
 * code then walks back into the raw JSON to parse each store entry's "attributes" element as
 * ProduktAttributes through the context and attach it. Only the object shape sets produktsId from
 * its key.
 */
package ua.calmenia.ui.content.promoShop.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ua.calmenia.ui.content.promoShop.data.product.ProduktAttributes
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.content.promoShop.data.product.Produkts

class ProduktsDeserializer : JsonDeserializer<Produkts> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Produkts? {

        val produkts = Produkts()
        val newProduktsList = mutableListOf<Produkt>()


        if (json != null && json.isJsonObject) {
            // Перевіряємо, чи об'єкт json є об'єктом, а не масивом.

            val produktsMap: MutableMap<String, Produkt>? =
                context?.deserialize(json, object : TypeToken<Map<String, Produkt>>() {}.type)

            // A key of "7" gives produktsId 7, while a non-numeric key throws
            // NumberFormatException.
            produktsMap?.forEach { (key, produkt) ->
                produkt.produktsId = key.toInt()
                newProduktsList.add(produkt)

                // Attributes
                for (i in 0..produkt.productsInStore.size - 1) {
                    // Index i in productsInStore is paired with index i of the raw
                    // products_in_store array under the same key, so both must come from this one
                    // JSON element. With an empty productsInStore, the range 0..-1 is empty and no
                    // attributes are parsed.
                    val _attributes =
                        json.asJsonObject?.get(key)?.asJsonObject?.get("products_in_store")?.asJsonArray?.get(
                            i
                        )?.asJsonObject?.get("attributes")

                    val attributesObject: ProduktAttributes = context!!.deserialize(
                        _attributes,
                        object : TypeToken<ProduktAttributes>() {}.type
                    )

                    produkt.productsInStore[i].attributes = attributesObject
                }
            }
        } else {
            // Якщо об'єкт json не є об'єктом, а, наприклад, масивом, застосовуємо інший підхід .
            // Десеріалізуємо у відповідності до структури, яку вам надає сервер.
            val produktsList: List<Produkt>? = context?.deserialize(json, object : TypeToken<List<Produkt>>() {}.type)

            // In the array shape, positions take the place of keys. produktsId keeps whatever the
            // context parsed, and the raw element is found by its index in the array.
            produktsList?.forEachIndexed { index, produkt ->
                newProduktsList.add(produkt)

                // Attributes
                for (i in 0..produkt.productsInStore.size - 1) {
                    val _attributes =
                        json?.asJsonArray?.get(index)?.asJsonObject?.get("products_in_store")?.asJsonArray?.get(
                            i
                        )?.asJsonObject?.get("attributes")

                    val attributesObject: ProduktAttributes = context!!.deserialize(
                        _attributes,
                        object : TypeToken<ProduktAttributes>() {}.type
                    )

                    produkt.productsInStore[i].attributes = attributesObject
                }
            }
        }

        produkts.produkts = newProduktsList

        return produkts
    }
}
