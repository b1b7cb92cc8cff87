/*
 * Immutable record of one language with offline-support, availability and checked flags.
 */
package com.evdavik.translator.data.model

data class AvailableLanguageModel(
    val name: String,
    val code: String,
    val isOfflineSupported: Boolean,
    val isAvailable: Boolean,
    val isChecked: Boolean,
)
