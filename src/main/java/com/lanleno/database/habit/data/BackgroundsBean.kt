/*
 * Mutable, serializable background entry; isSelect and isColor default to false, while isLight and
 * eventName must be given.
 */
package com.lanleno.database.habit.data

import java.io.Serializable

data class BackgroundsBean(
        var bgName: String,
        var isSelect: Boolean = false,
        var isColor: Boolean = false,
        var isLight: Boolean,
        var eventName: String
        ) : Serializable
