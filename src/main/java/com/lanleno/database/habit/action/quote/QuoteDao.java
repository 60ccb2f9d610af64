package com.lanleno.database.habit.action.quote;

import com.lanleno.database.habit.data.BackgroundsBean;

import java.util.HashMap;

/**
 * The quote backgrounds by name. A background is a drawable of the same name; the saved choice is kept
 * by name in SharedPrefUtils, so any name reads back as a background.
 */
public class QuoteDao {

    private static QuoteDao instance;

    private final HashMap<String, BackgroundsBean> backgrounds = new HashMap<>();

    public static synchronized QuoteDao getInstance() {
        if (instance == null) {
            instance = new QuoteDao();
        }
        return instance;
    }

    public synchronized BackgroundsBean getBackground(String bgName) {
        BackgroundsBean bean = backgrounds.get(bgName);
        if (bean == null) {
            bean = new BackgroundsBean(bgName, false, bgName.startsWith("#"), false, bgName);
            backgrounds.put(bgName, bean);
        }
        return bean;
    }

    /** Keeps a chosen background as it was offered (its lightness with it). */
    public synchronized BackgroundsBean putBackground(BackgroundsBean bean) {
        backgrounds.put(bean.getBgName(), bean);
        return bean;
    }
}
