/*
 * Mutable language code and name, with an optional Long time that may be null.
 */
package com.evdavik.translator.data.model

data class LanguageModel(
    var code: String,
    var name: String,
    var time: Long?
)
