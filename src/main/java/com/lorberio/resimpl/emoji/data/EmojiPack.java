/*
 * Groups emoji entries under a pack name, with a cover icon, a premium flag and a new flag. The
 * list can be filled in three ways. setEmojiList swaps in the caller's list object.
 * setCustomEmojiList and setEmojiUnicodeList clear and refill the current list in place, so a
 * reference taken from getEmojiList sees those two changes but not a later setEmojiList.
 * isPackUpdateAndNoShow combines the new flag with a shared-preferences record keyed by pack name.
 */
package com.lorberio.resimpl.emoji.data;

import com.lanleno.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiPack {
    private List<EmojiEntry> emojiList = new ArrayList<>();
    private String packName;
    private String coverIconName; // 分类封面图片路径
    private boolean packPremium; // 是否是付费资源包，true为付费，false为免费
    private boolean newPack; // 是否是新的emoji包

    public String getCoverIconName() {
        return coverIconName;
    }

    public List<EmojiEntry> getEmojiList() {
        return emojiList;
    }

    /**
     * Returns a fresh list in the original order with hidden entries left out; changing it does
     * not touch the pack.
     */
    public List<EmojiEntry> getEmojiListNoHide() {
        List<EmojiEntry> list = new ArrayList<>();
        for (EmojiEntry emojiEntry : emojiList) {
            if (!emojiEntry.isHide()) {
                list.add(emojiEntry);
            }
        }
        return list;
    }

    public String getPackName() {
        return packName;
    }

    public boolean isNewPack() {
        return newPack;
    }

    public boolean isPackPremium() {
        return packPremium;
    }

    /**
     * True only when the pack is flagged new and preferences have no record of it being shown
     * under its pack name.
     */
    public boolean isPackUpdateAndNoShow(){
        return isNewPack() && !SharedPrefUtils.isEmojiPackShown(packName);
    }

    public void setCoverIconName(String coverIconName) {
        this.coverIconName = coverIconName;
    }

    /**
     * Copies into the existing list rather than keeping the argument; passing the pack's own list
     * would clear it before the copy, leaving it empty.
     */
    public void setCustomEmojiList(List<EmojiEntry> customEmojiList) {
        emojiList.clear();
        emojiList.addAll(customEmojiList);
    }

    /**
     * Keeps the caller's list object itself, so later changes through either reference are shared.
     */
    public void setEmojiList(List<EmojiEntry> emojiList) {
        this.emojiList = emojiList;
    }

    /**
     * Builds all entries before clearing, so each unicode string becomes one non-custom entry, in
     * the same order.
     */
    public void setEmojiUnicodeList(List<String> emojiUnicodeList) {
        List<EmojiEntry> list = new ArrayList<>();
        for (String unicodeStr : emojiUnicodeList) {
            list.add(new EmojiEntry(unicodeStr));
        }
        emojiList.clear();
        emojiList.addAll(list);
    }

    public void setNewPack(boolean newPack) {
        this.newPack = newPack;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPackPremium(boolean packPremium) {
        this.packPremium = packPremium;
    }

    @Override
    public String toString() {
        return "EmojiPack{" +
                "packName='" + packName + '\'' +
                ", coverIconName='" + coverIconName + '\'' +
                ", packPremium=" + packPremium +
                ", newPack=" + newPack +
                ", emojiList=" + emojiList +
                '}';
    }
}
