package com.lanleno.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import mood.manage.MoodManageScreen

/** The mood packs (MoodManageScreen); back closes the page. */
class MoodMangeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MoodManageScreen(
                data = emptyList(),
                onClick = {},
                onBackClick = { finish() },
            )
        }
    }
}
