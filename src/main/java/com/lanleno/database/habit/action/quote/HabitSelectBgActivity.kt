package com.lanleno.database.habit.action.quote

import android.os.Bundle
import androidx.activity.compose.setContent
import app.habit.compose.HabitSelectBgScreen
import com.lanleno.activity.HabitActionBaseActivity

/** Picks the quote page's background (HabitSelectBgScreen); back closes the page. */
class HabitSelectBgActivity : HabitActionBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HabitSelectBgScreen(
                activity = this,
                title = "",
                colors = emptyList(),
                images = emptyList(),
                onBack = { finish() },
                onOptionClick = { _, _ -> true },
            )
        }
    }
}
