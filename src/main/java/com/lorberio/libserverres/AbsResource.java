/*
 * Base for one kind of server resource: it keeps the resource's items in dataList, matches
 * incoming entries against stored ones, filters items by country and language, and orders them by
 * a saved id list. Download events arrive by id through the notifyDownload methods. These find the
 * item in dataList, run the subclass hook on the calling thread, then post listener callbacks to
 * the manager's main-thread handler. Listeners are kept per id in a ListenerMap; finish callbacks
 * clear that id's set, update callbacks keep it. Sort lists and JSON helpers go through
 * SharedPrefUtils and Gson.
 */
package com.lorberio.libserverres;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import download.DownloadListener;
import com.lanleno.utils.SharedPrefUtils;
import app.intent.StringUtils;

public abstract class AbsResource<T, K> {


    /**
     * Callbacks that let a subclass decide what compareEntry does with each incoming entry and
     * with the final lists.
     */
    public interface EntryCompareListener<T> {
        /**
         * Returning null drops a brand-new entry from both result lists; the flag is true when the
         * old list had no items at all.
         */
        T onNewEntryCheck(T entry, boolean empty);

        void compareEntry(T data, T entry);

        void handleResult(List<T> result, List<T> newResult);

    }

    public static final String MATERIAL = "material";
    /**
     * Synchronized wrapper so single list calls are atomic; the notifyDownload methods also run
     * under the instance lock while they search it.
     */
    protected final List<T> dataList = Collections.synchronizedList(new ArrayList<>());
    protected final ServerResManager serverResManager;
    private final ListenerMap mListenerMap = new ListenerMap();

    public AbsResource(ServerResManager serverResManager) {
        this.serverResManager = serverResManager;
    }

    public void addListener(K key, DownloadListener<T> listener) {
        mListenerMap.addListener(key, listener);
    }

    /**
     * 对比entry,对列入dataList进行修改
     */
    public synchronized void compareEntry(List<T> oldDataList, List<T> newEntry, EntryCompareListener<T> listener) {
        // Entries keep the order of newEntry. Example: old ids {a}, new ids {a, b}: a goes to
        // listener.compareEntry and into result; b goes to onNewEntryCheck with empty=false and,
        // if that returns non-null, into both result and newResult.
        List<T> result = new ArrayList<>();
        List<T> newResult = new ArrayList<>();
        boolean isDataListEmpty = oldDataList.size() <= 0;
        for (T entry : newEntry) {
            T data = findDataByEntry(entry, oldDataList);
            if (data == null) {
                data = listener.onNewEntryCheck(entry, isDataListEmpty);
                if (data != null) {
                    newResult.add(entry);
                    result.add(entry);
                }
            } else {
                listener.compareEntry(data, entry);
                result.add(entry);
            }
        }
        // handleResult receives the incoming entry objects, not the matched old items, so the
        // subclass decides what goes into dataList.
        listener.handleResult(result, newResult);
    }

    public abstract void init(Context context);

    public abstract void initCheck(Context context);

    public abstract void updateFromLocalFirst(Context context);

    public abstract void updateFromLocalData();

    public abstract void pullRemoteData();

    public abstract String getResourceName();

    public abstract void onDownloadSuccess(T entry);

    public final void postNotifyListeners(T data, boolean success, String error) {
        // Posting defers the callbacks to the main thread, so listeners run after the calling
        // method has returned and released its lock.
        serverResManager.mainHandler.post(() -> notifyListeners(data, success, error));
    }

    public final void notifyListeners(T data, boolean success, String error) {
        // The set is the live one stored in the map, so clearing it below unregisters these
        // listeners.
        HashSet<DownloadListener<T>> listeners = getListenerSet(getDataId(data));
        if (listeners != null) {
            for (DownloadListener<T> listener : listeners) {
                if (listener != null) {
                    listener.onDownloadFinish(data, success, error);
                }
            }
            // Finish is one-shot: after success or failure every listener for this id is dropped
            // and must register again for the next download.
            listeners.clear();
        }
    }

    public final void notifyListenersUpdate(T data) {
        // Unlike notifyListeners, the set is left intact so progress listeners keep getting
        // updates until the finish callback.
        HashSet<DownloadListener<T>> listeners = getListenerSet(getDataId(data));
        if (listeners != null) {
            for (DownloadListener<T> listener : listeners) {
                if (listener != null) {
                    listener.onDownloadUpdate(data);
                }
            }
        }
    }

