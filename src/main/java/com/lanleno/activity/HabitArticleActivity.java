/*
 * Shows one breathing article chosen by the main_title_id extra. Once the compose bridge provides
 * the binding, the title is set from that resource id. Every entry of BREATH_ARTICLES with the
 * same main title then fills the subhead, text and back image.
 */
package com.lanleno.activity;

import android.os.Bundle;

import com.lanleno.database.habit.data.ArticleBean;
import com.lorberio.resimpl.skin.SkinUtils;

import java.util.Arrays;
import java.util.List;

import app.binding.HabitArticleBinding;
import app.habit.compose.HabitBindingComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * A learn-more article (HabitBindingComposeBridge.showArticle): main_title_id is its title, which
 * names the article whose subhead, text and picture are shown.
 */
public class HabitArticleActivity extends BaseActivity {

    /** The breathing habit's articles, as its detail page lists them. */
    public static final List<ArticleBean> BREATH_ARTICLES = Arrays.asList(
            new ArticleBean(R.string.habit_breath_art_calm_five_minutes_title, R.string.habit_breath_art_stress_relief_intro,
                    R.string.habit_breath_art_benefits_content, "habit_breath_bg", "habit_breath_bg", "#FEF4E4"),
            new ArticleBean(R.string.habit_breath_art_deep_breath_guide_title, R.string.habit_breath_art_deep_breath_definition,
                    R.string.habit_breath_art_steps_content, "habit_breath_bg", "habit_breath_bg", "#E2F7FD"));

    public int mainTitleId;
    public HabitArticleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the extra was absent; resource ids are never 0, so in that case the title keeps
        // the layout's text and no article matches.
        mainTitleId = getIntent().getIntExtra("main_title_id", 0);
        HabitBindingComposeBridge.INSTANCE.showArticle(this, binding -> {
            this.binding = binding;
            if (mainTitleId != 0) {
                binding.titleText.setText(mainTitleId);
            }
            for (ArticleBean article : BREATH_ARTICLES) {
                if (article.getMainTitle() == mainTitleId) {
                    binding.timeText.setText(article.getSubhead());
                    binding.contentText.setText(article.getContent());
                    // The picture is resolved through the current skin from the article's in-set
                    // image name.
                    SkinUtils.parseSkinImage(this, SkinUtils.getSkinEntryNotNull(this), binding.backImage, article.getInSetImg(), null);
                }
            }
            // Tapping the picture closes the page.
            binding.backImage.setOnClickListener(v -> finish());
        });
    }
}
