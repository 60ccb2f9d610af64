/*
 * Mutable record of a breathing pattern with three phase durations in seconds, starting unselected
 * unless isSelect is passed.
 */
package com.lanleno.database.habit.data

data class BreathingPatternEntry (
        var key : Int,
        var titleShow : Int,
        var titleRes : Int,
        var contentRes : Int,
        var spreadTime : Int,
        var pauseTime : Int,
        var shrinkTime : Int,
        var bgName : String,
        var isSelect : Boolean = false){

    /**
     * Joins the durations in spread, pause, shrink order, so 4, 7 and 8 give "4s-7s-8s".
     */
    fun  getAllTime() : String{
        return "${spreadTime}s-${pauseTime}s-${shrinkTime}s"
    }
}
