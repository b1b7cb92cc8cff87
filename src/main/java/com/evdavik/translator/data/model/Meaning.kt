/*
 * Groups Definition items under one part of speech; Definition is also Serializable, so the nested
 * object graph serializes whole.
 */
package com.evdavik.translator.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Meaning(
        @field:SerializedName("partOfSpeech")
        val partOfSpeech: String,

        @field:SerializedName("definitions")
        val definitions: List<Definition>
) : Serializable
