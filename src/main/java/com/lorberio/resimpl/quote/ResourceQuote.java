/*
 * Keeps the quote list (dataList) in sync with the QuoteBean database table and with JSON quote
 * configs from assets or a remote path, chosen by the app language. Each config's "list" array is
 * merged by compareData: known quotes get new text and author, new quotes are appended, and the
 * whole list is saved. The config's "sort" keys are stored in shared preferences per language.
 * getQuoteEntryList uses those keys to decide which quotes to return, and when it finds no stored
 * keys it returns null.
 */
package com.lorberio.resimpl.quote;

import android.content.Context;

import com.lorberio.libserverres.AbsResource;
import com.lorberio.libserverres.ServerResManager;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.RetrofitHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanleno.database.AppDatabase;
import com.lanleno.database.habit.data.quote.QuoteBean;
import com.lanleno.utils.AppUtils;
import com.lanleno.utils.FileUtils;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.utils.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import assets.AssetChecker;

import org.json.JSONArray;
import org.json.JSONObject;

import app.intent.StringUtils;

public class ResourceQuote extends AbsResource<QuoteBean, String> {

    public static final String NAME = "quote";

    public ResourceQuote(ServerResManager serverResManager) {
        super(serverResManager);
    }

    /**
     * Merges parsed quotes into dataList, saves the full list to the database, then saves the
     * version and language; a null list changes and saves nothing.
     */
    private void compareData(List<QuoteBean> quoteEntryList) {
        resLog("mergeNewList", "quoteEntryList = " + quoteEntryList);

        if (quoteEntryList == null) {
            return;
        }
        List<QuoteBean> addQuoteList = new ArrayList<>();
        for (QuoteBean quote : quoteEntryList) {
            QuoteBean data = findDataByEntry(quote, dataList);
            if (data != null) {
                // Only the text and author are overwritten, so the stored quote's other fields,
                // such as its collected state, are kept.
                data.setQuote(quote.getQuote());
                data.setAuthor(quote.getAuthor());
                continue;
            }
            addQuoteList.add(quote);
        }
        // New quotes are appended only after the loop, so lookups during the loop match quotes
        // that were there before this merge.
        dataList.addAll(addQuoteList);
        // Writes every quote in dataList, not just the changed ones.
        AppDatabase.getInstance().getQuoteBeanDao().insertOrReplace(dataList);
        saveVersionAndLan();
    }

    public String getAssetConfigPath() {
        String lan = getLan();
        String fileName = null;
        if (!StringUtils.isBlank(lan)) {
            // getLan falls back to "en", so the path is built for a language whose asset config
            // was found, or for English.
            fileName = "quotes/" + lan + "/config_quotes.json";
        }
        return fileName;
    }

    public List<QuoteBean> getAllQuoteEntryList(){
        return getQuoteEntryList(false, false);
    }

    @Override
    public String getDataId(QuoteBean data) {
        return data.getKey();
    }

    /**
     * Returns collected quotes, most recently collected first; for collect times 5 and 9, the
     * quote with 9 comes first. Returns null when no key list is stored.
     */
    public List<QuoteBean> getFavoriteQuoteEntryList() {
        List<QuoteBean> list = getQuoteEntryList(true, false);
        if (list == null) {
            return null;
        }
        Collections.sort(list, (o1, o2) -> {
            long time1 = o1.getCollectTime();
            long time2 = o2.getCollectTime();

            if (time1 > time2) {
                return -1;
            }
            if (time1 < time2) {
                return 1;
            }
            return 0;
        });
        return list;

    }

    /**
     * 取上一条体现过的quote
     */
    public QuoteBean getLastQuote(){
        return getLastQuote(ResourceManager.getResQuote().getAllQuoteEntryList());
    }

    private String getLanNotNull(){
        String lan = getLan();
        if (StringUtils.isBlank(lan)){
            lan = "en";
        }
        return lan;
    }

