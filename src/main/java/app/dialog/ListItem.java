/*
 * Data row for the selection dialogs: an id, texts or text resources, an icon, checked, enabled
 * and visible flags, a tag and a free-form extras map. Setters return this so calls can be
 * chained. The adapters read the title, description, icon, checked and visible values while
 * binding, and they write checked back as the user toggles rows.
 */
package app.dialog;

import java.util.HashMap;

public class ListItem {

    public int id;
    public String title;
    public boolean checked;
    public long timestamp; //时间
    public String desc; //描述
    public int titleRes;
    public int descRes;
    public boolean enabled;
    public boolean visible = true; //为true时点击整行可切换选中
    public int tag;  //标记
    public int icon; //图标
    /**
     * final, so the same map stays with the item for its whole life; the raw type accepts any keys
     * and values.
     */
    public final HashMap extras = new HashMap();//额外数据

    public boolean isChecked() {
        return checked;
    }
    public boolean isVisible() {
        return visible;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }
    public int getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }
    public long getTime() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }
    public int getDescRes() {
        return descRes;
    }
    public int getTitleRes() {
        return titleRes;
    }

    public int getIcon() {
        return icon;
    }

    public ListItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }
    public ListItem setTime(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
    public ListItem setVisible(boolean visible){
        this.visible = visible;
        return this;
    }
    public ListItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
    public ListItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
    public ListItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListItem setId(int id) {
        this.id = id;
        return this;
    }
    /**
     * Writes the tag field of this item, not the tag of a view, whatever the parameter is called.
     */
    public ListItem setTag(int id) {
        this.tag = id;
        return this;
    }

    /**
     * Leaves checked false and visible true; every other field keeps its default.
     */
    public ListItem(int id, String title) {
        setId(id);
        setTitle(title);
    }

    public ListItem() {
    }

}
