/*
 * Holds one widget's display settings (a type code, skin, two opacities, style id and quote
 * background name) and carries them across Parcel boundaries. writeToParcel and ParcelCreator must
 * keep the same field order, and copyData overwrites every field in place from another instance.
 */
package com.lanleno.widget.data

import android.os.Parcel
import android.os.Parcelable

class WidgetSettingInfo() : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetSettingInfo> = ParcelCreator()
        const val TYPE_TODAY = 0
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
        const val TYPE_DRINK = 3
        const val TYPE_QUOTE = 4
        const val TYPE_HABIT = 5
        const val TYPE_DRINK2 = 6
    }

    // one of the TYPE_* constants
    var type: Int = 0
    var skinId: String? = null

    /**
     * Both opacities default to 1f, and nothing here clamps them to a range.
     */
    var opacityBg: Float = 1f
    var opacityCard: Float = 1f

    var widgetStyleId: String? = null
    var quoteBgName: String? = null

    // a marker value is parceled first, followed by the settings fields
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeInt(type)
        dest.writeString(skinId)
        dest.writeFloat(opacityBg)
        dest.writeFloat(opacityCard)
        dest.writeString(widgetStyleId)
        dest.writeString(quoteBgName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies all six fields, so the receiver matches the argument field for field; the strings are
     * shared references, which is harmless because String is immutable.
     */
    fun copyData(widgetSettingInfo: WidgetSettingInfo) {
        type = widgetSettingInfo.type
        skinId = widgetSettingInfo.skinId
        opacityBg = widgetSettingInfo.opacityBg
        opacityCard = widgetSettingInfo.opacityCard
        widgetStyleId = widgetSettingInfo.widgetStyleId
        quoteBgName = widgetSettingInfo.quoteBgName
    }

    class ParcelCreator : Parcelable.Creator<WidgetSettingInfo> {
        override fun createFromParcel(parcel: Parcel): WidgetSettingInfo {
            // Consumes the marker int written by writeToParcel, then reads the settings fields
            // in the same order they were written.
            parcel.readInt()
            val info = WidgetSettingInfo()
            info.type = parcel.readInt()
            info.skinId = parcel.readString()
            info.opacityBg = parcel.readFloat()
            info.opacityCard = parcel.readFloat()
            info.widgetStyleId = parcel.readString()
            info.quoteBgName = parcel.readString()
            return info
        }

        /**
         * Returns an array of nulls of the requested size, as the Creator contract allows.
         */
        override fun newArray(size: Int): Array<WidgetSettingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