    /**
     * Returns the app language only if it appears in LANGUAGE_CODES and has an asset config,
     * otherwise "en"; for example, a code missing from LANGUAGE_CODES gives "en".
     */
    private String getLan(){
        String lan = AppUtils.getAppLanguageCode();
        resLog("getLan"," lan " + lan);
        String supportLan = null;
        if (!StringUtils.isBlank(lan)){
            for (String str:AppUtils.LANGUAGE_CODES){
                if (str.equals(lan)){
                    supportLan =  lan;
                    break;
                }
            }
        }
        resLog("getLan"," supportLan " + supportLan);
        if (StringUtils.isBlank(supportLan)){
            supportLan = "en";
        } else {
            // 如果assets中不存在该语言的配置，使用英文
            if (!AssetChecker.getInstance().exists("quotes/" + supportLan , "config_quotes.json")){
                supportLan = "en";
            }
        }
        return supportLan;
    }

    public List<QuoteBean> getNoShowQuoteEntryList() {
        return getQuoteEntryList(false, true);
    }

    /**
     * Keeps quotes whose key is in the current language's stored key list, with quotes not yet
     * shown placed before shown ones. isFavorite keeps collected quotes only, and isNoShow leaves
     * out shown ones. Within each group, quotes keep their dataList order.
     */
    public List<QuoteBean> getQuoteEntryList(boolean isFavorite, boolean isNoShow) {
        List<String> quoteKeyList = SharedPrefUtils.getQuoteKeyList(getLan());
        if (quoteKeyList.size() > 0) {
            List<QuoteBean> newShowList = new ArrayList<>();
            List<QuoteBean> noShowList = new ArrayList<>();
            // Walks a copy, so dataList can be replaced by a merge on another thread without
            // breaking this loop.
            for (QuoteBean data : new ArrayList<>(dataList)) {
                if (quoteKeyList.contains(data.getKey())) {
                    if (!isFavorite || data.isCollect()) {
                        if (data.isShowed()) {
                            noShowList.add(data);
                        } else {
                            newShowList.add(data);
                        }
                    }
                }
            }
            if (!isNoShow) {
                newShowList.addAll(noShowList);
            }
            return newShowList;
        }
        return null;
    }

    /**
     * A relative path, handed to RetrofitHelper to fetch the language's config.
     */
    public String getRemoteConfigUrl() {
        String lan = getLan();
        String fileName = null;
        if (!StringUtils.isBlank(lan)) {
            fileName = "android_config/quotes/" + lan + "/config_quotes.json";
        }
        return fileName;
    }

    @Override
    public String getResourceName() {
        return NAME;
    }

    @Override
    public void initCheck(Context context) {

    }

    @Override
    public void init(Context context) {
        // Only the first stored quote is checked: a blank key there makes init delete every stored
        // quote and reload from the asset config. An empty table also triggers that reload.
        List<QuoteBean> beans = AppDatabase.getInstance().getQuoteBeanDao().getQuoteBeanList();
        if (beans != null && beans.size() > 0) {
            if (StringUtils.isBlank(beans.get(0).getKey())) {
                AppDatabase.getInstance().getQuoteBeanDao().delete(beans);
                updateLanguageChange(context);
            } else {
                dataList.clear();
                dataList.addAll(beans);
            }
        } else {
            updateLanguageChange(context);
        }
    }

    @Override
    public QuoteBean findDataByKey(String key, List<QuoteBean> dataList) {
        // Linear search that returns the first quote whose key matches; equalsSafe is used for the
        // comparison.
        for (QuoteBean data : dataList) {
            if (StringUtils.equalsSafe(key, data.getKey())) {
                return data;
            }
        }
        return null;
    }

    @Override
    public void onDownloadFail(QuoteBean data) {

    }

    @Override
    public boolean onDownloadProgress(QuoteBean data, int progress) {
        return false;
    }

    @Override
    public void onDownloadSuccess(QuoteBean data) {

    }

