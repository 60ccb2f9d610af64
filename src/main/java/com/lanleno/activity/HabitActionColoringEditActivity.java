/*
 * Lets the user colour one picture and keeps two bitmaps side by side. original is the untouched
 * line art and work is a mutable copy that holds the colours. onCreate finds the record named by
 * habit_record_id and takes the picture name and the list of fills from its saved work. It then
 * decodes the picture and replays every fill onto work. bindViews wires the inflated layout: taps
 * go through onPictureTap, which turns view coordinates into a pixel index, calls fill and appends
 * each accepted fill to items. save writes work as a PNG and stores items with it, so the file and
 * the fill list describe the same work.
 */
package com.lanleno.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanleno.database.habit.data.HabitEntry;
import com.lanleno.database.habit.data.HabitRecord;
import com.lanleno.database.record.data.ColoringEntry;
import com.lanleno.model.ColoringItem;
import com.lanleno.utils.SharedPrefUtils;
import com.lorberio.resimpl.ResourceManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import app.adapter.ColoringPanelAdapter;
import app.habit.HabitDataManager;
import app.habit.compose.HabitColoringEditComposeBridge;
import app.pet.PetManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * Colouring of one picture (HabitColoringEditComposeBridge hosts activity_habit_coloring_edit): a
 * tap fills the picture's area under it with the colour chosen in the panel (ColoringPanelAdapter).
 * Each fill is kept as a ColoringItem (the tapped pixel's index and the colour), so a work opened
 * again (habit_record_id) is filled again from the picture. Save writes the work file into the
 * record's ColoringEntry: a new work is the habit's check-in and its result page follows. A picture
 * not yet unlocked costs its price in coins (PetManager.buyColoring through CloverManager); a
 * premium one needs premium.
 */
public class HabitActionColoringEditActivity extends HabitActionBaseActivity {

    /**
     * Colours are ARGB ints; the first one is in use until a panel colour is tapped, and the panel
     * gets its own copy of the list.
     */
    public static final List<Integer> COLORS = Arrays.asList(0xFFEF4A5E, 0xFFFF9549, 0xFFFFC249, 0xFF82EB9B,
            0xFF00CCF2, 0xFF004BF2, 0xFFB06CE0, 0xFF8D6E63);

    public String habitRecordId;
    public String coloringPicture;
    public View rootView;
    public HabitRecord habitRecord;
    /**
     * Picture description from the resource library; when no entry matches coloringPicture,
     * original and work stay null, so taps and save return at once.
     */
    public com.lorberio.resimpl.coloring.data.ColoringEntry picture;
    /**
     * Untouched line art: fill always reads its borders from here, so colours already painted into
     * work never block a later fill.
     */
    public Bitmap original;
    /**
     * Mutable ARGB_8888 copy of original that receives the fills and is shown and saved.
     */
    public Bitmap work;
    /**
     * Every accepted fill in the order it was made; replaying them in that order rebuilds work,
     * because a later fill overwrites an earlier one where their areas overlap.
     */
    public final List<ColoringItem> items = new ArrayList<>();
    public int color = COLORS.get(0);
    public ImageView pictureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitRecordId = getIntent().getStringExtra("habit_record_id");
        coloringPicture = getIntent().getStringExtra("coloring_picture");
        HabitEntry entry = HabitDataManager.getInstance().findHabitEntry(habitKey, habitLocalId);
        if (entry != null && habitRecordId != null) {
            // The loop has no early exit, so the last record whose sync id matches is the one
            // kept.
            for (HabitRecord record : entry.getHabitRecords()) {
                if (habitRecordId.equals(record.getSyncId())) {
                    habitRecord = record;
                }
            }
        }
        ColoringEntry saved = habitRecord != null ? habitRecord.findColoringWork() : null;
        // A saved work decides the picture, overriding the coloring_picture extra, and its fills
        // are queued for replay.
        if (saved != null) {
            coloringPicture = saved.getPictureName();
            if (saved.getColoringItems() != null) {
                items.addAll(saved.getColoringItems());
            }
        }
        picture = ResourceManager.getResColoring().findColoringEntry(coloringPicture);
        original = loadPicture();
        if (original != null) {
            // copy gives a mutable bitmap, which setPixels in fill needs, while original stays as
            // decoded for the line checks.
            work = original.copy(Bitmap.Config.ARGB_8888, true);
            // Fills are replayed by pixel index, so they land where they were made only on a
            // picture of the same width.
            for (ColoringItem item : items) {
                fill(item.index, item.color);
            }
        }
        HabitColoringEditComposeBridge.INSTANCE.show(this, view -> {
            rootView = view;
            bindViews(view);
        });
    }

    public void bindViews(View view) {
        pictureView = view.findViewById(R.id.coloring_edit_picture);
        pictureView.setImageBitmap(work);
        pictureView.setOnTouchListener((v, event) -> {
            // One fill per gesture, at the point where the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onPictureTap(event.getX(), event.getY());
            }
            // Consuming ACTION_DOWN is what lets the view receive the later ACTION_UP.
            return true;
        });
        TextView price = view.findViewById(R.id.coloring_edit_price);
        // The price shows only for a new work on a still locked picture that costs coins; a
        // reopened work never shows it, just as save charges only when habitRecord is null.
        boolean locked = picture != null && !picture.getUnlock() && picture.getPrice() > 0 && habitRecord == null;
        price.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (picture != null) {
            price.setText(getString(R.string.coloring_edit_price, picture.getPrice()));
        }
        view.findViewById(R.id.coloring_edit_back).setOnClickListener(v -> finish());
        view.findViewById(R.id.coloring_edit_save).setOnClickListener(v -> save());
        RecyclerView colors = view.findViewById(R.id.coloring_edit_colors);
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ColoringPanelAdapter adapter = new ColoringPanelAdapter();
        adapter.setDataList(new ArrayList<>(COLORS));
        adapter.setOnItemClickListener((item, position) -> {
            // The panel's items are the Integer colours from COLORS, so the cast holds; the next
            // tap fills with this colour.
            color = (Integer) item;
            adapter.setSelectIndex(position);
        });
        colors.setAdapter(adapter);
    }

    /** The bundled picture, or its downloaded file. */
    public Bitmap loadPicture() {
        if (picture == null) {
            return null;
        }
        // Bundled pictures come from assets and others from the downloaded resource file; any
        // failure to open or read gives null, and so does a stream that BitmapFactory cannot
        // decode.
        try (InputStream in = picture.isResInApp() ? getAssets().open(picture.getAssetPath(coloringPicture))
                : new FileInputStream(picture.getResourceFile(coloringPicture))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** A tap on the shown picture, in the view's coordinates: its area is filled. */
    public void onPictureTap(float x, float y) {
        if (work == null) {
            return;
        }
        // The image matrix maps bitmap pixels into the view's content area, so padding is removed
        // first and the inverse turns the touch back into bitmap pixels; with the picture scaled
        // by 2 and no padding or offset, a tap at (40, 20) becomes pixel (20, 10).
        Matrix inverse = new Matrix();
        pictureView.getImageMatrix().invert(inverse);
        float[] point = {x - pictureView.getPaddingLeft(), y - pictureView.getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) point[0];
        int py = (int) point[1];
        // Taps that land outside the bitmap, such as around a centred picture, are ignored.
        if (px < 0 || py < 0 || px >= work.getWidth() || py >= work.getHeight()) {
            return;
        }
        // Row-major index, as getPixels lays out its array: on a picture 400 pixels wide, pixel
        // (10, 3) is 3 * 400 + 10 = 1210.
        int index = py * work.getWidth() + px;
        // Only accepted fills go into items, so replaying them in onCreate never meets a rejected
        // tap.
        if (fill(index, color)) {
            items.add(new ColoringItem(index, color));
            pictureView.setImageBitmap(work);
            pictureView.invalidate();
        }
    }

    /**
     * Fills the area around the pixel: the pixels that are not the picture's dark lines, reached
     * without crossing one. False for a tap on a line.
     */
    public boolean fill(int index, int fillColor) {
        int w = work.getWidth();
        int h = work.getHeight();
        if (index < 0 || index >= w * h) {
            return false;
        }
        // Borders are read from original on every call, so painted colours, however dark, never
        // act as lines.
        int[] lines = new int[w * h];
        original.getPixels(lines, 0, w, 0, 0, w, h);
        if (isLine(lines[index])) {
            return false;
        }
        int[] pixels = new int[w * h];
        work.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(index);
        // A pixel is marked seen when it is queued, so it enters the queue at most once and the
        // loop ends after at most w * h steps.
        seen[index] = true;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            // Every reached pixel takes the new colour whatever it held, so filling a coloured
            // area recolours it.
            pixels[i] = fillColor;
            int x = i % w;
            // Left and right neighbours are dropped at the row's edges so the fill does not wrap
            // onto another row; with w = 400, pixel 799 (x = 399) gets no neighbour 800, the first
            // pixel of the next row, while up and down neighbours out of range are rejected by the
            // bounds check below.
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < w * h && !seen[n] && !isLine(lines[n])) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        // The whole area is written back at once, after the search ends.
        work.setPixels(pixels, 0, w, 0, 0, w, h);
        return true;
    }

    /**
     * A line pixel is mostly opaque and dark: alpha above 128 and red + green + blue below 288;
     * black (0, 0, 0) is a line, grey (100, 100, 100) sums to 300 and is not, and a pixel with
     * alpha 128 or less never is, so fills run through transparent areas.
     */
    public static boolean isLine(int pixel) {
        return Color.alpha(pixel) > 128 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 96;
    }

    /**
     * Saves the work into its record. A locked picture is paid for first (premium ones need
     * premium); with too few coins nothing is saved.
     */
    public void save() {
        if (work == null) {
            return;
        }
        // Only a new work on a locked picture is paid for, and a saved work is saved again for
        // free; a non-premium user is sent to the premium page for a premium picture, and a
        // premium user still pays in coins if the price is above 0.
        if (habitRecord == null && picture != null && !picture.getUnlock()) {
            if (picture.getPremium() && !SharedPrefUtils.isPremiumUser()) {
                startPremium("habit_coloring", coloringPicture);
                return;
            }
            if (picture.getPrice() > 0 && !PetManager.getInstance().buyColoring(picture)) {
                ToastUtils.showToast(this, R.string.coloring_edit_no_coins);
                return;
            }
        }
        boolean newRecord = habitRecord == null;
        // A new record is a single completed check-in; an existing one keeps its own times and
        // done state.
        HabitRecord record = newRecord ? new HabitRecord() : habitRecord;
        if (newRecord) {
            record.setCreateTime(System.currentTimeMillis());
            record.setTimes(1);
            record.setDone(true);
        }
        ColoringEntry entry = new ColoringEntry();
        entry.setPictureName(coloringPicture);
        // The file is named after the record's sync id, so saving the same work again overwrites
        // its file.
        entry.setFileName(record.getSyncId() + ".png");
        // A copy, so taps made after saving do not change the list held by the entry.
        entry.setColoringItems(new ArrayList<>(items));
        // Creates the work file's folder, if needed, before the stream opens the file.
        entry.getWorkFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(entry.getWorkFile())) {
            // PNG is lossless, so the quality of 100 is ignored.
            work.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // If the file cannot be written, the record is left unchanged and the editor stays
            // open.
            ToastUtils.showToast(this, R.string.edit_save_fail);
            return;
        }
        // The entry goes onto the record and is also serialised with Gson into the record's
        // coloring JSON.
        record.updateColoringEntry(entry);
        record.setColoringJson(new Gson().toJson(entry));
        if (newRecord) {
            HabitClockInResultActivity.finishAction(this, record);
        } else {
            // An existing work is saved for recordDay through the habit data manager, then the
            // editor closes.
            HabitDataManager.getInstance().saveHabit(this, habit, recordDay, record);
            finish();
        }
    }
}
