/*
 * Immutable, serializable value holding one article's three Int fields and three String fields,
 * compared by value.
 */
package com.lanleno.database.habit.data

import java.io.Serializable

data class ArticleBean(val mainTitle: Int,
                    val subhead: Int,
                    val content: Int,
                    val icon: String,
                    val inSetImg: String,
                    val bgColor: String):Serializable{

}
