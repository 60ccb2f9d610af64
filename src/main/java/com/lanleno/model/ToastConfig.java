/*
 * Holds display settings for a message: texts or resource ids for the title, message and buttons,
 * icons, gravity, duration, priority, and flags for cancelling, modality, touch dismissal and
 * visibility. The nested Builder fills one instance through the setters and then hands that same
 * instance back.
 */
package com.lanleno.model;

public class ToastConfig {
    public int priority;
    public String subtitle;
    public int iconResId;
    public String title;
    public int messageResId;
    public String positiveText;
    public String negativeText;
    /**
     * Gravity is stored as a raw int, and its value is not checked.
     */
    public int gravity;
    public int duration;
    public boolean cancelable;
    public boolean dismissOnTouch;
    public boolean modal;
    /**
     * Only visible starts true; every other flag and number starts at false or 0, and every string
     * starts null.
     */
    public boolean visible = true;
    /**
     * titleResId, endIconResId and isVip have no getters or setters, and duration has no setter,
     * so they are read and written through the public fields.
     */
    public int titleResId;
    public int endIconResId;
    public boolean isVip;


    public String getPositiveText() {
        return positiveText;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public int getGravity() {
        return gravity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isModal() {
        return modal;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public ToastConfig() {
    }

    /**
     * The builder covers eleven settings. visible, duration, titleResId, endIconResId and isVip
     * have to be set on the resulting config directly.
     */
    public static class Builder {
        /**
         * Each builder creates one instance when it is constructed; every method writes into it
         * and returns the builder for chaining.
         */
        public final ToastConfig config = new ToastConfig();

        public Builder iconResId(int resId) {
            config.setIconResId(resId);
            return this;
        }

        public Builder priority(int priority) {
            config.setPriority(priority);
            return this;
        }

        public Builder gravity(int gravity) {
            config.setGravity(gravity);
            return this;
        }

        public Builder messageResId(int resId) {
            config.setMessageResId(resId);
            return this;
        }

        public Builder title(String text) {
            config.setTitle(text);
            return this;
        }

        public Builder subtitle(String text) {
            config.setSubtitle(text);
            return this;
        }

        public Builder cancelable(boolean isCancelable) {
            config.setCancelable(isCancelable);
            return this;
        }

        public Builder modal(boolean modal) {
            config.setModal(modal);
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            config.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        public Builder positiveText(String text) {
            config.setPositiveText(text);
            return this;
        }

        public Builder negativeText(String text) {
            config.setNegativeText(text);
            return this;
        }

        // 构建并返回配置实例
        public ToastConfig build() {
            // Returns the held instance itself, not a copy. Builder calls made afterwards change
            // the config already returned, and calling build twice gives the same object.
            return config;
        }
    }
}
