/*
 * Mutable meditation sound record; isSelect and playing default to false, and every other field
 * must be supplied.
 */
package com.lanleno.database.habit.data

data class MeditationSoundsEntry (

        var key : Int,
        var nameRes : Int,
        var isSelect : Boolean = false,
        var bgName : Int,
        var isVip : Boolean,
        var rawRes : Int,

        var playing : Boolean = false
)
