/*
 * Builds the settings list as two parallel lists, the rows and the actions their taps run, and
 * binds both to a ComposeView. The first six rows open other pages. The next rows show a current
 * value and open a dialog: week start, time format and theme rebuild the list through bindItems
 * once saved, the pet name dialog calls bindItems back, and language recreates the activity. The
 * feedback and rating rows hand off to other screens.
 */
package com.lanleno.activity;

import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.compose.ui.platform.ComposeView;

import com.lanleno.model.ToastConfig;
import com.lanleno.utils.AppUtils;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.data.SkinEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.intent.IntentUtils;
import app.pet.PetManager;
import app.settings.LanguageDialog;
import app.settings.PetMusicComposeDialog;
import app.settings.PetRenameComposeDialog;
import app.settings.SingleChoiceDialog;
import app.settings.SettingsComposeBridge;
import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The settings list (SettingsComposeBridge): rows that open their page, and rows that set a
 * preference through a dialog (language, week start, time format, pet name and music), feedback
 * and rating.
 */
public class SettingMainActivity extends BaseSettingsActivity {

    /**
     * ROUTES and TITLES are read by the same index in bindItems, so they must keep the same length
     * and order: TITLES[i] labels the row that opens ROUTES[i].
     */
    private static final String[] ROUTES = {
            "/app/SettingRemindersActivity", "/app/LockSettingActivity", "/app/AccountSyncActivity",
            "/app/MoodMangeActivity", "/app/WidgetActivity", "/app/SettingSubsActivity"
    };
    private static final int[] TITLES = {
            R.string.settings_reminders, R.string.settings_lock, R.string.settings_account_sync,
            R.string.settings_moods_manage, R.string.settings_widgets, R.string.settings_subscription
    };
    /** Week start choices, as Calendar days (SharedPrefUtils.getWeekStartDefault). */
    private static final int[] WEEK_STARTS = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.SATURDAY};

    public ComposeView composeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        composeView = new ComposeView(this);
        setContentView(composeView);
        bindItems();
    }

    public void bindItems() {
        List<ToastConfig> items = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // The lambda cannot capture the loop counter, so each route is first copied into a
            // local variable.
            String route = ROUTES[i];
            items.add(row(getString(TITLES[i]), null));
            actions.add(() -> navigateWithSource(route, "settings"));
        }
        items.add(row(getString(R.string.settings_language), languageName()));
        actions.add(this::chooseLanguage);
        items.add(row(getString(R.string.settings_week_start), weekDayName(SharedPrefUtils.getWeekStartDefault())));
        actions.add(this::chooseWeekStart);
        // The stored time format is an index into timeFormats: 0 is system, 1 is 24-hour and 2 is
        // 12-hour.
        items.add(row(getString(R.string.settings_time_format), timeFormats().get(SharedPrefUtils.getTimeFormat())));
        actions.add(this::chooseTimeFormat);
        items.add(row(getString(R.string.settings_theme), ResourceManager.getResSkin().getCurSkinEntry().getSkinId()));
        actions.add(this::chooseSkin);
        items.add(row(getString(R.string.settings_pet_name), PetManager.getInstance().getPetName()));
        actions.add(this::renamePet);
        items.add(row(getString(R.string.settings_pet_music), null));
        actions.add(this::setPetMusic);
        items.add(row(getString(R.string.settings_feedback), null));
        actions.add(() -> openFeedback(this, "settings"));
        items.add(row(getString(R.string.common_rate), null));
        actions.add(() -> IntentUtils.openInPlayStore(this, "https://play.google.com/store/apps/details?id=" + getPackageName()));
        // Taps are mapped back through items.indexOf. Rows and actions were appended in step, so
        // the row at index n runs actions[n]. The switch callback always returns false and changes
        // nothing.
        SettingsComposeBridge.bind(composeView, R.string.settings_title, null, items, this::finish,
                (item, position) -> actions.get(items.indexOf(item)).run(),
                (item, checked) -> false);
    }

    private static ToastConfig row(String title, String subtitle) {
        ToastConfig item = new ToastConfig();
        item.title = title;
        item.subtitle = subtitle;
        return item;
    }

    private String languageName() {
        // LANGUAGE_CODES is one entry ahead of LANGUAGE_NAMES: index 0 is the default entry, so
        // code i has name i-1. An index of 0, or -1 when the code is not found, shows the default
        // label.
        int index = AppUtils.LANGUAGE_CODES.indexOf(SharedPrefUtils.getLanguageSelect());
        return index > 0 ? AppUtils.LANGUAGE_NAMES.get(index - 1) : getString(R.string.settings_language_default);
    }

    private static String weekDayName(int day) {
        return DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_LONG);
    }

    private List<String> timeFormats() {
        return Arrays.asList(getString(R.string.settings_time_format_system),
                getString(R.string.settings_time_format_24), getString(R.string.settings_time_format_12));
    }

    public void chooseLanguage() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.settings_language_default));
        names.addAll(AppUtils.LANGUAGE_NAMES);
        // The dialog's names put the default label first, so list position i matches
        // LANGUAGE_CODES[i]. An unknown stored code falls back to position 0.
        int checked = Math.max(0, AppUtils.LANGUAGE_CODES.indexOf(SharedPrefUtils.getLanguageSelect()));
        LanguageDialog.showLanguageDialog(this, getString(R.string.settings_language), getString(R.string.common_cancel),
                getString(R.string.common_save), names, checked, index -> {
                    String code = AppUtils.LANGUAGE_CODES.get(index);
                    SharedPrefUtils.setLanguageSelect(code);
                    // The locale is applied and the activity recreated so that this screen's own
                    // strings return in the new language.
                    AppUtils.applyLocale(this, AppUtils.getLocaleForCode(code));
                    recreate();
                });
    }

    public void chooseWeekStart() {
        List<String> names = new ArrayList<>();
        int checked = 0;
        for (int i = 0; i < WEEK_STARTS.length; i++) {
            names.add(weekDayName(WEEK_STARTS[i]));
            // If the stored day is not one of WEEK_STARTS, the first choice, Sunday, stays
            // checked.
            if (WEEK_STARTS[i] == SharedPrefUtils.getWeekStartDefault()) {
                checked = i;
            }
        }
        SingleChoiceDialog.showChoiceDialog(this, getString(R.string.settings_week_start), getString(R.string.common_cancel),
                getString(R.string.common_save), names, checked, position -> {
                    // The Calendar day is stored, not the list position; bindItems then shows that
                    // day's name in the row.
                    SharedPrefUtils.setWeekStart(WEEK_STARTS[position]);
                    bindItems();
                });
    }

    public void chooseTimeFormat() {
        // The stored format doubles as the checked position, and the chosen position is stored as
        // it is, so the order of timeFormats must not change.
        SingleChoiceDialog.showChoiceDialog(this, getString(R.string.settings_time_format), getString(R.string.common_cancel),
                getString(R.string.common_save), timeFormats(), SharedPrefUtils.getTimeFormat(), position -> {
                    SharedPrefUtils.setTimeFormat(position);
                    bindItems();
                });
    }

    /**
     * Applies the chosen skin (ResourceSkin) to this screen and, through SkinActivity, to every screen after;
     * a premium skin without premium opens the premium page instead.
     */
    public void chooseSkin() {
        List<SkinEntry> skins = ResourceManager.getResSkin().getSkinList(-1, false);
        List<String> names = new ArrayList<>();
        int checked = 0;
        for (SkinEntry skin : skins) {
            // checked is set before the name is added, so it takes the current skin's position in
            // names. If no skin matches, the first skin stays checked.
            if (skin.getSkinId().equals(ResourceManager.getResSkin().getCurSkinEntry().getSkinId())) {
                checked = names.size();
            }
            names.add(skin.getSkinId());
        }
        SingleChoiceDialog.showChoiceDialog(this, getString(R.string.settings_theme), getString(R.string.common_cancel),
                getString(R.string.common_save), names, checked, position -> {
                    SkinEntry skin = skins.get(position);
                    // Returning here leaves the stored skin_id and the current skin unchanged. The
                    // skin's event name goes to startPremium along with the settings source.
                    if (skin.isPremium() && !SharedPrefUtils.isPremiumUser()) {
                        startPremium("settings", skin.getEventName());
                        return;
                    }
                    // The id is saved under skin_id before selectSkin and updateSkinEntry apply
                    // it, and bindItems then refreshes the theme row's value.
                    SharedPrefUtils.putString("skin_id", skin.getSkinId());
                    ResourceManager.getResSkin().selectSkin(skin.getSkinId());
                    updateSkinEntry(skin, true);
                    bindItems();
                });
    }

    public void renamePet() {
        // bindItems is the dialog's callback, so the pet name row is rebuilt from PetManager.
        PetRenameComposeDialog.show(this, getString(R.string.settings_pet_name), this::bindItems);
    }

    public void setPetMusic() {
        Float volume = SharedPrefUtils.getPetLandVolume();
        // A missing or negative stored volume opens the dialog at 1f. The value is stored through
        // setPetLandVolume; the other two callbacks are empty, so the list is not rebuilt.
        PetMusicComposeDialog.show(this, getString(R.string.settings_pet_music), getString(R.string.common_cancel),
                getString(R.string.common_save), volume == null || volume < 0 ? 1f : volume, value -> {
                }, SharedPrefUtils::setPetLandVolume, () -> {
                });
    }
}
