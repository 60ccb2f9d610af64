package com.lanleno.activity;

import android.os.Bundle;

import app.binding.HabitArticleBinding;
import app.habit.compose.HabitBindingComposeBridge;

/** A learn-more article (HabitBindingComposeBridge.showArticle): main_title_id is its title. */
public class HabitArticleActivity extends BaseActivity {

    public int mainTitleId;
    public HabitArticleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitleId = getIntent().getIntExtra("main_title_id", 0);
        HabitBindingComposeBridge.INSTANCE.showArticle(this, binding -> {
            this.binding = binding;
            if (mainTitleId != 0) {
                binding.titleText.setText(mainTitleId);
            }
            binding.backImage.setOnClickListener(v -> finish());
        });
    }
}
