package com.evdavik.translator.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An instance rebuilt from a parcel always has id 0, whatever id it was written with.
 */
@Parcelize
data class TranslateModel(
    var sourceLanguage: String,
    var source: String,
    var targetLanguage: String,
    var target: String,
    var isFavourite: Boolean,
    var timeStamp: Long
) : Parcelable {
    // outside the constructor, so it is neither compared nor parcelled
    var id = 0
}