    public abstract K getDataId(T entry);

    public abstract void onDownloadFail(T entry);

    public abstract boolean onDownloadProgress(T entry, int progress);

    /**
     * 过滤国家和语言，第一是黑名单，第二是白名单
     */
    public List<? extends ResourceFilterable> filterCountryAndLan(List<? extends ResourceFilterable> list, String countryCode, String lan) {
        // A blank country code with a non-blank language yields an empty list without looking at
        // the items.
        if (StringUtils.isBlank(countryCode) && !StringUtils.isBlank(lan)) {
            return new ArrayList<>();
        }
        List<ResourceFilterable> result = new ArrayList<>();
        try {
            resLog("filterCountry", "countryCode = " + countryCode);
            resLog("filterCountry", "language = " + lan);
            if (list != null && list.size() > 0) {
                // Each component is checked by country and then by language. For either one, a
                // non-empty filter list takes precedence over the select list, and when both lists
                // are empty that rule adds nothing. A component can be added once by each rule.
                for (ResourceFilterable component : list) {
                    List<String> filterCountry = component.getFilterCountry();
                    List<String> selectCountry = component.getSelectCountry();
                    List<String> filterLan = component.getFilterLan();
                    List<String> selectLan = component.getSelectedLan();

                    if (filterCountry != null && filterCountry.size() > 0) {
                        resLog("filterCountry", "filterCountry = " + filterCountry);
                        // Example: filterCountry [US, GB] with countryCode "us" adds the
                        // component, since the match ignores case.
                        if (StringUtils.containsIgnoreCase(filterCountry, countryCode)) {
                            result.add(component);
                        }
                    } else if (selectCountry != null && selectCountry.size() > 0) {
                        resLog("filterCountry", "selectCountry = " + selectCountry);
                        // With no filter list, the component is added when the code is absent from
                        // the select list, e.g. selectCountry [DE] with code FR.
                        if (!StringUtils.containsIgnoreCase(selectCountry, countryCode)) {
                            //添加
                            result.add(component);
                        }
                    }

                    if (filterLan != null && filterLan.size() > 0) {
                        resLog("filterLan", "filterLan = " + filterLan);
                        if (StringUtils.containsIgnoreCase(filterLan, lan)) {
                            result.add(component);
                        }
                    } else if (selectLan != null && selectLan.size() > 0) {
                        resLog("filterLan", "selectLan = " + selectLan);
                        if (!StringUtils.containsIgnoreCase(selectLan, lan)) {
                            //添加
                            result.add(component);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is printed and whatever was collected so far is returned.
            e.printStackTrace();
        }
        return result;
    }

    public T findDataByEntry(T entry, List<T> listData) {
        return findDataByKey(getDataId(entry), listData);
    }

    public final int compareEntryOrder(List<?> list, T a, T b) {
        // Items are ordered by the position of their id in the list, and ids not in the list get
        // -1, so they sort ahead of listed ones. Example: list [x, y], a with id y, b with id z:
        // indexA 1, indexB -1, result 1, so b comes first. Two unlisted ids compare equal.
        int indexA = list.indexOf(getDataId(a));
        int indexB = list.indexOf(getDataId(b));
        if (indexA == indexB) {
            return 0;
        }
        if (indexA == -1) {
            return -1;
        }
        if (indexB == -1) {
            return 1;
        }
        // Returns only -1 or 1 here rather than the raw difference.
        return indexA - indexB > 0 ? 1 : -1;
    }

    public abstract T findDataByKey(K key, List<T> listData);


    public synchronized List<T> getDataList() {
        return StringUtils.copyList(dataList);
    }

    public HashSet<DownloadListener<T>> getListenerSet(K data) {
        return mListenerMap.getListenerSet(data);
    }

    public String getMaterialUrl(String materialId) {
        // No separator is added between the host root URL and this suffix.
        String suffix = MATERIAL + '/' + getResourceName() + '/' + materialId; //material/FontPack/ABC
        return getUrl(suffix);
    }

    public List<String> getSortList(Context context) {
        // Per-resource preference key, e.g. resource name FontPack gives FontPack_sortlist.
        return getSortList(context, getResourceName() + "_sortlist");
    }

    public String getUrl(String suffix) {
        return serverResManager.getHost().getRootUrl() + suffix;
    }

    public final void postNotifyListenersUpdate(T data) {
        serverResManager.mainHandler.post(() -> notifyListenersUpdate(data));
    }

    public boolean isListening(K data, DownloadListener<T> listener) {
        return mListenerMap.isListening(data, listener);
    }

    /**
     * Unknown ids are ignored: nothing is recorded and no listener hears about the failure.
     */
    public synchronized void notifyDownloadFail(K dataId, String error) {
        resLog("notifyDownloadFail", "key = " + dataId + " failReason = " + error);

        T data = findDataByKey(dataId, dataList);
        if (data != null) {
            // The subclass hook runs synchronously under the instance lock, before the listeners
            // are posted.
            onDownloadFail(data);
            postNotifyListeners(data, false, error);
        }
    }

    public synchronized void notifyDownloadProgress(K dataId, int progress) {
        resLog("notifyDownloadProgress", "key = " + dataId + " progress = " + progress);
        T data = findDataByKey(dataId, dataList);
        if (data != null) {
            // Listeners are posted only when the subclass hook returns true, so the hook decides
            // which progress values reach them.
            if (onDownloadProgress(data, progress)) {
                postNotifyListenersUpdate(data);
            }
        }
    }

    public synchronized void notifyDownloadSuccess(K dataId) {
        resLog("notifyDownloadSuccess", "key = " + dataId);

        T data = findDataByKey(dataId, dataList);
        if (data != null) {
            onDownloadSuccess(data);
            resLog("notifyDownloadSuccess", "data = " + data);
            // An empty error string accompanies success for listeners.
            postNotifyListeners(data, true, "");
        }
    }


    public void saveVersionAndLan() {
        saveVersionAndLan(null);
    }


    public void setSortList(Context context, List<String> list) {
        setSortList(context, getResourceName() + "_sortlist", list);
    }

    /**
     * Sorting is skipped when the order list is null or empty or localData is null; localData is
     * sorted in place.
     */
    public void sortDataByKey(List<?> filterDataList, List<T> localData) {
        if (filterDataList != null && filterDataList.size() > 0 && localData != null) {
            Collections.sort(localData, (a,b) -> compareEntryOrder(filterDataList, a, b));
        }
    }

    public void setSortList(Context context, String key, List<String> list) {
        // A null list, or a Gson failure, stores an empty string, which getSortList turns back
        // into an empty list.
        String listJson = "";
        if (list != null) {
            try {
                listJson = new Gson().toJson(list);
            } catch (Exception e) {
            }
        }
        SharedPrefUtils.putString(key, listJson);
    }


    public List<String> getSortList(Context context, String key) {
        List<String> sortList = null;
        try {
            String json = SharedPrefUtils.getString(key);
            // The TypeToken keeps the List<String> element type that Gson needs at runtime.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            sortList = new Gson().fromJson(json, type);
        } catch (Exception e) {
        }
        // A missing key, bad JSON or a null parse all end here, so callers always get a non-null
        // list.
        if (sortList == null) {
            sortList = new ArrayList<>();
        }

        return sortList;
    }

    public <E> E parseConfigJson(String json, Class<E> clss) {
        try {
            // Returns null when Gson throws, after logging the message; callers must check for
            // null.
            return new Gson().fromJson(json, clss);
        } catch (Exception e) {
            resLog("parseConfigJson", "exception = " + e.getMessage());
        }
        return null;
    }

    public void removeListener(DownloadListener<T> listener) {
        // Removes the listener from every id's set; the emptied sets stay in the map.
        mListenerMap.removeListener(listener);
    }

    public void resLog(String tag, String message) {
        serverResManager.getHost().logRes(getResourceName(), tag, message);
    }

    public void saveVersionAndLan(Runnable runnable) {
        // Runs on the main thread. notifyUpdateSuccess then hands the version promotion to the
        // sync executor, so the runnable may run before the saved config records the new version.
        serverResManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                serverResManager.notifyUpdateSuccess(getResourceName());
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }


}
