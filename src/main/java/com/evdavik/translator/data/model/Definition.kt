/*
 * Gson fills these backing fields from the JSON keys named in SerializedName, and synonyms may be
 * null.
 */
package com.evdavik.translator.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Definition(
        @field:SerializedName("definition")
        val definition: String,

        @field:SerializedName("example")
        val example: String,

        @field:SerializedName("synonyms")
        val synonyms: List<String>? = null
) : Serializable
