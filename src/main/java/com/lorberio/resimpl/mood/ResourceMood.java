/*
 * Manages mood icon packs as a server resource: the inherited dataList holds MoodPackEntry objects
 * loaded from the database in init. Configs read from config_mood.json are padded with default
 * moods and colours by fitRemoteMoodConfig, then merged into dataList and written to the database
 * by mergeMoodPack. The current pack is chosen from the pack name stored in preferences, then the
 * first loaded pack, then a built-in "basic" pack of five moods. Mood names end in a three-digit
 * number (mood_basic_001 to 005) that picks default colours, string resources and positions across
 * packs. A greyed copy of the fourth mood icon is built and cached for widgets.
 */
package com.lorberio.resimpl.mood;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.StringRes;

import com.lorberio.libserverres.AbsResource;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.RetrofitHelper;
import com.lorberio.resimpl.mood.data.MoodBean;
import com.lorberio.resimpl.mood.data.MoodPackBean;
import com.lorberio.resimpl.mood.data.MoodPackEntry;
import com.lorberio.resimpl.mood.data.RemoteMoodConfig;
import com.lorberio.resimpl.skin.SkinBitmapUtils;
import com.lorberio.resimpl.skin.SkinOption;
import com.lanleno.database.AppDatabase;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.BitmapUtils;
import com.lanleno.utils.ThreadPools;
import com.lanleno.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import com.lanleno.MainApplication;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

import app.intent.StringUtils;

import app.task.ImageLoader;

import androidx.core.content.ContextCompat;

/**
 * 情绪资源
 */
public class ResourceMood extends AbsResource<MoodPackEntry, String> {

    public static final String NAME = "mood";
    /**
     * Indexed by mood index 0..4, e.g. "mood_x_003" gives index 2 and "#6CC882".
     */
    public static final String[] MOOD_COLOR_DEFAULT = {"#ACACAC", "#FF9F83", "#6CC882", "#A6D777", "#FAC27A"};
    /**
     * Built once on first use and reused for every greyed drawable.
     */
    private ColorMatrixColorFilter colorMatrixColorFilter;
    /**
     * Fallback pack used whenever no valid current pack exists.
     */
    private final MoodPackEntry mDefaultEntry;
    /**
     * Chosen pack; null until initMood or getCurMoodPackEntry sets it.
     */
    private MoodPackEntry curMoodPackEntry;
    private Drawable moodGrayDrawable;
    /**
     * Name of the mood that moodGrayDrawable was made from; it starts as the default pack's fourth
     * mood.
     */
    private String moodGrayName = "mood_basic_004";
    private ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * The five default moods use the same colours, in the same order, as MOOD_COLOR_DEFAULT.
     */
    public ResourceMood(ServerResManager serverResManager) {
        super(serverResManager);
        MoodPackEntry defaultEntry = new MoodPackEntry();
        MoodPackBean moodPackBean = new MoodPackBean("basic", false);
        defaultEntry.setMoodPack(moodPackBean);
        List<MoodBean> list = new ArrayList<>();
        list.add(new MoodBean("mood_basic_001", moodPackBean.getPackName(), "#ACACAC"));
        list.add(new MoodBean("mood_basic_002", moodPackBean.getPackName(), "#FF9F83"));
        list.add(new MoodBean("mood_basic_003", moodPackBean.getPackName(), "#6CC882"));
        list.add(new MoodBean("mood_basic_004", moodPackBean.getPackName(), "#A6D777"));
        list.add(new MoodBean("mood_basic_005", moodPackBean.getPackName(), "#FAC27A"));
        defaultEntry.setMoodBeans(list);
        mDefaultEntry = defaultEntry;
    }

    /**
     * Names whose suffix maps outside 0..4 (e.g. "000" gives -1) throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int getMoodDefaultColor(String moodName) {
        return Color.parseColor(MOOD_COLOR_DEFAULT[getMoodNameIndex(moodName)]);
    }

    /**
     * Parses the last three characters and subtracts one: "mood_basic_005" gives "005", then 5,
     * then 4. Names shorter than three characters make substring throw.
     */
    public static int getMoodNameIndex(String moodName) {
        String moodLast = moodName.substring(moodName.length() - 3);
        return StringUtils.parseInt(moodLast, -1) - 1;
    }

