package com.lanleno.activity;

import android.os.Bundle;

import app.binding.HabitArticleBinding;
import app.habit.compose.HabitBindingComposeBridge;

/** A learn-more article (HabitBindingComposeBridge.showArticle, HabitArticleBinding). */
public class HabitArticleActivity extends BaseActivity {

    public int mainTitleId;
    public HabitArticleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitleId = getIntent().getIntExtra("main_title_id", 0);
        HabitBindingComposeBridge.INSTANCE.showArticle(this, binding -> this.binding = binding);
    }
}
