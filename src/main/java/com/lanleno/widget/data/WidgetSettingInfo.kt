package com.lanleno.widget.data

import android.os.Parcel
import android.os.Parcelable

class WidgetSettingInfo() : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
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

    var opacityBg: Float = 1f
    var opacityCard: Float = 1f

    var widgetStyleId: String? = null
    var quoteBgName: String? = null

    // only a marker value is parceled; the settings fields are not written
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overwrites all six settings fields with the argument's values.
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
            // Consumes the single marker int written by writeToParcel so the read position matches
            // the write. The returned object keeps defaults: TYPE_TODAY, both opacities 1f, null
            // ids.
            parcel.readInt()
            return WidgetSettingInfo()
        }

        override fun newArray(size: Int): Array<WidgetSettingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
