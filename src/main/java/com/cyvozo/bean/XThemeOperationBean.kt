package com.cyvozo.bean

import android.os.Parcel
import android.os.Parcelable

/** An operation-slot dialog the server gives for a page (api/resourceData/resourceDataIndexShowcase). */
class XThemeOperationBean() : Parcelable {
    var positionCode: String? = null
    var uniquenessCode: String? = null
    var keepPopupFlag: Int? = null
    var frequency: Int? = null
    var latterDialogHandle: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of fields here must match the reads in createFromParcel.
        parcel.writeString(positionCode)
        parcel.writeString(uniquenessCode)
        // writeValue rather than writeInt, so a null Int comes back as null.
        parcel.writeValue(keepPopupFlag)
        parcel.writeValue(frequency)
        parcel.writeValue(latterDialogHandle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<XThemeOperationBean> {
        // Read here, not in a second constructor: fastjson builds a Kotlin class with several
        // constructors through one of them instead of the no-arg one.
        override fun createFromParcel(parcel: Parcel) = XThemeOperationBean().apply {
            positionCode = parcel.readString()
            uniquenessCode = parcel.readString()
            // `as? Int` turns a value written as null back into null instead of throwing.
            keepPopupFlag = parcel.readValue(Int::class.java.classLoader) as? Int
            frequency = parcel.readValue(Int::class.java.classLoader) as? Int
            latterDialogHandle = parcel.readValue(Int::class.java.classLoader) as? Int
        }
        override fun newArray(size: Int): Array<XThemeOperationBean?> = arrayOfNulls(size)
    }
}
