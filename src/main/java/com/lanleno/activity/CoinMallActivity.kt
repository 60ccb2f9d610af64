/*
 * Shows the coin balance and the coin packs in a Compose screen and handles taps on the packs.
 * onCreate attaches billing details to the packs by sku. refresh then loads the balance and
 * today's claim state into Compose state, and because the screen reads that state, each refresh
 * redraws it. A tap on the free pack adds a record if a claim is still open; any other pack starts
 * a purchase. onResume refreshes again.
 */
package com.lanleno.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.billing.BillingHelper
import app.mall.ui.CoinMallScreen
import app.mall.ui.CoinPack
import com.lanleno.database.clover.CloverManager
import com.lanleno.model.ProductSkuHolder
import moodtracker.selfcare.habittracker.mentalhealth.R

/**
 * The clover-coin shop (CoinMallScreen) with the user's coins; back closes the page. The first pack
 * is the day's free one (claimed once a day as a type 12 record); the others are in-app products
 * bought through billing.
 */
class CoinMallActivity : VipBaseActivity() {

    /** sku (empty: the free pack), picture, coins. */
    val packs = listOf(
        ProductSkuHolder("", R.drawable.main_ic_coin, 5),
        ProductSkuHolder("clover_p1_01", R.drawable.main_ic_coin, 100),
        ProductSkuHolder("clover_p2_01", R.drawable.main_ic_coin, 300),
        ProductSkuHolder("clover_p3_01", R.drawable.main_ic_coin, 600),
        ProductSkuHolder("clover_p4_01", R.drawable.main_ic_coin, 1200),
        ProductSkuHolder("clover_p5_01", R.drawable.main_ic_coin, 2500),
        ProductSkuHolder("clover_p6_01", R.drawable.main_ic_coin, 6500),
    )

    /**
     * These are Compose state, so changing either one recomposes the content, since the amount and
     * packTitle read them.
     */
    var coins by mutableStateOf(0)
    var freeClaimable by mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A detail whose sku matches no pack is ignored. A pack that gets no details keeps the
        // loading_price title.
        for (detail in BillingHelper.getInAppSkuDetailsList2()) {
            packs.firstOrNull { it.sku == detail.sku }?.skuDetails = detail
        }
        refresh()
        setContent {
            CoinMallScreen(
                amount = coins,
                packs = packs.mapIndexed { index, pack -> CoinPack(index, pack.rate, pack.itemType, packTitle(pack)) },
                onBack = { finish() },
                onSelect = { onPackSelect(it) },
            )
        }
    }

    fun refresh() {
        coins = CloverManager.getInstance().getTotalCoin()
        freeClaimable = CloverManager.getInstance().canClaimToday()
    }

    fun packTitle(pack: ProductSkuHolder): String = when {
        pack.sku.isEmpty() -> getString(if (freeClaimable) R.string.coin_mall_free else R.string.common_done)
        pack.getDetailTitle().isEmpty() -> getString(R.string.loading_price)
        else -> pack.getDetailTitle()
    }

    fun onPackSelect(index: Int) {
        val pack = packs[index]
        if (pack.sku.isEmpty()) {
            // This is checked again on tap, so tapping the free pack after today's claim only
            // refreshes and adds no coins.
            if (CloverManager.getInstance().canClaimToday()) {
                val manager = CloverManager.getInstance()
                manager.addRecord(12, manager.formatDate(System.currentTimeMillis()), pack.rate)
            }
            refresh()
        } else {
            buyProduct(pack.sku, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The balance is reloaded on every return to the page, so coins changed elsewhere show.
        refresh()
    }
}