    @Override
    public void pullRemoteData() {
        // Runs the download and merge on a background pool; a failure is only printed, and the
        // stored data stays unchanged.
        ThreadPools.cachedExecutor.execute(() -> {
            try {
                String jsonData = RetrofitHelper.getInstance().readRemoteConfigJson(getRemoteConfigUrl());
                if (!StringUtils.isBlank(jsonData)) {
                    List<String> quoteKeyList = parseQuoteKeyList(jsonData);
                    List<QuoteBean> quoteEntryList = parseQuoteEntryList(jsonData);
                    compareData(quoteEntryList);
                    // The key list is saved after the merge, under the language getLan returns at
                    // that moment.
                    SharedPrefUtils.putQuoteKeyList(getLan(), quoteKeyList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Saves a single quote; a database failure is reported to Crashlytics instead of being thrown.
     */
    public void saveChange(QuoteBean data) {
        try {
            AppDatabase.getInstance().getQuoteBeanDao().insertOrReplace(data);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void updateFromLocalData() {
        // The language is read once, so the keys and the init flag are stored under the same
        // language that picked the file.
        String lan = getLan();
        String fileName = getAssetConfigPath();
        resLog("updateFromLocalData", "readAssetFile fileName " + fileName);
        String jsonData = FileUtils.readAssetText(fileName, false);
        if (!StringUtils.isBlank(jsonData)) {
            List<String> quoteKeyList = parseQuoteKeyList(jsonData);
            resLog("updateFromLocalData", "quoteKeyList = " + quoteKeyList);
            List<QuoteBean> quoteEntryList = parseQuoteEntryList(jsonData);
            compareData(quoteEntryList);
            SharedPrefUtils.putQuoteKeyList(lan, quoteKeyList);
            // Set only after a non-blank asset config has been merged.
            SharedPrefUtils.setQuoteInit(lan, true);
        }
    }

    @Override
    public void updateFromLocalFirst(Context context) {
        updateFromLocalData();
    }

    public void updateLanguageChange(Context context) {
        getLan();
        updateFromLocalFirst(context);
    }

    /**
     * Returns the quote whose key matches the stored last-quote key, or else the first item. An
     * example: with keys [a, b] and stored key b, it returns b, and with an unknown key it returns
     * a. A null or empty list gives null.
     */
    public QuoteBean getLastQuote(List<QuoteBean> list){
        QuoteBean quoteBean = null;
        if (list != null && list.size() > 0){
            String keyLast = SharedPrefUtils.getQuoteLast();
            if (!StringUtils.isBlank(keyLast)){
                for (int i=0; i< list.size(); i++){
                    QuoteBean d = list.get(i);
                    if (d != null && keyLast.equals(d.getKey())){
                        quoteBean = d;
                        break;
                    }
                }
            }
            if (quoteBean == null){
                quoteBean = list.get(0);
            }
        }
        return quoteBean;
    }

    /**
     * Reads the "sort" array as a list of strings; returns null if the array is missing, blank or
     * fails to parse, and parse errors go to Crashlytics.
     */
    private List<String> parseQuoteKeyList(String jsonData) {
        List<String> quoteKeyList = null;
        try {
            if (!StringUtils.isBlank(jsonData)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray sortJsonArray = jsonObject.optJSONArray("sort");
                resLog("parseQuoteKeyList", "sortJsonArray = " + sortJsonArray);
                String strSortQuoteList = sortJsonArray == null ? null : sortJsonArray.toString();
                if (!StringUtils.isBlank(strSortQuoteList)) {
                    quoteKeyList = new Gson().fromJson(strSortQuoteList, new TypeToken<List<String>>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return quoteKeyList;
    }

    /**
     * Reads the "list" array into QuoteBean objects with Gson; returns null if the array is
     * missing, blank or fails to parse.
     */
    private List<QuoteBean> parseQuoteEntryList(String jsonData) {
        List<QuoteBean> quoteEntryList = null;
        try {
            if (!StringUtils.isBlank(jsonData)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray listJsonArray = jsonObject.optJSONArray("list");
                String strQuoteList = listJsonArray == null ? null : listJsonArray.toString();
                if (!StringUtils.isBlank(strQuoteList)) {
                    quoteEntryList = new Gson().fromJson(strQuoteList, new TypeToken<List<QuoteBean>>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return quoteEntryList;
    }

}
