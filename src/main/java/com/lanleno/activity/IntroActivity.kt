package com.lanleno.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import app.listener2.IntroScreen
import com.lanleno.utils.SharedPrefUtils

/**
 * First-run intro (the onboarding pager of IntroComposeScreen). Its start button marks the intro
 * as seen and goes on to the first-open pages: the starter habits, then the first-open premium
 * page, then the main screen.
 */
class IntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IntroScreen(onStart = { onIntroDone() }, onPageChange = { })
        }
    }

    private fun onIntroDone() {
        SharedPrefUtils.setNeedToIntro(false)
        navigateTo("/app/FoHabitsActivity") { postcard -> postcard.withBoolean(EXTRA_FROM_FO, true) }
        finish()
    }
}
