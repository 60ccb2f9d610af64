package com.lanleno.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import app.mall.ui.CoinMallScreen
import com.lanleno.database.clover.CloverManager

/** The clover-coin shop (CoinMallScreen) with the user's coins; back closes the page. */
class CoinMallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CoinMallScreen(
                amount = CloverManager.getInstance().getTotalCoin(),
                packs = emptyList(),
                onBack = { finish() },
                onSelect = {},
            )
        }
    }
}
