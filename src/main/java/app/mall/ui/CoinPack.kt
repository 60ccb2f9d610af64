package app.mall.ui

import androidx.annotation.DrawableRes

/**
 * One coin pack of the coin mall: its id (passed back on select), how many coins it holds, its
 * picture and the text of its price button.
 */
data class CoinPack(
    val id: Int,
    val amount: Int,
    @DrawableRes val imageRes: Int,
    val title: String,
)
