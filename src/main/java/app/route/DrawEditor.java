/*
 * Runs a drawing screen whose views all come from the host activity's view holder. It connects the
 * toolbar, brush, color and background controls to two brush views, keeps a size and color for
 * each brush type, and saves the result. Touches go to brushView, or to stickerBrushView while the
 * sticker container is shown, and getActiveBrushView chooses between the two for every undo, redo,
 * size and color action. Each brush button switches both views to the same tool, and
 * refreshBrushState then copies that tool's stored size and ink into the active view. saveDrawing
 * captures the rotated 3:4 container, rotates the bitmap and stores it in a habit record or
 * returns it to the calling activity.
 */
package app.route;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.ui.view.BubbleLayout;
import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.draw.DrawBgScreenView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanleno.activity.BaseActivity;
import com.lanleno.activity.HabitActionBaseActivity;
import com.lanleno.activity.HabitActionDrawActivity;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.data.WriteHabitDrawImage;
import com.lanleno.editor.action.layout.ActionDrawBgView;
import com.lanleno.editor.action.model.DrawBgEntry;
import com.lanleno.editor.draw.BezierThreeView;
import com.lanleno.editor.draw.BrushView;
import com.lanleno.utils.BitmapUtils;
import com.lanleno.utils.SharedPrefUtils;
import com.lanleno.view.ColorExtraView;
import com.lanleno.view.ColorPickerView;
import com.zhihu.matisse.internal.entity.Item;

