/*
 * Top-level Gson model for one looked-up word, nesting Phonetic and Meaning lists; every part is
 * Serializable.
 */
package com.evdavik.translator.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnlineResult(
        @field:SerializedName("word")
        val word: String,
        @field:SerializedName("phonetics")
        val phonetics: List<Phonetic>,
        @field:SerializedName("meanings")
        val meanings: List<Meaning>
) : Serializable
