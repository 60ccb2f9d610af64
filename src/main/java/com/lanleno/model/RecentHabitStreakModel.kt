/*
 * Holds a record's name, color and a map of streak data, plus a flag and a habit name that mark an
 * add-habit entry. Equality, hashing and toString cover all five fields.
 */
package com.lanleno.model

class RecentHabitStreakModel(
    val recordName: String,
    val recordColor: String,
    val mutableMap: Map<*, *>,
    private val addHabit: Boolean,
    val habitName: String,
) {

    /**
     * Builds an ordinary record entry: addHabit is false and habitName is empty.
     */
    constructor(
        recordName: String,
        recordColor: String,
        mutableMap: Map<*, *>
    ) : this(recordName, recordColor, mutableMap, false, "")

    fun isAddHabit(): Boolean {
        return addHabit
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentHabitStreakModel) return false

        if (recordName != other.recordName) return false
        if (recordColor != other.recordColor) return false
        // Map equality compares entries, so two models whose maps hold the same keys and values
        // are equal even when the map classes differ.
        if (mutableMap != other.mutableMap) return false
        if (addHabit != other.addHabit) return false
        if (habitName != other.habitName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordName.hashCode()
        result = 31 * result + recordColor.hashCode()
        result = 31 * result + mutableMap.hashCode()
        result = 31 * result + addHabit.hashCode()
        result = 31 * result + habitName.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecentHabitStreakModel(recordName=$recordName, recordColor=$recordColor, mutableMap=$mutableMap, addHabit=$addHabit, habitName=$habitName)"
    }

}
