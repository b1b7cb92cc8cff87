/*
 * Gson model pairing a phonetic text with an audio string, keyed by JSON names.
 */
package com.evdavik.translator.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Phonetic(
        @field:SerializedName("text")
        val text: String,

        @field:SerializedName("audio")
        val audio: String
) : Serializable
