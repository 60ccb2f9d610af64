/*
 * Stores typed preference values as JSON-serialized SyncPrefItem records, each carrying an update
 * time, so they can be synchronized and merged. Reads go through getItem, which checks an
 * in-memory cache, then the JSON saved under the "sfi_"-prefixed key, and finally, for keys
 * registered in loadDefaults, the older unprefixed preference value. Writes go through putItem,
 * which updates or creates the item, and saveItem, which caches it and writes its JSON back. The
 * numeric type codes 1 to 5 (int, long, string, float, boolean) are shared by createItem,
 * getItemClass and the registered defaults.
 */
package com.lanleno.drivesync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.lanleno.drivesync.prefitem.PrefItemNameType;
import com.lanleno.drivesync.prefitem.SyncPrefItem;
import com.lanleno.drivesync.prefitem.SyncPrefItemBool;
import com.lanleno.drivesync.prefitem.SyncPrefItemFloat;
import com.lanleno.drivesync.prefitem.SyncPrefItemInt;
import com.lanleno.drivesync.prefitem.SyncPrefItemLong;
import com.lanleno.drivesync.prefitem.SyncPrefItemString;
import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.intent.StringUtils;

public class SyncPrefItemHelper {

    public static volatile SyncPrefItemHelper instance;
    /**
     * Keyed by the prefixed key, which is the same key an item reports from getPrefKey and is
     * saved under.
     */
    public final ConcurrentHashMap<String, SyncPrefItem> itemCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the unprefixed name; only these keys fall back to legacy preferences and appear in
     * getAllItems.
     */
    public final ConcurrentHashMap<String, PrefItemNameType> nameTypes = new ConcurrentHashMap<>();

    /**
     * Applies special merge rules for two keys and returns the adjusted local item, or null when
     * no rule applies. firstOpen becomes true if either side is true, and firstTime takes the
     * earlier of two positive times; for example, 1000 and 800 give 800. A zero or negative time
     * on either side, or mismatched item classes, also yield null. local must not be null because
     * its key is read first.
     */
    public static SyncPrefItem mergeItems(SyncPrefItem local, SyncPrefItem remote) {
        if (toPrefKey("firstOpen").equals(local.getPrefKey())) {
            if (local instanceof SyncPrefItemBool && remote instanceof SyncPrefItemBool) {
                boolean localFirstOpen = ((SyncPrefItemBool) local).getValue();
                boolean remoteFirstOpen = ((SyncPrefItemBool) remote).getValue();
                local.setPrefValue(localFirstOpen || remoteFirstOpen);
                return local;
            }
        } else if (toPrefKey("firstTime").equals(local.getPrefKey())) {
            if (local instanceof SyncPrefItemLong &&remote instanceof SyncPrefItemLong ) {
                long localFirstOpen = ((SyncPrefItemLong) local).getValue();
                long remoteFirstOpen = ((SyncPrefItemLong) remote).getValue();
                if(localFirstOpen > 0 && remoteFirstOpen > 0){
                    local.setPrefValue(Math.min(localFirstOpen,remoteFirstOpen));
                    return local;
                }
            }
        }
        return null;
    }

    /**
     * Each call builds a new Gson. The deserializer reads the integer "type" member to choose the
     * concrete subclass. The serializer uses the item's own type code, so subclass fields are
     * written. An unknown code maps to a null class.
     */
    public static Gson createGson() {
        return new GsonBuilder().serializeSpecialFloatingPointValues()
        .registerTypeAdapter(new TypeToken<SyncPrefItem>() {}.getType(),
                (JsonDeserializer<SyncPrefItem>) (json, typeOfT, context) -> {
                    JsonElement element = json.isJsonNull() ? null : json
                            .getAsJsonObject();
                    if (element == null) {
                        return null;
                    }
                    JsonObject jsonObject = element.getAsJsonObject();// json里面小写
                    if(jsonObject != null){
                        int jsonType = jsonObject.get("type").getAsInt();
                        Class clazz = getItemClass(jsonType);
                        return context.deserialize(jsonObject, clazz); // 正确的，需要的返回的对象  json串
                    }
                    return null;
                })
        .registerTypeAdapter(new TypeToken<SyncPrefItem>() {}.getType(),
                (JsonSerializer<SyncPrefItem>) (src, typeOfSrc, context) -> {
                    // 根据不同的对象类型serialize不同的Java对象
                    int type = src.getItemType();
                    Class clazz = getItemClass(type);
                    return context.serialize(src,clazz);
                })
        .create();
    }

