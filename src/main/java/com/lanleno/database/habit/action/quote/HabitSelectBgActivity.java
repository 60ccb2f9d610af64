package com.lanleno.database.habit.action.quote;

import android.os.Bundle;

import com.lanleno.activity.HabitActionBaseActivity;
import com.lanleno.database.habit.data.BackgroundsBean;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;

import app.habit.compose.HabitSelectBgComposeScreenKt2;

/** Picks the quote page's background (HabitSelectBgComposeScreenKt2): a chosen one is kept. */
public class HabitSelectBgActivity extends HabitActionBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackgroundsBean current = SharedPrefUtils.getQuoteBg();
        HabitSelectBgComposeScreenKt2.show(this, current != null ? current.getBgName() : "", new ArrayList<>(), new ArrayList<>(),
                this::finish, (option, index) -> {
                    SharedPrefUtils.setQuoteBg(new BackgroundsBean(option.getBgName(), true, option.isColor(),
                            option.isLight(), option.getEventName()));
                    return true;
                });
    }
}
