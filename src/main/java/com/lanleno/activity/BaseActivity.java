package com.lanleno.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanleno.database.record.data.MediaBean;
import com.lorberio.resimpl.skin.SkinActivity;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.landscape.LandscapeLayout;
import listener.MapResultListener;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Base of every screen: skin and landscape handling (from SkinActivity), navigation through the
 * ARouter route table, the source extras every route declares (from_page, from_page_super,
 * from_fo), an activity-result launcher and soft-input helpers.
 */
public class BaseActivity extends SkinActivity {

    public static final String EXTRA_FROM_PAGE = "from_page";
    public static final String EXTRA_FROM_PAGE_SUPER = "from_page_super";
    public static final String EXTRA_FROM_FO = "from_fo";

    public String fromPage;
    public String fromPageSuper;
    public boolean fromFo;

    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPageResult);

    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
    private MapResultListener permissionListener;

    /** Lifecycle steps of a screen, as reported to a callback.ActivityCallback. */
    public enum ActivityAction {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /** The extras of a page opened for a result. */
    public static class ExtrasBuilder {
        public final Bundle extras = new Bundle();

        public ExtrasBuilder putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public ExtrasBuilder putLong(String key, long value) {
            extras.putLong(key, value);
            return this;
        }

        /** Read back with getLongExtra, getStringExtra... as the value's own type. */
        public ExtrasBuilder putExtra(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }
    }

    // ---------------------------------------------------------------- navigation (statics)

    public static void navigate(Activity activity, String path) {
        navigate(activity, path, null);
    }

    /**
     * Opens the route path with the extras the consumer puts on its postcard. A null activity
     * starts the page from the application context.
     */
    public static void navigate(Activity activity, String path, Consumer<Postcard> consumer) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (consumer != null) {
            consumer.accept(postcard);
        }
        postcard.navigation(activity);
    }

    public static void navigateWithSource(Activity activity, String path, String from) {
        navigate(activity, path, postcard -> postcard.withString(EXTRA_FROM_PAGE, from));
    }

    public static void launchPage(Activity activity, String path, Consumer<Postcard> consumer) {
        navigate(activity, path, consumer);
    }

    /**
     * Opens a page from an outside entry (notification, widget, URL): an instance of the page
     * already in the task is brought to the front and gets the extras through onNewIntent.
     */
    public static void startRoute(Activity activity, String path, Consumer<Postcard> consumer) {
        navigate(activity, path, postcard -> {
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (consumer != null) {
                consumer.accept(postcard);
            }
        });
    }

    /** fo: the first-open flow has its own premium page. */
    public static String getProPageRoute(boolean fo) {
        String special = ProSpecialBaseActivity.getSpecialRoute();
        return special != null ? special : fo ? "/app/ProFoActivity" : "/app/ProActivity";
    }

    public static void startProPage(Activity activity, String from) {
        launchPage(activity, getProPageRoute(false), postcard -> postcard.withString(EXTRA_FROM_PAGE, from));
    }

    public static void openProPage(Activity activity, String from) {
        startProPage(activity, from);
    }

    /** Opens a mail to the feedback address with the source, app version and device in it. */
    public static void openFeedback(Activity activity, String from) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        String subject = activity.getString(R.string.app_name) + " " + version + " (" + from + ")";
        String text = "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
            // No mail app: nothing to open.
        }
    }

    // ---------------------------------------------------------------- navigation (instance)

    public void navigateTo(String path, Consumer<Postcard> consumer) {
        navigate(this, path, consumer);
    }

    public void navigateWithSource(String path, String from) {
        navigateWithSource(this, path, from);
    }

    /** Opens the route path through the launcher; its result comes back to the launcher's owner. */
    public void navigateForResult(String path, ActivityResultLauncher<Intent> launcher, Consumer<ExtrasBuilder> consumer) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        ExtrasBuilder builder = new ExtrasBuilder();
        if (consumer != null) {
            consumer.accept(builder);
        }
        Intent intent = new Intent(this, postcard.getDestination());
        intent.putExtras(builder.extras);
        launcher.launch(intent);
    }

    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    /** The result of a page opened with getResultLauncher(). */
    public void onPageResult(ActivityResult result) {
    }

    /** Opens the premium page from a locked feature: from is the page, detail the feature. */
    public void startPremium(String from, String detail) {
        launchPage(this, getProPageRoute(fromFo), postcard -> {
            postcard.withString(EXTRA_FROM_PAGE, from);
            postcard.withString("vip_from", detail);
        });
    }

    // ---------------------------------------------------------------- lifecycle and content

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getStringExtra(EXTRA_FROM_PAGE);
            fromPageSuper = intent.getStringExtra(EXTRA_FROM_PAGE_SUPER);
            fromFo = intent.getBooleanExtra(EXTRA_FROM_FO, false);
        }
    }

    /** Status-bar icons follow the skin: dark icons on a light skin. */
    @Override
    public void setThemeFit() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(isLightSkin());
    }

    // setContentView(int) is handled by SkinActivity; a View content (a Compose screen's
    // ComposeView) gets the same view holder and landscape layout.
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewContentSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewContentSet();
    }

    private void onViewContentSet() {
        viewHolder = new SkinViewHolder(findViewById(android.R.id.content));
        LandscapeLayout.apply(this);
    }

    /** True when the screen's content is a Compose view. */
    public boolean isComposeActivity() {
        ViewGroup content = findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 && content.getChildAt(0) instanceof ComposeView;
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isPageAvailable() {
        return isActivityAlive();
    }

    /** The pet pages (home and pet land) answer true. */
    public boolean isPetPage() {
        return false;
    }

    /** Called on pages that show the pet's mood when it changes. */
    public void onMoodChanged() {
    }

    /** The audio record panel of this page was opened. */
    public void onRecordPanelShow() {
    }

    /** The audio record panel saved a recording (with the name the user gave it, if any). */
    public void onAudioRecorded(MediaBean mediaBean) {
    }

    // ---------------------------------------------------------------- permissions

    /**
     * Asks for the permissions that are not granted yet. The listener, while active, gets the
     * permission-to-granted map and whether all are granted, then onFinished.
     */
    public void executeWithPermission(String[] permissions, MapResultListener listener) {
        if (isPermissionGranted(this, permissions)) {
            Map<String, Boolean> granted = new HashMap<>();
            for (String permission : permissions) {
                granted.put(permission, true);
            }
            deliverPermissions(listener, granted);
            return;
        }
        permissionListener = listener;
        permissionLauncher.launch(permissions);
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        MapResultListener listener = permissionListener;
        permissionListener = null;
        deliverPermissions(listener, result);
    }

    private static void deliverPermissions(MapResultListener listener, Map<String, Boolean> result) {
        if (listener == null) {
            return;
        }
        if (listener.isActive()) {
            listener.onResult(result, false, !result.containsValue(false));
        }
        listener.onFinished();
    }

    // ---------------------------------------------------------------- soft input

    public void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A null view hides the keyboard of whatever view has the focus. */
    public void hideSoftInput(View view) {
        View target = view != null ? view : getCurrentFocus();
        if (target == null) {
            target = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