    /**
     * Synchronized with getCurMoodPackEntry and initMood. Each remote pack's moods are stamped
     * with its pack name. A pack missing from dataList is kept as is; a stored pack instead passes
     * on its first-show time and the mood keys of equal stored moods. The result, ordered like the
     * remote list, is saved and replaces dataList. Stored packs absent from the remote list drop
     * out of dataList.
     */
    private synchronized void mergeMoodPack(List<MoodPackEntry> remotePackList, boolean needNotify) {
        resLog("mergeMoodPack", needNotify + " oldPacks size = " + dataList.size());
        resLog("mergeMoodPack", needNotify + " remotePackList size = " + remotePackList.size());
        List<MoodPackEntry> resultList = new ArrayList<>();
        List<MoodPackEntry> newPacks = new ArrayList<>();
        // An empty dataList counts as the first load, so packs found then are not marked new.
        boolean firstLoadConfig = dataList.size() <= 0;
        int updateCount = 0;
        for (MoodPackEntry remotePackEntry : remotePackList) {
            MoodPackBean moodPackBean = remotePackEntry.getMoodPack();
            List<MoodBean> currentMoodBeans = remotePackEntry.getMoodBeans();
            resLog("mergeMoodPack", needNotify + " moodBeans " + currentMoodBeans);
            for (MoodBean moodBean : currentMoodBeans) {
                moodBean.setPackName(moodPackBean.getPackName());
            }
            // 查看是否有存在的
            MoodPackEntry originMoodPackEntry = findDataByKey(moodPackBean.getPackName(), dataList);
            resLog("mergeMoodPack", "for originMoodPackEntry = " + moodPackBean.getPackName());
            if (originMoodPackEntry == null) {
                resLog("mergeMoodPack", "moodPackEntry " + moodPackBean.getPackName());
                // 不存在,新的
                moodPackBean.setNewMood(!firstLoadConfig); // 若是首次载入则是正常的mood不显示标记，若是更新则都是新的
                if (!firstLoadConfig) {
                    moodPackBean.setFirstShowTime(-1);
                }
                resultList.add(remotePackEntry);
                continue;
            }
            MoodPackBean originMoodPackBean = originMoodPackEntry.getMoodPack();
            moodPackBean.setNewMood(originMoodPackBean.isNewMood());
            moodPackBean.setFirstShowTime(originMoodPackBean.getFirstShowTime());
            // The last setNewMood(false) overrides the copied flag, so matched packs leave here
            // not new while keeping their stored first-show time.
            moodPackBean.setNewMood(false);

            // 有存在的，需要合并已有属性
            List<MoodBean> originMoodList = originMoodPackEntry.getMoodBeans();
            // Each remote mood takes the key of any stored mood it equals, so saved rows keep
            // their existing keys.
            for (MoodBean remoteMoodBean : remotePackEntry.getMoodBeans()) {
                for (MoodBean originMoodBean : originMoodList) {
                    if (remoteMoodBean.equals(originMoodBean)) {
                        remoteMoodBean.setMoodKey(originMoodBean.getMoodKey());
                    }
                }
            }
            if (moodPackBean.isNewMood()) {
                newPacks.add(remotePackEntry);
            }
            resultList.add(remotePackEntry);
            updateCount++;
        }
        // 若是有更新，则将新包都设置为非新
        if (updateCount > 0) {
            for (MoodPackEntry newPack : newPacks) {
                newPack.getMoodPack().setNewMood(false);
            }
        }
        // An empty remote list leaves both the database and dataList untouched.
        if (resultList.size() > 0) {
            resLog("mergeMoodPack", needNotify + " resultList size = " + resultList.size());
            List<MoodPackBean> moodPackBeans = new ArrayList<>();
            List<MoodBean> moodBeans = new ArrayList<>();
            for (MoodPackEntry packEntry : resultList) {
                MoodPackBean pack = packEntry.getMoodPack();
                List<MoodBean> beans = packEntry.getMoodBeans();
                if (pack != null) {
                    moodPackBeans.add(pack);
                }
                if (beans != null) {
                    moodBeans.addAll(beans);
                }
            }
            // Packs and moods are written in two separate calls before dataList is replaced.
            AppDatabase.getInstance().getMoodPackDao().insertOrReplace(moodPackBeans);
            AppDatabase.getInstance().getMoodBeanDao().insertOrReplace(moodBeans);
            dataList.clear();
            dataList.addAll(resultList);
        }
    }

