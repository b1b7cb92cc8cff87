/*
 * Carries a notification's title, body, type, extra and time in milliseconds, and can be written
 * to and rebuilt from an Android Parcel.
 */
package com.evdavik.translator.data.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationModel(
        var title: String,
        var body: String,
        var type: String,
        var extra: String,
        var millis: Long

) : Parcelable {


    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy and is not
     * parceled.
     */
    var id: Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationModel> {
        override fun createFromParcel(parcel: Parcel): NotificationModel {
            return NotificationModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NotificationModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(type)
        parcel.writeString(extra)
        parcel.writeLong(millis)
    }
}
