/*
 * Holds an icon id, a list item type and a rate as one row of a multi-type adapter list, with
 * value equality over all three fields.
 */
package com.lanleno.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class HabitCompleteHighestModel(
    val iconId: String,
    override val itemType: Int,
    val rate: Int,
) : MultiItemEntity {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HabitCompleteHighestModel) return false

        if (iconId != other.iconId) return false
        if (itemType != other.itemType) return false
        if (rate != other.rate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconId.hashCode()
        result = 31 * result + itemType.hashCode()
        // The rate is already an Int, so it is added directly. Every field that equals compares
        // also feeds the hash, so equal models hash alike.
        result = 31 * result + (rate)
        return result
    }

    override fun toString(): String {
        return "HabitCompleteHighestModel(iconId=$iconId, type=$itemType, rate=$rate)"
    }


}
