/*
 * Holds a program number and a uuid, which Gson maps to the JSON keys program and uuid.
 */
package ua.calmenia.api.models.accept_terms

import com.google.gson.annotations.SerializedName

data class AcceptTerms(
    @SerializedName("program")
    val program: Int,
    @SerializedName("uuid")
    val uuid: String
)