    /**
     * Any exception from merging is printed and swallowed. saveVersionAndLan runs only when
     * delivery finishes without throwing.
     */
    public void compareData(RemoteMoodConfig remoteMoodConfig, boolean showNotify) {
        if (remoteMoodConfig == null) {
            return;
        }
        try {
            resLog("compareData", "remoteMoodConfig = " + remoteMoodConfig);
            deliverNewConfig(remoteMoodConfig, showNotify);
            saveVersionAndLan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null config or a null pack list returns without changing anything.
     */
    public void deliverNewConfig(RemoteMoodConfig beanConfig, boolean needNotify) {
        resLog("deliverNewConfig", "needNotify = " + needNotify);
        if (beanConfig == null) {
            return;
        }
        List<MoodPackEntry> packList = beanConfig.getPackList();
        if (packList == null) {
            resLog("deliverNewConfig", "moods null");
            return;
        }
        mergeMoodPack(packList, needNotify);
    }

    @Override
    public MoodPackEntry findDataByKey(String key, List<MoodPackEntry> list) {
        for (MoodPackEntry entry : list) {
            if (StringUtils.equalsSafe(key, entry.getMoodPack().getPackName())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Mutates the parsed config in place before merging. A pack with no moods gets five generated
     * ones; for pack "cat" these are "mood_cat_001" to "mood_cat_005", with the default colours in
     * order. Existing moods with a blank colour get the default for their name index. Null entries
     * are skipped.
     */
    public void fitRemoteMoodConfig(RemoteMoodConfig remoteMoodConfig) {
        resLog("fitRemoteMoodConfig", remoteMoodConfig + " remoteMoodConfig ");
        if (remoteMoodConfig == null || remoteMoodConfig.getPackList() == null) {
            return;
        }
        for (MoodPackEntry moodPackEntry : remoteMoodConfig.getPackList()) {
            if (moodPackEntry == null) {
                continue;
            }
            String moodPackName = moodPackEntry.getMoodPack().getPackName();
            List<MoodBean> moodBeans = moodPackEntry.getMoodBeans();
            if (moodBeans == null) {
                moodBeans = new ArrayList<>();
            }
            resLog("fitRemoteMoodConfig", moodBeans + " moodBeans ");
            if (moodBeans.size() <= 0) {
                // 生成默认的5个表情
                for (int i = 1; i <= 5; i++) {
                    moodBeans.add(new MoodBean("mood_" + moodPackName + "_00" + i, moodPackName, MOOD_COLOR_DEFAULT[i - 1]));
                }
            } else {
                // 设置颜色
                for (int i = 0; i < moodBeans.size(); i++) {
                    MoodBean moodBean = moodBeans.get(i);
                    if (StringUtils.isBlank(moodBean.getHexColor())) {
                        moodBean.setPackName(moodPackName);
                        moodBean.setHexColor(MOOD_COLOR_DEFAULT[moodBean.getMoodNameIndex()]);
                    }
                }
            }
            moodPackEntry.setMoodBeans(moodBeans);
        }
    }

    public String getAssetConfigPath() {
        return "config_mood.json";
    }

    /**
     * Maps a mood from any pack to the mood at the same position in the current pack. For example,
     * "mood_cat_002" gives index 1 and then the current pack's second mood name. The input is
     * returned when that lookup is blank.
     */
    public String getCurMoodNameByName(String moodName) {
        String moodNameTemp = getMoodNameByIndex(getMoodNameIndex(moodName));
        return !StringUtils.isBlank(moodNameTemp) ? moodNameTemp : moodName;
    }

    /**
     * Picks the first loaded pack if none is selected. Any pack with fewer than five moods is
     * replaced by the default pack, and that replacement stays in curMoodPackEntry.
     */
    public synchronized MoodPackEntry getCurMoodPackEntry() {
        if (curMoodPackEntry == null && dataList.size() > 0) {
            curMoodPackEntry = dataList.get(0);
        }
        if (curMoodPackEntry == null || curMoodPackEntry.getMoodBeans().size() < 5) {
            // 不合规，没有5个表情，默认
            curMoodPackEntry = mDefaultEntry;
        }
        return curMoodPackEntry;
    }

    @Override
    public String getDataId(MoodPackEntry entry) {
        return entry.getMoodPack().getPackName();
    }

    /**
     * Looks the name up as a drawable in the app package. It returns 0 when there is no match or
     * the lookup throws. A null context falls back to the application context.
     */
    public int getMoodDrawableId(Context context, String moodName) {
        try {
            if (context == null) {
                context = MainApplication.getContext();
            }
            return context.getResources().getIdentifier(moodName, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses the current pack's fourth mood (index 3) only when the pack has at least five moods. It
     * returns the cached drawable while that mood name is unchanged.
     */
    public Drawable getMoodGrayScale(Context context) {
        List<MoodBean> moodBeans = getCurMoodPackEntry().getMoodBeans();
        if (moodBeans != null && moodBeans.size() > 4) {
            MoodBean moodBean = moodBeans.get(3);
            String moodDrawName = moodBean.getMoodName();
            if (StringUtils.equalsSafe(moodGrayName, moodDrawName) && moodGrayDrawable != null) {
                return moodGrayDrawable;
            }
            Drawable drawable = ContextCompat.getDrawable(context, moodBean.getMoodDrawableId(context));
            if (drawable != null) {
                // mutate keeps the filter and alpha from affecting other drawables that share the
                // same state.
                drawable = drawable.mutate();
                if (colorMatrixColorFilter == null) {
                    // Zero saturation renders the icon in grey.
                    colorMatrix.setSaturation(0.0f);// 设置饱和度
                    colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                }
                drawable.setColorFilter(colorMatrixColorFilter);
                // Alpha 76 of 255 gives about 30% opacity.
                drawable.setAlpha(76);
                this.moodGrayName = moodBean.getMoodName();
                this.moodGrayDrawable = drawable;
                return drawable;
            }
        }
        // Fallback when the pack is too small or the drawable cannot be loaded.
        return ContextCompat.getDrawable(context, R.drawable.calendar_ic_mood);
    }

    public Bitmap getMoodGrayScaleBitmap(Context context) {
        // The cache key is computed from moodGrayName before getMoodGrayScale may update it, e.g.
        // "mood_basic_004" with pack cat current becomes "mood_cat_004".
        String bitmapCacheKey = getCurMoodNameByName(moodGrayName);
        Bitmap cached = ImageLoader.getInstance().getCached(bitmapCacheKey);
        if (BitmapUtils.isValid(cached)) {
            return cached;
        }
        // On a cache miss, draws the greyed drawable into a 168x168 bitmap under that key.
        return SkinBitmapUtils.drawBitmap(bitmapCacheKey, getMoodGrayScale(context), new SkinOption().setWidth(168).setHeight(168), false);
    }

    /**
     * Returns null for an out-of-range index such as -1, or on any other failure.
     */
    public String getMoodNameByIndex(int index) {
        try {
            MoodPackEntry curMoodPackEntry = getCurMoodPackEntry();
            List<MoodBean> moodBeans = curMoodPackEntry.getMoodBeans();
            return moodBeans.get(index).getMoodName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param moodName mood_basic_001
     */
    @StringRes
    public int getMoodNameResId(String moodName) {
        // Indices 0..4 map to terrible through excellent; any other index returns 0.
        int nameIndex = getMoodNameIndex(moodName);
        if (nameIndex == 0) {
            return R.string.mood_name_terrible;
        } else if (nameIndex == 1) {
            return R.string.mood_name_bad;
        } else if (nameIndex == 2) {
            return R.string.mood_name_okay;
        } else if (nameIndex == 3) {
            return R.string.mood_name_good;
        } else if (nameIndex == 4) {
            return R.string.mood_name_excellent;
        }
        return 0;
    }

    /**
     * Always null; pullRemoteData passes this to readRemoteConfigJson.
     */
    public String getRemoteConfigUrl() {
        return null;
    }

    @Override
    public String getResourceName() {
        return NAME;
    }

    public boolean hasNewMoodUpdateAndNoShow() {
        // Iterates over a copy of dataList and returns true as soon as any pack reports an unseen
        // update.
        List<MoodPackEntry> entries = new ArrayList<>(dataList);
        for (MoodPackEntry entry : entries) {
            if (entry.getMoodPack().isPackUpdateAndNoShow()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(Context context) {
        List<MoodPackEntry> moodPackEntryList = AppDatabase.getInstance().getMoodPackEntryDao().getMoodPackEntryList();
        dataList.clear();
        if (moodPackEntryList != null) {
            dataList.addAll(moodPackEntryList);
        }
        initMood();
    }

    @Override
    public void initCheck(Context context) {
        // Loads the asset config only when no packs came from the database.
        if (dataList.size() == 0) {
            updateFromLocalFirst(context);
        }
    }

    /**
     * Uses the stored pack name, or "basic" when it is blank. If no loaded pack matches,
     * curMoodPackEntry stays as it was.
     */
    public synchronized void initMood() {
        String recent = SharedPrefUtils.getMoodPackName();
        if (StringUtils.isBlank(recent)) {
            recent = "basic";
        }
        List<MoodPackEntry> entries = new ArrayList<>(dataList);
        for (MoodPackEntry entry : entries) {
            if (recent.equals(getDataId(entry))) {
                curMoodPackEntry = entry;
                break;
            }
        }
    }

    @Override
    public void onDownloadFail(MoodPackEntry dat) {

    }

    @Override
    public boolean onDownloadProgress(MoodPackEntry dat, int progress) {
        return false;
    }

    @Override
    public void onDownloadSuccess(MoodPackEntry dat) {

    }

    @Override
    public <E> E parseConfigJson(String json, Class<E> beanClass) {
        // The cast requires beanClass to be RemoteMoodConfig or a subtype; otherwise it throws
        // ClassCastException.
        E remoteData = super.parseConfigJson(json, beanClass);
        fitRemoteMoodConfig((RemoteMoodConfig) remoteData);
        return remoteData;
    }

    @Override
    public void pullRemoteData() {
        // Fetches and merges on a pooled background thread; a blank response is ignored and
        // exceptions are printed.
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String remoteConfigJson = RetrofitHelper.getInstance().readRemoteConfigJson(getRemoteConfigUrl());
                    if (!StringUtils.isBlank(remoteConfigJson)) {
                        RemoteMoodConfig remoteMaterialConfig = parseConfigJson(remoteConfigJson, RemoteMoodConfig.class);
                        compareData(remoteMaterialConfig, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Selects the stored entry matching the argument, saves its pack name to preferences, and
     * posts MessageEvent 1018. A null argument does nothing.
     */
    public void setSelectMoodPack(MoodPackEntry moodPackEntry) {
        if (moodPackEntry != null) {
            curMoodPackEntry = findDataByEntry(moodPackEntry, dataList);
            SharedPrefUtils.setMoodPackName(moodPackEntry.getMoodPack().getPackName());
            MessageEvent event = new MessageEvent(1018);
            EventBus.getDefault().post(event);
        }
    }

    public void showMoodGrayScale(Context context, RemoteViews views, int widgetResId, int resId, int moodIcon) {
        // A resId other than -1 is used directly. Otherwise the greyed bitmap is used, and
        // moodIcon when that bitmap is not valid.
        if (resId != -1) {
            views.setImageViewResource(widgetResId, resId);
        } else {
            Bitmap bitmap = ResourceManager.getResMood().getMoodGrayScaleBitmap(context);
            if (BitmapUtils.isValid(bitmap)) {
                views.setImageViewBitmap(widgetResId, bitmap);
            } else {
                views.setImageViewResource(widgetResId, moodIcon);
            }
        }
    }

    @Override
    public void updateFromLocalData() {
        // Reads and parses the asset config off the calling thread, then merges it with
        // notification off.
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String readConfig = FileUtils.readAssetText(getAssetConfigPath(), false);
                resLog("updateFromLocalData", "readAssetFile complete " + !StringUtils.isBlank(readConfig));
                RemoteMoodConfig remoteMoodConfig = parseConfigJson(readConfig, RemoteMoodConfig.class);
                compareData(remoteMoodConfig, false);
            }
        });
    }

    @Override
    public void updateFromLocalFirst(Context context) {
        updateFromLocalData();
    }

    /**
     * Records the first show time only once; values above 0 mean already shown, while 0 and -1
     * both count as unshown. The updated pack is then saved to the database.
     */
    public void updateMoodPackShow(MoodPackEntry moodPackEntry) {
        List<MoodPackEntry> entries = new ArrayList<>(dataList);
        MoodPackEntry entry = findDataByEntry(moodPackEntry, entries);
        if (entry == null) {
            return;
        }
        MoodPackBean moodPack = entry.getMoodPack();
        if (moodPack == null) {
            return;
        }
        if (moodPack.getFirstShowTime() > 0) {
            return;
        }
        moodPack.setFirstShowTime(System.currentTimeMillis());
        AppDatabase.getInstance().getMoodPackDao().insertOrReplace(moodPack);
    }
}
