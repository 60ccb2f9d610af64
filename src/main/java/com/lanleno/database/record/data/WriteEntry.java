package com.lanleno.database.record.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The diary part of a mood record or a habit diary: text and image blocks in order, plus audio
 * attachments. The first text block is the title.
 */
public class WriteEntry {
    public List<WriteItem> contentItems = new ArrayList<>();
    public List<MediaBean> audioItems = new ArrayList<>();

    public WriteEntry() {
    }

    public List<WriteItem> getContentItems() {
        return contentItems;
    }

    public void setContentItems(List<WriteItem> contentItems) {
        this.contentItems = contentItems;
    }

    public List<MediaBean> getAudioItems() {
        return audioItems;
    }

    public void setAudioItems(List<MediaBean> audioItems) {
        this.audioItems = audioItems;
    }

    public List<WriteItemImage> getPicItems() {
        List<WriteItemImage> list = new ArrayList<>();
        if (contentItems != null) {
            for (WriteItem item : contentItems) {
                if (item instanceof WriteItemImage) {
                    list.add((WriteItemImage) item);
                }
            }
        }
        return list;
    }

    public WriteItemText getTitleTextItem() {
        if (contentItems != null) {
            for (WriteItem item : contentItems) {
                if (item instanceof WriteItemText) {
                    return (WriteItemText) item;
                }
            }
        }
        return null;
    }

    /**
     * The text of up to maxItems text blocks joined on one line (line breaks become spaces), for
     * a short preview. With skipTitle the first text block, the title, is left out.
     */
    public String getAllTextWithoutRow(int maxItems, boolean skipTitle) {
        StringBuilder builder = new StringBuilder();
        if (contentItems != null) {
            boolean title = skipTitle;
            int count = 0;
            for (WriteItem item : contentItems) {
                if (item instanceof WriteItemText) {
                    if (title) {
                        title = false;
                        continue;
                    }
                    String content = ((WriteItemText) item).getContent();
                    if (content == null || content.trim().isEmpty()) {
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append(' ');
                    }
                    builder.append(content.trim().replaceAll("\\s*\\n\\s*", " "));
                    if (++count >= maxItems) {
                        break;
                    }
                }
            }
        }
        return builder.toString();
    }

    public boolean isEmpty() {
        return (contentItems == null || contentItems.isEmpty()) && (audioItems == null || audioItems.isEmpty());
    }
}
