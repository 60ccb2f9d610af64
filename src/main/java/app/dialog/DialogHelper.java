/*
 * Builds and shows configurable AlertDialogs from a custom view or a layout id. It then binds a
 * title, message, buttons, an edit box with a character counter, a progress bar, a picture and a
 * selectable list into view ids held by a Builder. createBuilder returns a Builder preset with
 * default ids. Callers set texts and options, and create() inflates the view, shows the dialog,
 * sizes the window and calls bindViews, which routes clicks to onButtonClick. User events reach
 * one Callback: button index, list or switch check changes, and the created, shown and dismissed
 * stages. isDialogShowing and dismissSafely guard dismissal against a finishing or destroyed
 * activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.R;
import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.adapter.ItemListAdapter;
import com.lorberio.libbase.ui.view.MaxHeightRecyclerView;

import java.util.List;
import java.util.Locale;

import app.intent.ScreenUtils;
import app.intent.ViewUtils;

public abstract class DialogHelper {

    /**
     * Returns true only when the activity is non-null, not finishing and not destroyed, and the
     * dialog is non-null and showing; any exception thrown during these checks yields false.
     */
    public static boolean isDialogShowing(Activity activity, Dialog dialog) {
        try {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
            if (dialog == null || !dialog.isShowing()) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }


    /**
     * Dismisses only when isDialogShowing is true, and swallows any exception from dismiss, so
     * callbacks can call it without first checking the dialog's state.
     */
    public static void dismissSafely(Activity activity, Dialog dialog) {
        try {
            if (isDialogShowing(activity, dialog)) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 创建一个Builder
     *
     * @param activity activity
     * @return 设置好默认控件id的builder
     */
    public static DialogHelper.Builder createBuilder(Activity activity) {
        //默认提供的一些控件
        return new DialogHelper.Builder(activity)
                .setTitleId(R.id.dialog_title)
                .setDescId(R.id.dialog_desc)
                .setEditId(R.id.dialog_edit)
                .setEditCountId(R.id.dialog_edit_count)
                .setEditLimitId(R.id.dialog_edit_limit)
                .setPicId(R.id.dialog_pic)
                .setConfirmId(R.id.dialog_confirm)
                .setCancelId(R.id.dialog_cancel)
                .setCloseId(R.id.dialog_close)
                .setProgressBarId(R.id.dialog_progressbar)
                .setProgressTextId(R.id.dialog_progress_text)
                .setRecyclerId(R.id.dialog_recyclerview)
                .setSwitchId(R.id.dialog_switch)
                .setCoverId(R.id.dialog_item_content)
                .setItemIconId(R.id.dialog_item_icon)
                .setItemTitleId(R.id.dialog_item_title)
                .setItemDescId(R.id.dialog_item_desc)
                .setCheckId(R.id.dialog_item_check)
                .setItemClickId(R.id.dialog_item_cover)
                .setCheckContainerId(R.id.dialog_item_more)
                ;
    }

    //创建一个通用的dialog,可以传入自定义的contentView,或者传入布局id
    public static class Builder {
        /**
         * Every view lookup, keyboard call and dismiss goes through this activity, and create()
         * returns null when it is finishing or destroyed.
         */
        public Activity activity;

        /**
         * Gets the current length, then maxLength; for 5 of 50 characters the default gives
         * "05/50", and values of 100 or more print in full.
         */
        public String countFormat = "%1$02d/%2$02d";

        /**
         * Fields ending in Res are resource ids passed alongside the matching CharSequence fields
         * to the holder's setters; fields ending in Id name views looked up in the content view.
         */
        public int titleRes;
        public int descRes;
        public int hintRes;
        public int editTextRes;
        public int confirmRes;
        public int cancelRes;
        public int progressTextRes;
        public int picResId;
        public int limitRes;
        public int titleId;
        public int descId;
        public int editId;
        public int editCountId;
        public int editLimitId;
        public int picId;
        public int confirmId;
        public int cancelId;
        public int closeId;
        public int progressBarId;
        public int progressTextId;
        public int itemLayoutId;
        public int checkId;
        public int coverId;
        public int itemIconId;
        public int itemTitleId;
        public int itemDescId;
        public int itemClickId;
        public int recyclerId;
        public int switchId;
        public int checkContainerId;
        /**
         * Extra view ids whose clicks go to clickListener; they neither hide the keyboard nor
         * dismiss the dialog.
         */
        public int[] clickIds;

        public CharSequence message;
        public CharSequence confirmText;
        public CharSequence cancelText;
        public CharSequence progressText;
        public CharSequence limitText;

        public CharSequence title;
        public CharSequence hint;
        public CharSequence editText;


        /**
         * Both default to false, so bindViews passes false for the close view and the progress bar
         * unless they are enabled.
         */
        public boolean progressVisible;
        public boolean closeVisible;

        /**
         * Passed to setVisible for every row's check container by BaseSelectAdapter; false by
         * default.
         */
        public boolean checkVisible;

        /**
         * Applied with setCanceledOnTouchOutside in create(), after bindViews.
         */
        public boolean cancelableOnTouchOutside = true;
        public boolean dismissOnClick = true;
        /**
         * When true, the width is the full screen width even on large screens; heightRatio also
         * needs it.
         */
        public boolean fullWidth;
        /**
         * Any negative value skips the length filter and hides the counter and limit views; 0 or
         * more enables both.
         */
        public int maxLength = -1;
        public int layoutId;

        /**
         * 0 leaves the window's default gravity in place.
         */
        public int gravity;
        /**
         * Chooses setVisible over setVisibleInPlace when toggling the limit view in bindEditText.
         */
        public boolean useSetVisible;
        /**
         * Fraction of the screen height: 0.6 on a 2000 px screen gives 1200 px. At 0, the height
         * is left as it is.
         */
        public float heightRatio;
        /**
         * Applied only when above 0; otherwise the window's own dim level stays.
         */
        public float dimAmount;
        public Drawable backgroundDrawable;
        /**
         * Takes precedence over layoutId in create(); layoutId is inflated only when this is null.
         */
        public View customView;
        public Callback callback;
        public DialogInterface.OnKeyListener keyListener;
        public View.OnClickListener clickListener;

        /**
         * Must hold only ListItem objects, because bindRecycler and the adapters cast each
         * element.
         */
        public List items;
        public BaseSelectAdapter adapter;


        public Builder(Activity activity) {
            this.activity = activity;
        }
        //列表项的布局
        public Builder setItemLayoutId(int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
            return this;
        }
        public int getItemLayoutId(){
            return itemLayoutId;
        }
        public Builder setCheckId(int checkId) {
            this.checkId = checkId;
            return this;
        }
        public int getCheckId(){
            return checkId;
        }
        public Builder setCoverId(int coverId) {
            this.coverId = coverId;
            return this;
        }
        public int getCoverId(){
            return coverId;
        }
        public Builder setItemIconId(int itemIconId) {
            this.itemIconId = itemIconId;
            return this;
        }
        public int getItemIconId(){
            return itemIconId;
        }
        public Builder setItemTitleId(int itemTitleId) {
            this.itemTitleId = itemTitleId;
            return this;
        }
        public int getItemTitleId(){
            return itemTitleId;
        }

        public Drawable getBackgroundDrawable() {
            return backgroundDrawable;
        }

        public Builder setItemDescId(int itemDescId) {
            this.itemDescId = itemDescId;
            return this;
        }
        public int getItemDescId(){
            return itemDescId;
        }
        public boolean isCheckVisible(){
            return checkVisible;
        }
        public Builder setCheckContainerId(int checkContainerId) {
            this.checkContainerId = checkContainerId;
            return this;
        }
        public int getCheckContainerId(){
            return checkContainerId;
        }
        //点击该控件即切换本行的选中状态
        public Builder setItemClickId(int itemClickId) {
            this.itemClickId = itemClickId;
            return this;
        }
        public int getItemClickId(){
            return itemClickId;
        }

        public Builder setItems(List items) {
            this.items = items;
            return this;
        }

        /**
         * Links the adapter back to this builder. The adapter reads the row view ids at bind time,
         * so ids set after this call still apply.
         */
        public Builder setAdapter(BaseSelectAdapter adapter) {
            this.adapter = adapter;
            if (adapter != null){
                adapter.setBuilder(this);
            }
            return this;
        }

        //回调,用于处理点击等事件
        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        //弹框高度:屏幕高度的比例,仅在fullWidth时生效
        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        //点击确认、取消、关闭、图片之后是否关闭弹窗
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        //点击外部区域是否可取消
        public Builder setCancelable(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        //按键监听,返回true时关闭弹窗
        public Builder setKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        //输入字数的格式,参数为当前长度和最大长度
        public Builder setCountFormat(String countFormat) {
            this.countFormat = countFormat;
            return this;
        }

        public Builder setGravity2(int gravity) {
            this.gravity = gravity;
            return this;
        }

        //こ:填入布局
        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        //こ:可控制进度条显示
        public Builder setProgressVisible(boolean visible) {
            this.progressVisible = visible;
            return this;
        }

        //こ:可修改进度条描述
        public Builder setProgressTextRes(int info) {
            this.progressTextRes = info;
            return this;
        }

        public Builder setProgressTextId(int progressTextId) {
            this.progressTextId = progressTextId;
            return this;
        }
        //こ:是否需要关闭按钮
        public Builder setCloseVisible(boolean visible) {
            this.closeVisible = visible;
            return this;
        }

        //こ:描述内容
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setDescRes(int res) {
            this.descRes = res;
            return this;
        }

        //こ:填入进度条id
        public Builder setProgressBarId(int progressBarId) {
            this.progressBarId = progressBarId;
            return this;
        }

        //こ:填入关闭按钮id
        public Builder setCloseId(int closeId) {
            this.closeId = closeId;
            return this;
        }

        //こ:填入取消按钮id
        public Builder setCancelId(int cancelId) {
            this.cancelId = cancelId;
            return this;
        }

        //こ:填入确认按钮id
        public Builder setConfirmId(int confirmId) {
            this.confirmId = confirmId;
            return this;
        }

        //こ:填入确认按钮
        public Builder setConfirmText(CharSequence s) {
            this.confirmText = s;
            return this;
        }

        public Builder setConfirmRes(int res) {
            this.confirmRes = res;
            return this;
        }

        //こ:取消按钮
        public Builder setCancelText(CharSequence s) {
            this.cancelText = s;
            return this;
        }

        public Builder setCancelRes(int res) {
            this.cancelRes = res;
            return this;
        }

        //こ:填入显示输入字数的控件Id
        public Builder setEditCountId(int editCountId) {
            this.editCountId = editCountId;
            return this;
        }

        //こ:填入达到字数上限时显示的控件Id
        public Builder setEditLimitId(int editLimitId) {
            this.editLimitId = editLimitId;
            return this;
        }

        public Builder setDescId(int descId) {
            this.descId = descId;
            return this;
        }

        //こ:填入内容图片ID
        public Builder setPicId(int id) {
            this.picId = id;
            return this;
        }

        //こ:填入输入框最大输入长度
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        //こ:输入框文本
        public Builder setEditText(CharSequence s) {
            this.editText = s;
            return this;
        }

        //こ:填入输入框ID
        public Builder setEditId(int id) {
            this.editId = id;
            return this;
        }

        public Builder setHintRes(int res) {
            this.hintRes = res;
            return this;
        }

        //こ:输入框内容提示
        public Builder setHint(CharSequence s) {
            this.hint = s;
            return this;
        }

        public Builder setLimitRes(int res) {
            this.limitRes = res;
            return this;
        }

        public Builder setTitle(CharSequence t) {
            this.title = t;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }
        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }
        //こ:是否是整个屏幕的宽度
        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        //こ:自定义View
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setRecyclerId(int id){
            this.recyclerId = id;
            return this;
        }
        public Builder setSwitchId(int id){
            this.switchId = id;
            return this;
        }

        //こ:对话框关闭时通知回调
        public final void onDismiss(AlertDialog dialog, AdapterViewHolder helper, DialogInterface dialogInterface) {
            // Passes the callback the same dialog and holder that create() built, so it can read
            // the final view state, such as typed text.
            Callback callback = this.callback;
            if (callback != null) {
                callback.onDismissed(dialog, helper);
            }
        }

        /**
         * Reached only after an adapter has stored the new state in the item, so item.isChecked()
         * is already the new value.
         */
        public final void onItemClick(AlertDialog dialog, ListItem item, int position) {
            if (callback != null) {
                callback.onChecked(dialog, item, item.isChecked());
            }
        }

        public final void onSwitchChanged(AdapterViewHolder helper, MaxHeightRecyclerView view, AlertDialog dialog, CompoundButton button, boolean checked) {
            // Switch 改变之后，更新RecyclerView 的样式和拦截状态
            helper.setAlpha(view, checked?1.0f:0.5f);
            // While the switch is off, the list is drawn at half alpha and setIntercept(true) is
            // passed; turning the switch on restores full alpha and false.
            view.setIntercept(!checked);
            Callback callback = this.callback;
            if (callback != null) {
                // A null item tells the callback that the change came from the switch, not from a
                // row.
                callback.onChecked(dialog, null, checked);
            }
        }

        //こ:按钮点击事件，主要是处理一些固定点击事件
        public final void onButtonClick(AlertDialog dialog, AdapterViewHolder helper, View view) {
            Callback callback = this.callback;
            if (callback != null) {
                // Index passed to onButtonClicked: confirm 0, cancel 1, close 2, picture 3. A tap
                // on the cancel view calls onButtonClicked(dialog, helper, 1). The ids are
                // compared in this order, so if two share an id the earlier index wins.
                if (confirmId == view.getId()) {
                    callback.onButtonClicked(dialog, helper, 0);
                } else if (cancelId == view.getId()) {
                    callback.onButtonClicked(dialog, helper, 1);
                } else if (closeId == view.getId()) {
                    callback.onButtonClicked(dialog, helper, 2);
                } else if (picId == view.getId()){
                    callback.onButtonClicked(dialog, helper, 3);
                }
            }
            // The keyboard is hidden on every tap of these views, even when there is no callback
            // or no dismissal follows.
            View editView = helper.findView(editId);
            if (editView != null){
                ViewUtils.hideKeyboard(editView);
            }


            // The flag is read after the callback runs, so a callback that changes dismissOnClick
            // affects this tap, and the callback always sees the dialog still showing.
            if (dismissOnClick) {
                dismissSafely(activity, dialog);
            }
        }

        public final void bindRecycler(AlertDialog dialog, AdapterViewHolder helper) {
            // Returns early when the layout has no view at recyclerId; any view found there must
            // be a MaxHeightRecyclerView for the cast to succeed.
            MaxHeightRecyclerView mRecyclerView = (MaxHeightRecyclerView) helper.findView(recyclerId);
            if (mRecyclerView == null){
                return;
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            // Without an adapter, the list gets only a layout manager, but the items are still
            // scanned and the switch is still bound.
            ItemListAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setDataList(items);
                // Row clicks reported by the adapter go to onItemClick, which forwards them to
                // Callback.onChecked.
                adapter.setOnItemClickListener((item, position) -> onItemClick(dialog, (ListItem) item, position));
                mRecyclerView.setAdapter(adapter);
            }
            // flag becomes true if any item is checked; items with states false, true, false stop
            // at index 1 with flag true.
            boolean flag = false;
            for (Object o : items) {
                ListItem item = (ListItem) o;
                if (item.isChecked()) {
                    flag = true;
                    break;
                }
            }
            if (helper.findView(switchId) != null) {
                // 有开关时，只有存在选中项列表才可用
                helper.setAlpha(mRecyclerView, flag ? 1.0f : 0.5f);
                mRecyclerView.setIntercept(!flag);
                // The switch's starting state is set before its listener is attached, so this
                // setup is not reported to onSwitchChanged.
                helper.setChecked(switchId, flag);
                helper.setOnCheckedChangeListener(switchId, (button, checked) -> onSwitchChanged(helper, mRecyclerView, dialog, button, checked));
            }
        }
        public final void bindEditText(AlertDialog dialog, AdapterViewHolder helper) {
            helper.setTextAlwaysShow(editId, editTextRes, editText);
            helper.setEditTextSelectionEnd(editId);
            helper.setTextHint(editId, hintRes, hint);
            helper.setText(editLimitId, limitRes, limitText);
            // When maxLength is 0 or more, the layout must have an EditText at editId, because the
            // filter and watcher below are installed on it.
            final EditText editText = (EditText) helper.findView(editId);

            // maxLength 0 still installs a filter that rejects all typing, and it shows the limit
            // view at once because 0 >= 0.
            if (maxLength >= 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                String desc = helper.getText(editId);
                // The counter starts from the preset text: preset "abc" with maxLength 10 shows
                // "03/10" with the default format.
                helper.setText(editCountId, String.format(Locale.getDefault(), countFormat, desc == null ? 0 : desc.length(), maxLength));
                if (useSetVisible) {
                    // The limit view shows once the length reaches maxLength, so at 10 of 10 and
                    // not at 9.
                    helper.setVisible(editLimitId, desc != null && desc.length() >= maxLength);
                } else {
                    helper.setVisibleInPlace(editLimitId, desc != null && desc.length() >= maxLength);
                }
                helper.setVisible(editCountId, true);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the builder's maxLength field on each change, so the counter and
                        // limit view follow the field's current value, while the filter keeps the
                        // value installed above.
                        boolean tooMuch = s != null && s.length() >= maxLength;
                        if (useSetVisible) {
                            helper.setVisible(editLimitId, tooMuch);
                        } else {
                            helper.setVisibleInPlace(editLimitId, tooMuch);
                        }
                        // The counter uses the same format and locale as the initial value, so it
                        // does not change style when typing begins.
                        helper.setText(editCountId, String.format(Locale.getDefault(), countFormat, s != null ? s.length() : 0, maxLength));

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                // With no limit, the counter and limit views are hidden even if a limit text was
                // set.
                helper.setVisible(editCountId, false);
                helper.setVisible(editLimitId, false);
            }
        }

        /**
         * The list and edit text bind before the plain texts. Buttons and the picture route
         * through onButtonClick; clickIds go only to clickListener.
         */
        // ---- the names callers use for the members above

        public Builder setTitle(int titleRes) {
            // The int overloads store resource ids, so an int argument picks these rather than the
            // CharSequence setters.
            return setTitleRes(titleRes);
        }

        public Builder setMessage(int descRes) {
            return setDescRes(descRes);
        }

        public Builder setConfirm(int res) {
            return setConfirmRes(res);
        }

        /**
         * setConfirm, setPositive and setPositiveText all store confirmRes, so the last of them
         * called wins.
         */
        public Builder setPositive(int res) {
            return setConfirmRes(res);
        }

        public Builder setPositiveText(int res) {
            return setConfirmRes(res);
        }

        /**
         * setNegative and setNegativeText both store cancelRes.
         */
        public Builder setNegative(int res) {
            return setCancelRes(res);
        }

        public Builder setNegativeText(int res) {
            return setCancelRes(res);
        }

        public Builder setConfirmButtonId(int id) {
            return setConfirmId(id);
        }

        public Builder setCancelButtonId(int id) {
            return setCancelId(id);
        }

        public Builder setEditHint(int res) {
            return setHintRes(res);
        }

        /**
         * Stores limitRes, the text shown in the limit view, not a view id.
         */
        public Builder setLimitTipId(int res) {
            return setLimitRes(res);
        }

        public Builder setView(View view) {
            return setCustomView(view);
        }

        public Builder setLayout(int layoutId) {
            return setLayoutId(layoutId);
        }

        /**
         * Only stores the flag; create() applies it to the dialog.
         */
        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setAutoDismiss(boolean dismissOnClick) {
            return setDismissOnClick(dismissOnClick);
        }

        public Builder setListener(Callback callback) {
            return setCallback(callback);
        }

        public Builder setDialogListener(Callback callback) {
            return setCallback(callback);
        }

        /**
         * Both just call create(), which already shows the dialog, so they return null in the same
         * cases.
         */
        public AlertDialog show() {
            return create();
        }

        public AlertDialog build() {
            return create();
        }

        /** Binds the dialog's views into a view the caller already shows (no AlertDialog of its own). */
        public void attachTo(AlertDialog dialog, AdapterViewHolder helper) {
            // Unlike create(), this installs no dismiss, show or key listeners and does no window
            // sizing; only onCreated is reported.
            bindViews(dialog, helper);
            if (callback != null) {
                callback.onCreated(dialog, helper);
            }
        }

        public void bindViews(AlertDialog dialog, AdapterViewHolder helper) {
            // The list binds first and the edit box second, so list clicks and the counter are
            // wired before any texts are set.
            bindRecycler(dialog,helper);
            bindEditText(dialog, helper);
            helper.setText(titleId, titleRes, title);
            helper.setText(descId, descRes, message);

            helper.setText(confirmId, confirmRes, confirmText);
            helper.setText(cancelId, cancelRes, cancelText);
            helper.setText(progressTextId, progressTextRes, progressText);

            // These use setVisibleInPlace, while the edit counter uses setVisible.
            helper.setVisibleInPlace(closeId, closeVisible);
            helper.setVisibleInPlace(progressBarId, progressVisible);

            helper.setImageResource(picId,picResId);

            // Only these four ids route through onButtonClick, so only they report a button index,
            // hide the keyboard and dismiss on click.
            helper.setViewsOnClickListener(view -> onButtonClick(dialog, helper, view), confirmId, cancelId, closeId, picId);
            helper.setViewsOnClickListener(clickListener, clickIds);
        }

        public final boolean onKey(AlertDialog dialog, DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            // keyListener is called without a null check; create() installs this handler only when
            // keyListener is set.
            boolean dismiss = keyListener.onKey(dialogInterface, i, keyEvent);
            if (dismiss) {
                // A true result both dismisses the dialog and consumes the key.
                dismissSafely(activity, dialog);
            }
            return dismiss;
        }

        //こ:创建dialog
        public AlertDialog create() {
            // Returns null without showing a dialog when the activity is finishing or destroyed,
            // or when neither customView nor layoutId gives a view, so callers must check the
            // result for null.
            if (activity.isFinishing()) {
                return null;
            }
            if (activity.isDestroyed()) {
                return null;
            }
            View contentView = customView;
            if (contentView == null && layoutId != 0) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated with a null parent, so the root's layout_ attributes are not applied;
                // the window sizing below sets the width.
                contentView = inflater.inflate(layoutId, null);
            }
            if (contentView == null) {
                return null;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(contentView)
                    .create();
            // Gravity is set on the window before show(), so the first frame already uses it.
            if (gravity != 0) {
                dialog.getWindow().setGravity(gravity);
            }
            // One holder wraps the content view and is shared by every listener and callback of
            // this dialog, so all of them see the same views.
            AdapterViewHolder helper = new AdapterViewHolder(contentView);
            // Both listeners are set before show(), so this first showing already reports onShown.
            dialog.setOnDismissListener(dialogInterface -> onDismiss(dialog, helper, dialogInterface));
            dialog.setOnShowListener(dialogInterface -> {
                if (callback != null) {
                    callback.onShown(dialog, helper);
                }
            });
            dialog.show();
            // Sizing follows show(), so the values below are applied to the window that is
            // displayed.
            Window window = dialog.getWindow();
            if (window != null) {
                // With a transparent window background, only the content view's own background is
                // drawn.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                try {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // 设置宽度: 大屏且非全宽时最多480dp,否则为屏幕宽度
                    int width = ScreenUtils.getScreenWidth();
                    // Starts from the smaller of 480dp and the screen width. If 480dp is 720 px on
                    // a 1600 px wide screen, a large screen without fullWidth keeps 720; every
                    // other case resets it to 1600.
                    layoutParams.width = Math.min(ScreenUtils.dpToPxInt(480), width);
                    if (!fullWidth && ScreenUtils.isLargeScreen(activity)) {
                        layoutParams.width = layoutParams.width;
                    } else {
                        layoutParams.width = width;
                    }
                    // 设置高度
                    if (heightRatio != 0 && fullWidth) {
                        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * heightRatio);
                    }
                    // An exception while sizing is swallowed, leaving the window at its default
                    // size.
                    window.setAttributes(layoutParams);
                } catch (Exception ignore) {
                }
                // 设置背景颜色层的透明度
                try {
                    if (dimAmount > 0) {
                        window.setDimAmount(dimAmount);
                    }
                } catch (Exception ignore) {
                }
            }
            // Views are bound after show and sizing, then onCreated runs, so the callback can
            // override any bound text or visibility.
            bindViews(dialog, helper);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            if (callback != null) {
                callback.onCreated(dialog, helper);
            }
            if (keyListener != null) {
                // Installed only when a key listener exists, because onKey calls it directly.
                dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onKey(dialog, dialogInterface, i, keyEvent));
            }
            return dialog;
        }
    }

    //对话框事件回调
    public abstract static class Callback {
        public void onCreated(AlertDialog dialog, AdapterViewHolder helper) {
        }

        public void onShown(AlertDialog dialog, AdapterViewHolder helper) {
        }

        public void onDismissed(AlertDialog dialog, AdapterViewHolder helper) {
        }

        /**
         * which is 0 for confirm, 1 for cancel, 2 for close and 3 for the picture, as chosen in
         * onButtonClick; this is the only method subclasses must implement.
         */
        public abstract void onButtonClicked(AlertDialog dialog, AdapterViewHolder helper, int which);

        /**
         * item is null when the list's switch changed; otherwise it is the row whose state
         * changed, and checked equals item.isChecked().
         */
        public void onChecked(AlertDialog dialog, ListItem item, boolean checked){

        }
    }
}
