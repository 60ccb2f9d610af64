/*
 * Shows the first-open premium page, with two feature cards in a banner and a list of user
 * comments, then moves on to the main screen when closed. getPageTag, getLayoutId and
 * createFeatureAdapter override ProActivity to give this page its tag, layout and banner. onCreate
 * stores the elapsed-realtime mark that the loyal offer counts from, and it does so only on the
 * first showing.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleno.model.FeatureCardItem;
import com.lanleno.utils.SharedPrefUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CommentAdapter;
import app.adapter.ProFeatureFoBannerAdapter;
import app.comment.PremiumCommentProvider;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The premium page of the first-open flow (activity_pro_fo): feature cards and users' comments;
 * closing it goes on to the home screen. Its first showing is the mark the loyal-user offer counts
 * from (PromoDialogHelper.showProLoyalPage).
 */
public class ProFoActivity extends ProActivity {

    @Override
    public String getPageTag() {
        return "pro_fo";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_fo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag makes the mark a one-time write. Later openings leave the stored start time as
        // it is, so the loyal offer's day keeps counting from the first showing.
        if (!SharedPrefUtils.isProFoShown()) {
            SharedPrefUtils.setProFoShown();
            SharedPrefUtils.setFoStartTime(SystemClock.elapsedRealtime());
        }
        RecyclerView comments = findViewById(R.id.pro_comment_rv);
        comments.setLayoutManager(new LinearLayoutManager(this));
        CommentAdapter adapter = new CommentAdapter();
        // The provider's comments are copied into a new ArrayList, and the adapter takes that list
        // as its data.
        adapter.setDataList(new ArrayList<>(new PremiumCommentProvider().buildComments()));
        comments.setAdapter(adapter);
    }

    @Override
    public BannerAdapter<?, ?> createFeatureAdapter() {
        List<FeatureCardItem> cards = new ArrayList<>();
        cards.add(new FeatureCardItem(R.drawable.pro_feature_stats, R.string.pro_feature_stats,
                R.string.pro_feature_moods, R.string.pro_feature_habits, R.string.pro_feature_draw));
        cards.add(new FeatureCardItem(R.drawable.pro_feature_draw, R.string.pro_feature_sounds,
                R.string.pro_feature_share, R.string.pro_feature_stats, R.string.pro_feature_habits));
        return new ProFeatureFoBannerAdapter(cards);
    }

    @Override
    public void onClose() {
        // fromFo is passed on under EXTRA_FROM_FO. finish removes this page, so pressing back on
        // the main screen does not come back here.
        navigate(this, "/app/MainActivity", postcard -> postcard.withBoolean(EXTRA_FROM_FO, fromFo));
        finish();
    }
}