    /**
     * Returns null for any code outside 1 to 5.
     */
    public static Class getItemClass(int type) {
        Class clazz = null;
        if (1 == type) {
            clazz = SyncPrefItemInt.class;
        } else if (2 == type) {
            clazz = SyncPrefItemLong.class;
        } else if (3 == type) {
            clazz = SyncPrefItemString.class;
        } else if (4 == type) {
            clazz = SyncPrefItemFloat.class;
        } else if (5 == type) {
            clazz = SyncPrefItemBool.class;
        }
        return clazz;
    }

    public SyncPrefItemHelper() {
        loadDefaults();
    }

    public static SyncPrefItemHelper getInstance() {
        if (instance == null) {
            synchronized (SyncPrefItemHelper.class) {
                if (instance == null) {
                    instance = new SyncPrefItemHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The stored item must be a SyncPrefItemLong, otherwise the cast throws ClassCastException;
     * the default is used only when no item exists.
     */
    public static long getLong(@NonNull String key, long defaultValue) {
        SyncPrefItem item = getInstance().getItem(key);
        if (item != null) {
            return ((SyncPrefItemLong) item).getValue();
        }
        return defaultValue;
    }

    public static String toPrefKey(@NonNull String key) {
        return "sfi_" + key;
    }

    public static String getString(@NonNull String key) {
        return getString(key, null);
    }

    /**
     * Same rule as getLong: the item must be a SyncPrefItemString.
     */
    public static String getString(@NonNull String key, String defaultValue) {
        SyncPrefItem item = getInstance().getItem(key);
        if (item != null) {
            return ((SyncPrefItemString) item).getValue();
        }
        return defaultValue;
    }

    public static void putInt(@NonNull String key, int newValue) {
        getInstance().putItem(1, key, newValue);
    }

    public static void putLong(@NonNull String key, long newValue) {
        getInstance().putItem(2, key, newValue);
    }

    public static void putString(@NonNull String key, String newValue) {
        getInstance().putItem(3, key, newValue);
    }

    @Nullable
    public SyncPrefItem createItem(int type, @NonNull String key, Object value) {
        SyncPrefItem result = null;
        if (1 == type) {
            result = new SyncPrefItemInt(key, ((int) value), System.currentTimeMillis());
        } else if (2 == type) {
            result = new SyncPrefItemLong(key, ((long) value), System.currentTimeMillis());
        } else if (3 == type) {
            result = new SyncPrefItemString(key, ((String) value), System.currentTimeMillis());
        } else if (4 == type) {
            result = new SyncPrefItemFloat(key, ((float) value), System.currentTimeMillis());
        } else if (5 == type) {
            result =
                    new SyncPrefItemBool(key, ((boolean) value), System.currentTimeMillis());
        }
        return result;
    }

    @Nullable
    public SyncPrefItem getItem(@NonNull String key) {
        // For example, key "pet_name" is looked up as "sfi_pet_name" in both the cache and
        // preferences.
        SyncPrefItem item = itemCache.get(toPrefKey(key));
        if (item == null) {
            String json = SharedPrefUtils.getString(toPrefKey(key));
            // Blank or empty-object JSON counts as no saved item; a parsed item is cached so later
            // reads skip parsing.
            if (!StringUtils.isBlank(json) && !"{}".equals(json)) {
                item = createGson().fromJson(json, SyncPrefItem.class);
                itemCache.put(toPrefKey(key), item);
            }
            // Legacy fallback: only registered names are consulted, and an item is produced only
            // when the unprefixed preference differs from the registered default. Items built here
            // are returned uncached and stamped with the current time. They become persisted only
            // once putItem saves them.
            if (item == null) {
                PrefItemNameType nameType = nameTypes.get(key);
                if (nameType != null) {
                    if ("petact_claim_time".equals(key)) {
                        // This key takes its value from a differently named long preference, and
                        // uses it only when it is positive.
                        long time = SharedPrefUtils.getLong("pet_action_time_xizao");
                        if (time > 0) {
                            return new SyncPrefItemLong(toPrefKey(key),time, System.currentTimeMillis());
                        }
                    } else {
                        int type = nameType.getType();
                        if (1 == type) {
                            Integer defaultValue = (Integer) nameType.getDefValue();
                            if (defaultValue != null) {
                                int value = SharedPrefUtils.getInt(key, defaultValue);
                                // Unlike the other types, the int branch assigns item and falls
                                // through to the final return, with the same uncached result.
                                if (defaultValue.intValue() != value) {
                                    item = new SyncPrefItemInt(toPrefKey(key),value, System.currentTimeMillis());
                                }
                            }
                        } else if (2 == type) {
                            Long defaultValue = (Long) nameType.getDefValue();
                            if (defaultValue != null) {
                                long value = SharedPrefUtils.getLongOr(key, defaultValue);
                                if (value != defaultValue.longValue()) {
                                    return new SyncPrefItemLong(toPrefKey(key),value, System.currentTimeMillis());
                                }
                            }
                        } else if (3 == type) {
                            String defaultValue = (String) nameType.getDefValue();
                            if (defaultValue != null) {
                                String value = SharedPrefUtils.getStringOr(key, defaultValue);
                                if (!StringUtils.equalsSafe(defaultValue, value)) {
                                    return new SyncPrefItemString(toPrefKey(key),value, System.currentTimeMillis());
                                }
                            }
                        } else if (4 == type) {
                            Float defaultValue = (Float) nameType.getDefValue();
                            if (defaultValue != null) {
                                float value = SharedPrefUtils.getFloat(key, defaultValue);
                                // compareTo treats NaN as equal to NaN and 0.0 as distinct from
                                // -0.0, unlike ==.
                                if (defaultValue.compareTo(value) != 0) {
                                    return new SyncPrefItemFloat( toPrefKey(key),value, System.currentTimeMillis());
                                }
                            }
                        } else if (5 == type) {
                            Boolean defaultValue = (Boolean) nameType.getDefValue();
                            if (defaultValue != null) {
                                boolean value = SharedPrefUtils.getBooleanOr(key, defaultValue);
                                if (defaultValue.booleanValue() != value) {
                                    return new SyncPrefItemBool(toPrefKey(key),value, System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }
            }
        }
        return item;
    }

    /**
     * Collects only registered names that currently resolve to an item, so keys still at their
     * default are left out.
     */
    public List getAllItems() {
        List items = new ArrayList();
        for (String key: nameTypes.keySet()) {
            SyncPrefItem item = SyncPrefItemHelper.getInstance().getItem(key);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Rebuilds the registry from scratch; the local list shadows the field, hence the explicit
     * this. The firstTime default is captured at the moment of this call.
     */
    public final void loadDefaults() {
        nameTypes.clear();
        List<PrefItemNameType> nameTypes = new ArrayList<>();
        nameTypes.add(new PrefItemNameType(3, "pet_name", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_scene", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_suit_hat", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_suit_coat", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_suit_pants", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_suit_shoes", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_suit_neck", ""));
        nameTypes.add(new PrefItemNameType(3, "pet_suit_eye", ""));

        nameTypes.add(new PrefItemNameType(2, "petact_claim_time", 0L));
        nameTypes.add(new PrefItemNameType(5, "firstOpen", false));
        nameTypes.add(new PrefItemNameType(2, "firstTime", System.currentTimeMillis()));

        for (PrefItemNameType type : nameTypes) {
            this.nameTypes.put(type.getName(), type);
        }
    }

    /**
     * For an existing item the type argument is ignored: the value is overwritten and the update
     * time refreshed. Otherwise a new item with the current time is created under the prefixed
     * key. Either way the item is then cached and written.
     */
    public final void putItem(int type, @NonNull String key, Object value) {
        SyncPrefItem item = getInstance().getItem(key);
        if (item == null) {
            item = createItem(type, toPrefKey(key), value);
        } else {
            item.setPrefValue(value);
            item.setUpdateTime(System.currentTimeMillis());
        }
        saveItem(item);
    }

    /**
     * The cache is updated even when the JSON is blank or an empty object, in which case nothing
     * is written to preferences.
     */
    public void saveItem(SyncPrefItem item) {
        if (item != null) {
            itemCache.put(item.getPrefKey(), item);
            String json = createGson().toJson(item, SyncPrefItem.class);
            if (!StringUtils.isBlank(json) && !"{}".equals(json)) {
                SharedPrefUtils.putString(item.getPrefKey(), json);
            }
        }
    }

}