import app.analytics.AnalyticsTracker;
import android.animation.AnimatorListenerAdapter;
import callback.ItemFilter;
import canvas.CanvasChangeListener;
import app.drawbg.DrawBgAdapter;
import app.habit.HabitDataManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import popup.PopupWindowHelper;
import toast.ToastUtils;
import app.intent.ColorUtils;
import app.intent.ScreenUtils;
import app.intent.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DrawEditor implements View.OnClickListener, ColorPickerView.OnColorSelectListener, ItemFilter {

    /**
     * Host activity. It supplies the view holder and is used to open the premium screen, set the
     * result and finish.
     */
    public BaseActivity activity;
    public AdapterViewHolder viewHolder;
    /**
     * Only used to add a number from 0 to 99 to saved file names.
     */
    public Random random = new Random();
    /**
     * A single popup helper is reused; init is called on it again each time a size popup is shown.
     */
    public PopupWindowHelper popupWindow = new PopupWindowHelper();

    public FrameLayout centerLayout;
    public FrameLayout drawContainer;
    public ImageView orientationButton;
    public View orientationGuideLayout;
    public View orientationGuideLayoutBg;
    public View undoButton;
    public View redoButton;
    public BrushView brushView;
    public ColorPickerView colorPicker;
    public ColorExtraView colorExtraView;
    public ColorExtraView colorExtraViewForCanvas;

    public View solidBrushButton;
    public View dottedBrushButton;
    public View eraseBrushButton;
    public View pencilBrushButton;
    public View canvasOptionButton;
    public View penBrushButton;
    public SeekBar brushSizeSeekBar;

    public FrameLayout stickerContainer;
    public BrushView stickerBrushView;

    public ActionDrawBgView actionBgView;
    public DrawBgScreenView bgScreenView;

    /**
     * Value the color picker shows for each brush. Color.TRANSPARENT here means the brush uses a
     * color from the extra panel, and the real color is then kept in the matching field further
     * below.
     */
    public Integer solidBrushColorValue = Color.BLACK;
    public Integer dottedBrushColorValue = Color.BLACK;
    public Integer pencilBrushColorValue = Color.BLACK;
    public Integer eraserBrushColorValue = Color.BLACK;
    public Integer penBrushColorValue = Color.BLACK;

    /**
     * Size for each brush type. The size seek bar writes these, and refreshBrushState pushes the
     * active type's size into its view. Each starts at 20.
     */
    public int solidBrushSize = 20;
    public int dottedBrushSize = 20;
    public int pencilBrushSize = 20;
    public int eraserBrushSize = 20;
    public int penBrushSize = 20;

    /**
     * Ink color applied to each brush view. It differs from the picker value above when that value
     * is TRANSPARENT.
     */
    public Integer solidBrushColor = Color.BLACK;
    public Integer dottedBrushColor = Color.BLACK;
    public Integer pencilBrushColor = Color.BLACK;
    public Integer eraserBrushColor = Color.BLACK;
    public Integer penBrushColor = Color.BLACK;

    /**
     * Downward offset, in pixels, of unselected brush buttons. The selected button sits at 0.
     */
    public int slideOffset = ScreenUtils.dpToPxInt(16);
    /**
     * True while the canvas is in the rotated -90 degree state, which is where resizeCanvas leaves
     * it. The orientation button flips this flag.
     */
    public boolean isPortrait = true;
    /**
     * Scale that makes the rotated container fit its area. resizeCanvas computes it and
     * rotateCanvas reuses it when returning to portrait. It stays 1 until layout has run.
     */
    public float canvasScale = 1f;

    /**
     * drawSource is compared against habitDrawSource. Any other value, including the moodDraw
     * default, skips analytics and the background premium gate, and saving returns a result
     * instead of writing a habit record.
     */
    public final String habitDrawSource = "habitDraw";
    public final String moodDrawSource = "moodDraw";

    public String drawSource;
    /**
     * Record being edited, or null for a new entry. For a new entry, saveDrawing creates the
     * record.
     */
    public HabitRecord habitRecord;

    public DrawEditor(BaseActivity activity) {
        // The one-argument form uses the mood-diary source and no habit record.
        this(activity, "moodDraw");
    }

    public DrawEditor(BaseActivity activity, String drawSource) {
        this(activity, drawSource, null);
    }

    /**
     * Every constructor ends here. initViews runs immediately, so all view fields are set before
     * the editor is returned.
     */
    public DrawEditor(BaseActivity activity, String drawSource, HabitRecord habitRecord) {
        this.activity = activity;
        this.drawSource = drawSource;
        this.habitRecord = habitRecord;
        initViews();
    }

    /**
     * Listener for the main canvas. Each change re-evaluates the undo and redo buttons and the
     * hints. The start of a stroke hides the top and bottom canvas hints at once.
     */
    public CanvasChangeListener brushViewListener = new CanvasChangeListener() {
        @Override
        public void onDrawChanged() {
            updateToolbarState();
        }

        @Override
        public void onDrawStart() {
            viewHolder.setVisible(R.id.draw_canvas_top, false);
            viewHolder.setVisible(R.id.draw_canvas_bottom, false);
        }
    };

    /**
     * Listener for the sticker canvas. Only the toolbar is refreshed, because updateToolbarState
     * already keeps the hints hidden while stickers are shown.
     */
    public CanvasChangeListener stickerBrushViewListener = new CanvasChangeListener() {
        @Override
        public void onDrawChanged() {
            updateToolbarState();
        }

        @Override
        public void onDrawStart() {

        }
    };

    public final void initViews() {
        // The holder is taken from the activity, so the activity's layout must already be set up
        // when this editor is constructed.
        viewHolder = activity.viewHolder;
        // Save, undo, redo, orientation and the panel backdrops all go to onClick, which
        // dispatches on the view id.
        viewHolder.setViewsOnClickListener(this,
                R.id.draw_toolbar_orientation,
                R.id.draw_toolbar_save,
                R.id.draw_toolbar_redo,
                R.id.draw_toolbar_undo,
                R.id.color_extra_panel_bg,
                R.id.color_extra_panel_for_canvas,
                R.id.color_extra_panel_bg_for_canvas);



        centerLayout = (FrameLayout) viewHolder.findView(R.id.draw_center);
        drawContainer = (FrameLayout) viewHolder.findView(R.id.draw_container);
        orientationButton = (ImageView) viewHolder.findView(R.id.draw_toolbar_orientation);
        orientationGuideLayout = viewHolder.findView(R.id.draw_orientation_guide_layout);
        orientationGuideLayoutBg = viewHolder.findView(R.id.draw_orientation_guide_layout_bg);
        undoButton = viewHolder.findView(R.id.draw_toolbar_undo);
        redoButton = viewHolder.findView(R.id.draw_toolbar_redo);

        solidBrushButton = viewHolder.findView(R.id.draw_brush_solid);
        dottedBrushButton = viewHolder.findView(R.id.draw_brush_dotted);
        penBrushButton = viewHolder.findView(R.id.draw_brush_pen);
        pencilBrushButton = viewHolder.findView(R.id.draw_brush_pencil);
        eraseBrushButton = viewHolder.findView(R.id.draw_brush_erase);
        canvasOptionButton = viewHolder.findView(R.id.draw_canvas_option);

        stickerContainer = (FrameLayout) viewHolder.findView(R.id.draw_container_sticker);
        stickerBrushView = (BrushView) viewHolder.findView(R.id.brushDrawingViewSticker);
        stickerBrushView.setBrushViewChangeListener(stickerBrushViewListener);

        colorPicker = (ColorPickerView) viewHolder.findView(R.id.draw_brush_color_pick);
        brushView = (BrushView) viewHolder.findView(R.id.brushDrawingView);

        colorExtraView = (ColorExtraView) viewHolder.findView(R.id.color_extra_rv);
        colorExtraView.setOnColorSelectListener(this::onColorSelected);

        colorExtraViewForCanvas = (ColorExtraView) viewHolder.findView(R.id.color_extra_rv_for_canvas);
        colorExtraViewForCanvas.setOnColorSelectListener(this::onCanvasColorSelected);

        colorPicker.setDefaultColor(Color.BLACK);
        colorPicker.setOnColorSelectListener(this);
        brushView.setBrushDrawingMode(true);
        brushView.setBrushViewChangeListener(brushViewListener);

        orientationButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        solidBrushButton.setOnClickListener(this);
        penBrushButton.setOnClickListener(this);
        dottedBrushButton.setOnClickListener(this);
        pencilBrushButton.setOnClickListener(this);
        eraseBrushButton.setOnClickListener(this);
        canvasOptionButton.setOnClickListener(this);

        // The solid brush starts raised as the selected button, and every other button starts
        // lowered by slideOffset. Later selections animate buttons between these two positions.
        solidBrushButton.setTranslationY(0);
        dottedBrushButton.setTranslationY(slideOffset);
        penBrushButton.setTranslationY(slideOffset);
        pencilBrushButton.setTranslationY(slideOffset);
        eraseBrushButton.setTranslationY(slideOffset);
        canvasOptionButton.setTranslationY(slideOffset);

        orientationGuideLayoutBg.setOnClickListener(this);

        // Run once now so the undo and redo buttons and the canvas hints match the brush views
        // before any stroke.
        updateToolbarState();

        actionBgView = (ActionDrawBgView) viewHolder.findView(R.id.draw_action_bg_view);
        actionBgView.setOnClickListener(this::onActionBgClick);
        actionBgView.setEditorActivity(activity);
        // This editor is the ItemFilter for background picks. They arrive in accept and are
        // handled by handleBackgroundSelection.
        actionBgView.setBackgroundListener(this);

        bgScreenView = (DrawBgScreenView) viewHolder.findView(R.id.draw_bg_screen);

        // The rotation guide appears only once. The flag is stored as soon as the guide is shown,
        // not when it is dismissed.
        if (!SharedPrefUtils.isDrawOriGuide()) {
            if (drawSource.equals(habitDrawSource)) {
                AnalyticsTracker.getInstance().logEvent("habit_draw_rotate_guide_show");
            }
            viewHolder.setVisible(orientationGuideLayoutBg, true);
            viewHolder.setVisible(orientationGuideLayout, true);
            SharedPrefUtils.setDrawOriGuide(true);
        }
        // resizeCanvas needs the real size of centerLayout. With a width and height of 0 the
        // container becomes 0 by 0 and canvasScale becomes NaN, because 0 divided by 0 in float is
        // NaN.
        AdapterViewHolder.executeAfterViewLayout(centerLayout, this::resizeCanvas);

        // When an existing record has a saved drawing, it becomes the brush view's background so
        // the user keeps drawing on top of it. A record without an image passes null.
        if (habitRecord != null) {
            WriteHabitDrawImage drawImage = habitRecord.findDrawImage();
            Bitmap drawImageBitmap = drawImage == null ? null : drawImage.getImageBitmap(activity, habitRecord.getSyncId());
            brushView.setBackGround(drawImageBitmap);
        }

        // This link opens the premium screen from the pen color panel.
        viewHolder.setOnClickListener(R.id.ll_color_pro, this::onColorProClick);
    }

    /**
     * Whether the sticker container is shown. getActiveBrushView depends on this, so every brush
     * action follows it.
     */
    public boolean isStickerShowing() {
        return AdapterViewHolder.isViewShow(stickerContainer);
    }

    // Fits the container to 3:4 and scales it so the rotated canvas fits a 4:3 area.
    public final void resizeCanvas(int w, int h) {
        // Example with w=1080 and h=1920. The 3:4 pass gives 1080 by 1440 for the container, and
        // the 4:3 pass gives a 1080 by 810 area. Once rotated, the container spans 1440 across and
        // 1080 down, so the scale is min(810/1080, 1080/1440) = 0.75 and it appears as 1080 by
        // 810.
        int[] size = computeCanvasSize(w, h, 3f / 4f);
        int newWidth = size[0];
        int newHeight = size[1];

        ViewGroup.LayoutParams params = drawContainer.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        drawContainer.setLayoutParams(params);
        drawContainer.requestLayout();

        size = computeCanvasSize(w, h, 4f / 3f);
        canvasScale = Math.min(
                size[1] / (float) newWidth,
                size[0] / (float) newHeight
        );

        // The rotation and scale set here form the portrait state that rotateCanvas(true) animates
        // back to.
        drawContainer.setRotation(-90);
        drawContainer.setScaleX(canvasScale);
        drawContainer.setScaleY(canvasScale);
    }

    /**
     * Returns the largest box with the given width-to-height ratio that fits in w by h. Example:
     * 1200 by 800 with ratio 0.75 gives 1.5 >= 0.75, so the height stays 800 and the width becomes
     * 600. The int casts truncate, so a side can come out a pixel short.
     */
    public int[] computeCanvasSize(int w, int h, float canvasRatio) {
        int newWidth;
        int newHeight;
        if ((float) w / h >= canvasRatio) {   // 更宽 → 高度优先
            newHeight = h;
            newWidth = (int) (h * canvasRatio);
        } else { // 更高 → 宽度优先
            newWidth = w;
            newHeight = (int) (w / canvasRatio);
        }
        return new int[]{newWidth, newHeight};
    }

    /**
     * Handles a canvas color from the extra panel. It paints the background, clears the selection
     * in the background list, closes the panel, logs the color for habit drawings and always
     * returns true.
     */
    public final boolean onCanvasColorSelected(Integer color) {
        setCanvasBackgroundColor(color);

        hideCanvasColorExtraPanel();
        if (drawSource.equals(habitDrawSource)) {
            AnalyticsTracker.getInstance().logEventParam("habit_draw_bg_vip_click", "detail", "color_" + ColorUtils.toHexString(color));
        }
        return true;
    }

    // 点击 action bg
    public final void onActionBgClick(View v) {
        hideActionBgView();
    }

    /**
     * Closes the pen color panel first, so it is not left open over the premium screen.
     */
    public final void onColorProClick(View v) {
        hideColorExtraPanel();
        activity.startPremium("habit_draw", "pencolors");
    }

    /**
     * Undo and redo follow whichever brush view is active. The top and bottom canvas hints show
     * only in the upright, non-portrait layout with nothing to undo, and never while the sticker
     * container is shown.
     */
    public void updateToolbarState() {
        if (undoButton != null) {
            undoButton.setEnabled(canUndo());
        }
        if (redoButton != null) {
            redoButton.setEnabled(canRedo());
        }

        if (isStickerShowing()) {
            viewHolder.setVisible(R.id.draw_canvas_top, false);
            viewHolder.setVisible(R.id.draw_canvas_bottom, false);
        } else {
            viewHolder.setVisible(R.id.draw_canvas_top, !isPortrait && !canUndo());
            viewHolder.setVisible(R.id.draw_canvas_bottom, !isPortrait && !canUndo());
        }
    }

    /**
     * Returns false when there is no active view, so callers can use it without a null check.
     */
    public boolean canUndo() {
        BrushView activeBrushView = getActiveBrushView();
        return activeBrushView != null && activeBrushView.canUndo();
    }

    /**
     * Same rule as canUndo, applied to the redo history of the active view.
     */
    public boolean canRedo() {
        BrushView activeBrushView = getActiveBrushView();
        return activeBrushView != null && activeBrushView.canRedo();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its own width and height. View.draw does not
     * apply the view's own rotation or scale, so the capture is the unrotated 3:4 content. The
     * draw filter adds anti-aliasing and bitmap filtering to every paint used. A view with 0 width
     * or height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        PaintFlagsDrawFilter targetDensity =
                new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(targetDensity);
        view.draw(canvas);
        return bitmap;
    }

    public final void saveDrawing() {
        FrameLayout contentArea = drawContainer;
        Bitmap screenshot = null;
        try {
            screenshot = captureView(contentArea);
        } catch (OutOfMemoryError e) {
            screenshot = captureView(contentArea);
        }
        // The capture is in the container's upright frame. Rotating it by -90 matches the
        // orientation the container is shown in by default.
        Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(screenshot, -90);
        // The name is draw_ followed by the current time in milliseconds and a number from 0 to
        // 99. The number lowers the chance that two saves in the same millisecond share a name.
        String fileName = "draw_" + System.currentTimeMillis() + random.nextInt(100);

        // A habit save happens only when the host is a HabitActionBaseActivity. Otherwise nothing
        // is written and the screen stays open.
        if (drawSource.equals(habitDrawSource)) {
            if (activity instanceof HabitActionBaseActivity) {
                boolean addNewHabit = false;
                // A missing record means a new habit entry. It is created with the current time
                // and passed to the activity instead of being saved here.
                if (habitRecord == null) {
                    habitRecord = new HabitRecord();
                    habitRecord.setCreateTime(System.currentTimeMillis());
                    addNewHabit = true;
                }

                // Each record's images go into a directory chosen by its sync id, so the id must
                // exist before the file is written.
                File habitRecordDrawDir = AppDirUtils.getHabitRecordDrawDir(habitRecord.getSyncId());
                File bitmapFile = BitmapUtils.saveBitmap(rotatedBitmap, habitRecordDrawDir, fileName);

                if (bitmapFile != null) {
                    // The saved file name is stored on the record twice: as its draw image, and as
                    // JSON in its image field.
                    WriteHabitDrawImage writeImage = new WriteHabitDrawImage();
                    writeImage.setImageName(bitmapFile.getName());
                    habitRecord.updateDrawImage(writeImage);
                    String imageJson = new Gson().toJson(writeImage);
                    habitRecord.setImageJson(imageJson);
                    if (addNewHabit) {
                        ((HabitActionDrawActivity) activity).onDrawSaved(habitRecord, true);
                    } else {
                        // An existing record is saved with the host's habit and recordDay, and
                        // then the screen closes.
                        HabitDataManager.getInstance().saveHabit(activity, ((HabitActionBaseActivity) activity).habit, ((HabitActionBaseActivity) activity).recordDay, habitRecord);
                        activity.finish();
                    }
                } else {
                    // When the file cannot be written, a toast appears and the editor stays open
                    // so the user can retry.
                    ToastUtils.showToast(activity, R.string.edit_save_fail);
                }
            }
        } else {

            File bitmapFile = BitmapUtils.saveBitmap(rotatedBitmap, AppDirUtils.getMoodDiaryDrawsDir(), fileName);
            if (bitmapFile != null) {
                Intent resultIntent = new Intent();
                Uri uri = Uri.fromFile(bitmapFile);
                Item item = new Item(uri, "image/*", bitmapFile.length(), true);
                ArrayList<Item> resultList = new ArrayList<>();
                resultList.add(item);
                resultIntent.putParcelableArrayListExtra("uri_item_list", resultList);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            } else {
                ToastUtils.showToast(activity, R.string.edit_save_fail);
            }
        }
    }

    /**
     * Shows or hides the pen color panel and its backdrop together. The pro link inside is shown
     * only to non-premium users, and this is checked again on every toggle.
     */
    public final void toggleColorExtraPanel() {
        boolean colorPanelVisible = viewHolder.isViewShow(R.id.color_extra_panel);
        viewHolder.setVisible(R.id.color_extra_panel, !colorPanelVisible);
        viewHolder.setVisible(R.id.color_extra_panel_bg, !colorPanelVisible);

        viewHolder.setVisible(R.id.ll_color_pro, !SharedPrefUtils.isPremiumUser());
    }

    /**
     * Same toggle for the canvas color panel, which has no pro link.
     */
    public final void toggleCanvasColorPanel() {
        boolean colorPanelVisible = viewHolder.isViewShow(R.id.color_extra_panel_for_canvas);
        viewHolder.setVisible(R.id.color_extra_panel_for_canvas, !colorPanelVisible);
        viewHolder.setVisible(R.id.color_extra_panel_bg_for_canvas, !colorPanelVisible);
    }

    public final BrushView getActiveBrushView() {
        return isStickerShowing() ? stickerBrushView : brushView;
    }

    /**
     * Only the chosen button is animated up, and the other four slide down. canvasOptionButton is
     * not in this list and keeps its initial offset.
     */
    public final void updateBrushButtonStates(View selectedButton) {
        animateToolbarItem(selectedButton == solidBrushButton, solidBrushButton);
        animateToolbarItem(selectedButton == dottedBrushButton, dottedBrushButton);
        animateToolbarItem(selectedButton == pencilBrushButton, pencilBrushButton);
        animateToolbarItem(selectedButton == eraseBrushButton, eraseBrushButton);
        animateToolbarItem(selectedButton == penBrushButton, penBrushButton);
    }

    public final void animateToolbarItem(boolean isSelected, View itemView) {
        if (isSelected) {
            showViewAnimated(itemView);
        } else {
            hideViewAnimated(itemView);
        }
    }

    /**
     * Portrait is the rotated state from resizeCanvas: -90 degrees at canvasScale. Otherwise the
     * container returns upright at scale 1.
     */
    public final void rotateCanvas(boolean isPortraitMode) {
        if (drawContainer != null) {
            if (isPortraitMode) {
                animateCanvasTransform(drawContainer, -90, canvasScale);
            } else {
                animateCanvasTransform(drawContainer, 0, 1);
            }
        }
    }

    // Forwards touches on the surrounding layout to the seek bar at its vertical center.
    public final boolean onSeekBarTouch(View targetView, Rect tempRect, View v, MotionEvent event) {
        // Only X is taken from the original touch. Y is fixed at half the layout's hit-rect
        // height, so a touch above or below the bar still lands on it; for example, a 120 px tall
        // layout always reports Y=60. The copy is recycled, and the bar's answer tells the layout
        // whether the touch was consumed.
        targetView.getHitRect(tempRect);
        float transformedY = tempRect.height() / 2f;
        MotionEvent transformedEvent = MotionEvent.obtain(
                event.getDownTime(), event.getEventTime(), event.getAction(),
                event.getX(), transformedY, event.getMetaState());
        boolean handled = brushSizeSeekBar.onTouchEvent(transformedEvent);
        transformedEvent.recycle();
        return handled;
    }

    /**
     * Closes the size popup before opening the premium screen with this brush's drawType.
     */
    public final void onProClick(String drawType, View v) {
        popupWindow.dismiss();
        activity.startPremium("habit_draw", drawType);
    }

    /**
     * Fills a size popup that has just been shown, for the active brush: name label, current size,
     * seek bar position, preview line and bubble arrow position. If no brush type matches, these
     * keep their layout defaults.
     */
    public final void setupSizePopup(View contentView, final boolean isVip, final String drawType) {
        if (contentView == null) {
            return;
        }
        BrushView brushToAdjust = getActiveBrushView();
        final TextView textView = contentView.findViewById(R.id.brushSizeTv);
        brushSizeSeekBar = contentView.findViewById(R.id.brushSizeSeekBar);
        BubbleLayout bubbleLayout = contentView.findViewById(R.id.guideBubble);
        boolean isPenSelected = brushToAdjust.isPenBrush();

        BezierThreeView previewView = contentView.findViewById(R.id.draw_line_color);
        previewView.setBrushConfig(brushToAdjust);

        // The arrow ratio uses a 208 dp popup height and one sixth of the screen width per toolbar
        // item. On a 1080 px screen at 3 px per dp, solid, dotted and pen use 12/624, about 0.02.
        // Pencil uses 1-450/582, about 0.23, and the eraser uses 1-270/624, about 0.57.
        float screenWidth = ScreenUtils.getScreenWidth();
        float arrowHeight = ScreenUtils.dpToPxInt(208);
        float itemWidth = screenWidth / 6f;

        if (brushToAdjust.isSolidBrush()) {
            bubbleLayout.setIndicateRatio(ScreenUtils.dpToPxInt(4) / arrowHeight);
            ((TextView) contentView.findViewById(R.id.tv_pen_name)).setText(R.string.common_default);
            textView.setText(String.valueOf(solidBrushSize));
            brushSizeSeekBar.setProgress(solidBrushSize);
        } else if (brushToAdjust.isDottedBrush()) {
            bubbleLayout.setIndicateRatio(ScreenUtils.dpToPxInt(4) / arrowHeight);
            ((TextView) contentView.findViewById(R.id.tv_pen_name)).setText(R.string.habit_draw_brush_dotted);
            textView.setText(String.valueOf(dottedBrushSize));
            brushSizeSeekBar.setProgress(dottedBrushSize);
        } else if (isPenSelected) {
            bubbleLayout.setIndicateRatio(ScreenUtils.dpToPxInt(4) / arrowHeight);
            ((TextView) contentView.findViewById(R.id.tv_pen_name)).setText(R.string.habit_draw_brush_pen);
            textView.setText(String.valueOf(penBrushSize));
            brushSizeSeekBar.setProgress(penBrushSize);
        } else if (brushToAdjust.isPencilBrush()) {
            bubbleLayout.setIndicateRatio(1f - (itemWidth * 5) / 2f / (arrowHeight - ScreenUtils.dpToPxInt(14)));
            ((TextView) contentView.findViewById(R.id.tv_pen_name)).setText(R.string.habit_draw_brush_pencil);
            textView.setText(String.valueOf(pencilBrushSize));
            brushSizeSeekBar.setProgress(pencilBrushSize);
        } else if (brushToAdjust.isEraserBrush()) {
            bubbleLayout.setIndicateRatio(1f - (itemWidth * 3) / 2f / arrowHeight);
            ((TextView) contentView.findViewById(R.id.tv_pen_name)).setText(R.string.habit_draw_brush_eraser);
            textView.setText(String.valueOf(eraserBrushSize));
            brushSizeSeekBar.setProgress(eraserBrushSize);
        }

        // One Rect is reused for every touch forwarded while this popup is shown.
        Rect tempRect = new Rect();
        View seekBarLayout = contentView.findViewById(R.id.seekBarLayout);
        // Touches on the wider layout around the bar are redirected to the bar, so the thin
        // control is easier to grab.
        seekBarLayout.setOnTouchListener((v, event) -> onSeekBarTouch(seekBarLayout, tempRect, v, event));

        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 如果是Pro功能且用户不是高级用户，则不响应滑动波动
                if (isVip && !SharedPrefUtils.isPremiumUser()) {
                    return;
                }

                // Progress 0 is stored as size 1, so a brush never ends up with size 0.
                int brushSize = progress == 0 ? 1 : progress;
                // Update the stored size based on the selected brush
                BrushView brush = getActiveBrushView();
                if (brush != null) {
                    // The size goes to the brush type active at the moment of the change. It is
                    // also set on the view directly, so drawing uses it without a refresh.
                    if (brush.isSolidBrush()) {
                        solidBrushSize = brushSize;
                    } else if (brush.isDottedBrush()) {
                        dottedBrushSize = brushSize;
                    } else if (brush.isPencilBrush()) {
                        pencilBrushSize = brushSize;
                    } else if (brush.isEraserBrush()) {
                        eraserBrushSize = brushSize;
                    } else if (brush.isPenBrush()) {
                        penBrushSize = brushSize;
                    }
                    brush.setBrushSize(brushSize);
                    // The preview takes its size back from the brush view, so it shows what the
                    // view actually accepted.
                    if (previewView != null) {
                        previewView.setPaintSize(brush.getBrushSize());
                        previewView.postInvalidate();
                    }
                }
                if (textView != null) {
                    textView.setText(String.valueOf(brushSize));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // When a locked brush is opened by a non-premium user, both brush views switch back to the
        // solid brush at once and its stored state is reapplied. The popup stays open while its
        // bar ignores input.
        if (isVip && !SharedPrefUtils.isPremiumUser() && getActiveBrushView() != null) {
            brushView.useSolidBrush();
            stickerBrushView.useSolidBrush();
            refreshBrushState();
            updateBrushButtonStates(solidBrushButton);
        }

        View proLayout = contentView.findViewById(R.id.ll_pro);
        // The pro row appears only for a locked brush in a habit drawing when the user is not
        // premium. The same condition adds 49 dp to the popup offset.
        proLayout.setVisibility(isVip && drawSource.equals(habitDrawSource) && !SharedPrefUtils.isPremiumUser() ? View.VISIBLE : View.GONE);
        proLayout.setOnClickListener(v -> onProClick(drawType, v));
    }

    /**
     * Opens the popup for brushes without a premium gate. The empty drawType is only used by the
     * pro link, which stays hidden when isVip is false.
     */
    public final void showSizePopup(View anchorView, boolean isVip) {
        showSizePopupWindow(anchorView, isVip, "");
    }

    public final void showSizePopupWindow(View anchorView, final boolean isVip, final String drawType) {
        if (popupWindow == null) {
            popupWindow = new PopupWindowHelper();
        }

        Log.e("TAG", "showSizePopupWindow: " + anchorView.getTranslationY());
        // Vertical offset in dp: 262, plus 49 when the pro row shows, minus 16 when the anchor is
        // already raised. onClick opens the popup before animating the buttons, so translationY
        // still holds the earlier state. For example, tapping the already selected dotted brush as
        // a free user in a habit drawing gives -16+311=295 dp, applied upward.
        final int arrowHeight = ScreenUtils.dpToPxInt((anchorView.getTranslationY() > 0 ? 0 : -16)
                + (isVip && drawSource.equals(habitDrawSource) && !SharedPrefUtils.isPremiumUser() ? 262 + 49 : 262));

        popupWindow
                .init(activity, R.layout.draw_size_layout)
                .setAnchorView(anchorView)
                .setWidth(ScreenUtils.dpToPxInt(208))
                .setFocusable(false)
                .setOffsetY(-arrowHeight)
                .show();
        // The content view exists only after show, so setup has to come after it.
        View contentView = popupWindow.getContentView();
        setupSizePopup(contentView, isVip, drawType);
    }

    /**
     * Extra-panel pen colors are premium. For non-premium users it returns false and changes
     * nothing. TRANSPARENT is stored first to mark the brush as using an extra color. The refresh
     * inside that call reapplies the old ink, so the new color is applied afterwards and ends up
     * on the view.
     */
    public final boolean onColorSelected(Integer color) {
        if (!SharedPrefUtils.isPremiumUser()) {
            return false;
        }
        storeBrushColor(Color.TRANSPARENT);
        applyBrushColor(color);
        hideColorExtraPanel();
        return true;
    }

    /**
     * Returns whether the background panel was open, so a caller can treat a back action as
     * handled. Closing the panel also reapplies the brush state and the picker visibility.
     */
    public boolean hideActionBgView() {
        if (AdapterViewHolder.isViewShow(actionBgView)) {
            viewHolder.setVisible(actionBgView, false);
            refreshBrushState();
            return true;
        }
        return false;
    }

    /**
     * The index is ignored; only the picked object matters.
     */
    @Override
    public boolean accept(Object object, int index) {
        return handleBackgroundSelection(object);
    }

    /**
     * Picks are matched by identity against the adapter's constants. Null or the white entry
     * clears both the background entry and any color drawable, unselects the canvas panel color
     * and returns true.
     */
    public final boolean handleBackgroundSelection(Object object) {
        if (bgScreenView == null) {
            return false;
        }
        if (object == null || object == DrawBgAdapter.whiteDrawable) {
            bgScreenView.setBackgroundEntry(null, 0);
            bgScreenView.setImageDrawable(null);
            if (colorExtraViewForCanvas != null) {
                colorExtraViewForCanvas.setDefaultColor(null);
            }
            return true;
        }
        // The all-colors marker opens the canvas color panel, or the premium screen for
        // non-premium habit drawings. In both cases it returns false.
        if (object == DrawBgAdapter.allColorsMarker) {
            if (drawSource.equals(habitDrawSource) && !SharedPrefUtils.isPremiumUser()) {
                activity.startPremium("habit_draw", "bg");
            } else {
                toggleCanvasColorPanel();
            }
            return false;
        }
        // An entry is applied in mood drawings and for premium users; otherwise the premium screen
        // opens. Both cases return true, and habit drawings log the entry name first.
        if (object instanceof DrawBgEntry) {
            DrawBgEntry backgroundEntry = (DrawBgEntry) object;
            if (drawSource.equals(habitDrawSource)) {
                AnalyticsTracker.getInstance().logEventParam("habit_draw_bg_vip_click", "detail", backgroundEntry.getName());
            }
            if (!drawSource.equals(habitDrawSource) || SharedPrefUtils.isPremiumUser()) {
                bgScreenView.setBackgroundEntry(backgroundEntry, 0);

                if (colorExtraViewForCanvas != null) {
                    colorExtraViewForCanvas.setDefaultColor(null);
                }
            } else {
                activity.startPremium("habit_draw", "bg");
            }
            return true;
        }
        return false;
    }

    /**
     * TRANSPARENT from the picker is its extra-colors slot. It opens or closes the extra panel and
     * returns false without changing the brush. Any other color becomes both the ink and the
     * picker value, and the extra panel selection is cleared. A null color changes nothing but
     * still clears that selection and returns true.
     */
    @Override
    public boolean onPickerColorSelected(Integer color) {
        if (color != null) {
            if (color == Color.TRANSPARENT) {
                if (drawSource.equals(habitDrawSource)) {
                    AnalyticsTracker.getInstance().logEventParam("habit_draw_color_click", "detail", "colorvip_9");
                }
                toggleColorExtraPanel();
                return false;
            }
            if (drawSource.equals(habitDrawSource)) {
                AnalyticsTracker.getInstance().logEventParam("habit_draw_color_click", "detail", "drawcolor_" + ColorUtils.toHexString(color));
            }
            applyBrushColor(color);
            storeBrushColor(color);
        }
        clearExtraPanelColor();
        return true;
    }

    /**
     * Records the picker value for the active brush type. refreshBrushState then reapplies that
     * type's stored size and ink and updates the picker. An active view is required, since it is
     * used without a null check.
     */
    public final void storeBrushColor(Integer color) {
        BrushView activeBrushView = getActiveBrushView();
        if (activeBrushView.isSolidBrush()) {
            solidBrushColorValue = color;
        } else if (activeBrushView.isDottedBrush()) {
            dottedBrushColorValue = color;
        } else if (activeBrushView.isPencilBrush()) {
            pencilBrushColorValue = color;
        } else if (activeBrushView.isEraserBrush()) {
            eraserBrushColorValue = color;
        } else if (activeBrushView.isPenBrush()) {
            penBrushColorValue = color;
        }
        refreshBrushState();
    }

    /**
     * Sets the ink field of the active brush type and then the view's color, so a later
     * refreshBrushState keeps the same color.
     */
    public final void applyBrushColor(Integer color) {
        BrushView activeBrushView = getActiveBrushView();
        if (activeBrushView != null) {
            if (activeBrushView.isSolidBrush()) {
                solidBrushColor = color;
            } else if (activeBrushView.isDottedBrush()) {
                dottedBrushColor = color;
            } else if (activeBrushView.isPencilBrush()) {
                pencilBrushColor = color;
            } else if (activeBrushView.isPenBrush()) {
                penBrushColor = color;
            }
            activeBrushView.setBrushColor(color);
        }
    }

    /**
     * A plain color replaces the background drawable, and the background list's selection is
     * cleared because a color was chosen instead.
     */
    public final void setCanvasBackgroundColor(int color) {
        if (bgScreenView != null) {
            bgScreenView.setImageDrawable(new ColorDrawable(color));
        }

        if (actionBgView != null) {
            actionBgView.clearSelected();
        }
    }

    public final void clearExtraPanelColor() {
        if (colorExtraView != null) {
            colorExtraView.setDefaultColor(null);
        }
    }

    public final void hideColorExtraPanel() {
        viewHolder.setVisible(R.id.color_extra_panel, false);
        viewHolder.setVisible(R.id.color_extra_panel_bg, false);
    }

    public final void hideCanvasColorExtraPanel() {
        viewHolder.setVisible(R.id.color_extra_panel_for_canvas, false);
        viewHolder.setVisible(R.id.color_extra_panel_bg_for_canvas, false);
    }

    /**
     * Marks a color as selected in the pen extra panel. updateColorPicker calls this with the
     * brush's real ink.
     */
    public final void setExtraPanelDefaultColor(Integer color) {
        if (colorExtraView != null) {
            colorExtraView.setDefaultColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        // The active view is read once before the switch, so each case acts on the view that was
        // active at the moment of the click.
        BrushView activeBrushView = getActiveBrushView();
        switch (v.getId()) {
            case R.id.draw_toolbar_save:
                saveDrawing();
                break;
            case R.id.draw_toolbar_undo:
                if (activeBrushView != null) {
                    if (drawSource.equals(habitDrawSource)) {
                        AnalyticsTracker.getInstance().logEvent("habit_draw_undo_click");
                    }
                    activeBrushView.undo();
                    updateToolbarState();
                }
                break;
            case R.id.draw_toolbar_redo:
                if (activeBrushView != null) {
                    if (drawSource.equals(habitDrawSource)) {
                        AnalyticsTracker.getInstance().logEvent("habit_draw_redo_click");
                    }
                    activeBrushView.redo();
                    updateToolbarState();
                }
                break;
            case R.id.draw_toolbar_orientation:
                if (drawSource.equals(habitDrawSource)) {
                    AnalyticsTracker.getInstance().logEvent("habit_draw_rotate_click");
                }
                // Each toggle swaps the icon, _h in portrait and _v otherwise, and animates the
                // container to the matching rotation and scale.
                isPortrait = !isPortrait;
                if (isPortrait) {
                    if (orientationButton != null) {
                        orientationButton.setImageResource(R.drawable.draw_icon_orientation_h);
                    }
                } else {
                    if (orientationButton != null) {
                        orientationButton.setImageResource(R.drawable.draw_icon_orientation_v);
                    }
                }
                rotateCanvas(isPortrait);
                break;
            case R.id.color_extra_panel_bg:
                hideColorExtraPanel();
                break;
            case R.id.color_extra_panel_bg_for_canvas:
                hideCanvasColorExtraPanel();
                break;
            // Each brush button switches both brush views, so the tool stays the same when the
            // sticker container appears or goes. refreshBrushState pushes the stored size and ink
            // before the popup reads them.
            case R.id.draw_brush_solid:
                if (activeBrushView != null) {
                    if (drawSource.equals(habitDrawSource)) {
                        AnalyticsTracker.getInstance().logEventParam("habit_draw_pen_click", "detail", "pen1");
                    }
                    brushView.useSolidBrush();
                    stickerBrushView.useSolidBrush();
                    refreshBrushState();
                    showSizePopup(solidBrushButton, false);
                    updateBrushButtonStates(solidBrushButton);
                }
                break;
            case R.id.draw_brush_dotted:
                if (drawSource.equals(habitDrawSource)) {
                    AnalyticsTracker.getInstance().logEventParam("habit_draw_pen_click", "detail", "pen2");
                }
                if (activeBrushView != null) {
                    brushView.useDottedBrush();
                    stickerBrushView.useDottedBrush();
                    refreshBrushState();
                    // Dotted, pen and pencil open the popup as locked brushes. Their drawType is
                    // passed to the premium screen from the pro row.
                    showSizePopupWindow(dottedBrushButton, true, "pen2");
                    updateBrushButtonStates(dottedBrushButton);
                }
                break;
            case R.id.draw_brush_pen:
                if (drawSource.equals(habitDrawSource)) {
                    AnalyticsTracker.getInstance().logEventParam("habit_draw_pen_click", "detail", "pen4");
                }
                if (activeBrushView != null) {
                    brushView.usePenBrush();
                    stickerBrushView.usePenBrush();
                    refreshBrushState();
                    showSizePopupWindow(penBrushButton, true, "pen4");
                    updateBrushButtonStates(penBrushButton);
                }
                break;
            case R.id.draw_brush_pencil:
                if (drawSource.equals(habitDrawSource)) {
                    AnalyticsTracker.getInstance().logEventParam("habit_draw_pen_click", "detail", "pen3");
                }
                if (activeBrushView != null) {
                    brushView.usePencilBrush();
                    stickerBrushView.usePencilBrush();
                    refreshBrushState();
                    showSizePopupWindow(pencilBrushButton, true, "pen3");
                    updateBrushButtonStates(pencilBrushButton);
                }
                break;
            case R.id.draw_brush_erase:
                if (activeBrushView != null) {
                    if (drawSource.equals(habitDrawSource)) {
                        AnalyticsTracker.getInstance().logEvent("habit_draw_drawpage_show");
                    }
                    brushView.useEraser();
                    stickerBrushView.useEraser();
                    refreshBrushState();
                    showSizePopup(eraseBrushButton, false);
                    updateBrushButtonStates(eraseBrushButton);
                }
                break;
            // Shows the background panel. While it is visible, refreshBrushState only keeps the
            // picker shown.
            case R.id.draw_canvas_option:
                ViewUtils.setVisibleOrGone(actionBgView, true);
                refreshBrushState();
                break;
            // Tapping the guide backdrop hides both guide views. The shown flag was already stored
            // in initViews.
            case R.id.draw_orientation_guide_layout_bg:
                viewHolder.setVisible(orientationGuideLayoutBg, false);
                viewHolder.setVisible(orientationGuideLayout, false);
                break;
        }
    }

    /**
     * Re-syncs the active brush view and the picker from the stored fields. While the background
     * panel is visible, it only shows the picker. The eraser gets its size and ink, but its picker
     * is hidden. The other brushes also load their picker value.
     */
    public final void refreshBrushState() {
        if (viewHolder.isViewShow(R.id.draw_action_bg_view)) {
            viewHolder.setVisible(colorPicker, true);
        } else {
            BrushView activeBrushView = getActiveBrushView();
            if (activeBrushView != null) {
                if (activeBrushView.isSolidBrush()) {
                    updateColorPicker(solidBrushColorValue);
                    activeBrushView.setBrushSize(solidBrushSize);
                    activeBrushView.setBrushColor(solidBrushColor);
                    viewHolder.setVisible(colorPicker, true);
                } else if (activeBrushView.isDottedBrush()) {
                    updateColorPicker(dottedBrushColorValue);
                    activeBrushView.setBrushSize(dottedBrushSize);
                    activeBrushView.setBrushColor(dottedBrushColor);
                    viewHolder.setVisible(colorPicker, true);
                } else if (activeBrushView.isPencilBrush()) {
                    updateColorPicker(pencilBrushColorValue);
                    activeBrushView.setBrushSize(pencilBrushSize);
                    activeBrushView.setBrushColor(pencilBrushColor);
                    viewHolder.setVisible(colorPicker, true);
                } else if (activeBrushView.isEraserBrush()) {
                    activeBrushView.setBrushSize(eraserBrushSize);
                    activeBrushView.setBrushColor(eraserBrushColor);
                    viewHolder.setVisibleInPlace(colorPicker, false);
                } else if (activeBrushView.isPenBrush()) {
                    updateColorPicker(penBrushColorValue);
                    activeBrushView.setBrushSize(penBrushSize);
                    activeBrushView.setBrushColor(penBrushColor);
                    viewHolder.setVisibleInPlace(colorPicker, true);
                } else {
                    viewHolder.setVisibleInPlace(colorPicker, true);
                }
            }
        }
    }

    /**
     * A TRANSPARENT picker value means the ink came from the extra panel, so that panel is
     * preselected with the brush's real ink; any other value clears its selection. Example:
     * solidBrushColorValue TRANSPARENT with solidBrushColor red preselects red. A null value would
     * throw when unboxed for the comparison.
     */
    public final void updateColorPicker(Integer color) {
        if (colorPicker != null) {
            colorPicker.setDefaultColor(color);
        }
        if (color == Color.TRANSPARENT) {
            BrushView activeBrushView = getActiveBrushView();
            if (activeBrushView != null) {
                if (activeBrushView.isSolidBrush()) {
                    setExtraPanelDefaultColor(solidBrushColor);
                } else if (activeBrushView.isDottedBrush()) {
                    setExtraPanelDefaultColor(dottedBrushColor);
                } else if (activeBrushView.isPencilBrush()) {
                    setExtraPanelDefaultColor(pencilBrushColor);
                } else if (activeBrushView.isEraserBrush()) {
                    setExtraPanelDefaultColor(eraserBrushColor);
                } else if (activeBrushView.isPenBrush()) {
                    setExtraPanelDefaultColor(penBrushColor);
                }
            }
        } else {
            clearExtraPanelColor();
        }
    }

    /**
     * Rotation and both scales animate together over 300 ms after a 300 ms delay. They start from
     * the view's current values, so a toggle during a run continues from where the view is. The
     * end listener is added after start but still fires, and end or cancel re-runs
     * updateToolbarState so the hints follow isPortrait. Exceptions go to Crashlytics instead of
     * being thrown.
     */
    public final void animateCanvasTransform(View canvasView, int rotation, float scale) {
        try {
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(canvasView, "Rotation", canvasView.getRotation(), rotation);
            rotateAnimator.setDuration(300L);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(canvasView, "ScaleX", canvasView.getScaleX(), scale);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(canvasView, "ScaleY", canvasView.getScaleY(), scale);
            scaleXAnimator.setDuration(300L);
            scaleYAnimator.setDuration(300L);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotateAnimator, scaleXAnimator, scaleYAnimator);
            animatorSet.setStartDelay(300L);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    updateToolbarState();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    updateToolbarState();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Slides a button to 0 with a decelerating 300 ms animation. One animator per view is cached
     * and reused, with its start value reset to the current translation. Cancelling before
     * starting restarts it from wherever the button is.
     */
    public final void showViewAnimated(View itemView) {
        try {
            ObjectAnimator animator = (ObjectAnimator) showAnimators.get(itemView);
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(itemView, "TranslationY", itemView.getTranslationY(), 0f);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(300L);
                showAnimators.put(itemView, animator);
            } else {
                animator.setPropertyName("TranslationY");
                animator.setFloatValues(itemView.getTranslationY(), 0f);
            }
            animator.cancel();
            animator.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Mirror of showViewAnimated: the button slides down to slideOffset, using a separate cache of
     * animators.
     */
    public final void hideViewAnimated(View itemView) {
        try {
            ObjectAnimator animator = (ObjectAnimator) hideAnimators.get(itemView);
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(itemView, "TranslationY", itemView.getTranslationY(), (float) slideOffset);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(300L);
                hideAnimators.put(itemView, animator);
            } else {
                animator.setPropertyName("TranslationY");
                animator.setFloatValues(itemView.getTranslationY(), (float) slideOffset);
            }
            animator.cancel();
            animator.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Per-view animator caches for raising and lowering buttons. The maps are raw types, so values
     * are cast back to ObjectAnimator when read.
     */
    public HashMap showAnimators = new HashMap<View, ObjectAnimator>();
    public HashMap hideAnimators = new HashMap<View, ObjectAnimator>();
}
