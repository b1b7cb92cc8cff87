/*
 * Pairs an Int tag with an untyped result that readers must cast.
 */
package com.evdavik.translator.data.model

data class CombinedResults(
        val type: Int,
        val result: Any
)
