/*
 * Renders a list of diary records onto the pages of a PrintedPdfDocument, using a PdfPageCanvas as
 * a cursor that holds the open page, its content rectangle and a vertical offset. drawDiaryEntries
 * walks the records in order and, for each one, draws a date and mood header row, activity chips,
 * the text and image items and a divider. Each helper draws at the current offset and then moves
 * it forward, or leaves that to the caller. Helpers break to a new page when too little height
 * remains, so the drawing order is also the layout order. The paints are shared and changed
 * between helpers, so each helper sets its own size, color and font before drawing.
 */
package app.diary.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.print.pdf.PrintedPdfDocument;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.SkinUtils;
import com.lorberio.resimpl.skin.data.SkinEntry;
import com.lanleno.MainApplication;
import com.lanleno.database.act.data.ActBean;
import com.lanleno.database.record.data.RecordEntry;
import com.lanleno.database.record.data.WriteItem;
import com.lanleno.database.record.data.WriteItemImage;
import com.lanleno.database.record.data.WriteItemText;
import com.lanleno.editor.span.MyBulletSpan;
import com.lanleno.editor.span.TextHSpan;
import com.lanleno.utils.DateFormatUtils;

import app.intent.ColorUtils;
import app.intent.StringUtils;
import app.task.ImageLoader;
import material.MaterialSpan;
import html.HtmlUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moodtracker.selfcare.habittracker.mentalhealth.R;


public abstract class DiaryPdfDrawer {

    /**
     * Replaces the paint's typeface with the font resource weightRes, loaded through the
     * application instance. The paint keeps this font until the next call, so later drawing on the
     * same paint inherits it.
     */
    public static void setFont(TextPaint paint, int weightRes, int styleRes) {
        Typeface typeface = ResourcesCompat.getFont(MainApplication.getInstance(), weightRes);
        paint.setTypeface(typeface);
    }

    /**
     * Each list element must be a RecordEntry. The cast sits outside the per-entry try, so any
     * other type ends the whole drawing with an exception. With an empty list no page is started
     * or finished. Entries flow one after another on shared pages rather than one entry per page.
     */
    public static void drawDiaryEntries(Context context, List list, boolean grayscale, PrintedPdfDocument pdf) {
        ColorMatrixColorFilter colorFilter = null;
        // A saturation of 0 turns colors into grays. Bitmaps are later drawn with a null paint, so
        // this filter only reaches text, chips, lines and the footer paints of the page canvas.
        if (grayscale) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            colorFilter = new ColorMatrixColorFilter(colorMatrix);
        }

        // Prepare style
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(1.0F);
        strokePaint.setStyle(Paint.Style.FILL);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // This size is temporary, because every text helper sets its own size before measuring.
        textPaint.setTextSize(22);

        PdfPageCanvas pdfPageCanvas = new PdfPageCanvas(context, pdf);
        pdfPageCanvas.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);


        // Counts entries, not pages. It is used only to recognise the last entry, whose finally
        // block closes the open page.
        int pageNumbers = list.size();
        for (int i = 0; i < pageNumbers; i++) {
            RecordEntry entry = (RecordEntry) list.get(i);

            SkinEntry skinEntry = ResourceManager.getResSkin().getCurSkinEntry();


            // Each color is black at a percentage opacity, for example 87 for titles and 10 for
            // the divider.
            int titleTextColor = ColorUtils.withAlphaPercent(Color.BLACK, 87);
            int contentTextColor = ColorUtils.withAlphaPercent(Color.BLACK, 60);
            int dateTextColor = ColorUtils.withAlphaPercent(Color.BLACK, 30);
            int dateChipTextColor = ColorUtils.withAlphaPercent(Color.BLACK, 70);
            int dividerColor = ColorUtils.withAlphaPercent(Color.BLACK, 10);
            int chipFillColor = Color.parseColor("#F5FAF7");
            int skinPrimary = SkinUtils.getSkinPrimary(skinEntry);

            strokePaint.setColor(dividerColor);

            try {
                // Only the first entry opens a page. Later entries continue on whichever page the
                // previous entry left open.
                if (i == 0) {
                    pdfPageCanvas.startNewPage();
                }
                Canvas canvas = pdfPageCanvas.getCanvas();


                // Logs the canvas size once for every entry.
                Log.e("PDFUtils", "canvas " + canvas.getWidth() + " " + canvas.getHeight());

                // The header row is 48 high, so a page break happens first when less remains; for
                // example, with 40 left the header moves to a fresh page.
                if (pdfPageCanvas.getRemainingHeight() < 48) {
                    pdfPageCanvas.finishCurrentPage();
                    pdfPageCanvas.startNewPage();
                }

                // The date and mood helpers draw relative to the current offset without moving it,
                // so both sit in the same row before the single advance below.
                drawDateHeader(pdfPageCanvas, entry, textPaint, dateTextColor);

                int moodIconSize = 30;
                drawMoodIcon(pdfPageCanvas, moodIconSize, entry.getRecordBean().getMoodName(), skinPrimary, textPaint);

                // The date and mood header row is 48 high
                pdfPageCanvas.advance(48);

                // A null list here throws inside the try, and the rest of the entry is skipped
                // after the log in the catch.
                List acts = entry.getActBeans();
                if (acts.size() > 0) {
                    pdfPageCanvas.advance(4);
                    textPaint.setColor(dateChipTextColor);
                    fillPaint.setColor(chipFillColor);

                    drawActChips(pdfPageCanvas, acts, textPaint, fillPaint);
                }


                    List writeItems = entry.getWriteEntry().getContentItems();


                    int drawnItems = 0;
                    // The first text item is taken as the title even when blank. A blank first
                    // item uses up the title slot, so the next text item is drawn in body style.
                    boolean checkingTitle = true;
                    if (writeItems != null && writeItems.size() > 0) {
                        Iterator iWriteItem = writeItems.iterator();

                        while (iWriteItem.hasNext()) {
                            WriteItem item = (WriteItem) iWriteItem.next();
                            if (item instanceof WriteItemText) {
                                WriteItemText itemText = (WriteItemText) item;

                                if (checkingTitle) {
                                    checkingTitle = false;
                                    // Color and size are set here, but a non-blank color stored on
                                    // the item overrides the color inside drawTextItem.
                                    if (!StringUtils.isBlank(itemText.getContent())) {
                                        pdfPageCanvas.advance(12);
                                        textPaint.setColor(titleTextColor);
                                        textPaint.setTextSize(16.00f);
                                        drawTextItem(pdfPageCanvas, itemText, textPaint, R.font.nunito_semibold, 1.1f, true);

                                        drawnItems++;
                                    }
                                } else {

                                    if (!StringUtils.isBlank(itemText.getContent())) {
                                        textPaint.setColor(contentTextColor);
                                        textPaint.setTextSize(14.00f);
                                        drawTextItem(pdfPageCanvas, itemText, textPaint, R.font.nunito_regular, 1.1f, true);
                                        drawnItems++;
                                    }


                                }
                            } else if (item instanceof WriteItemImage) {
                                WriteItemImage imgItem = (WriteItemImage) item;

                                // Image items get 8 above and 8 below. These spaces are added even
                                // when the image fails to load, because drawImageItem swallows its
                                // own load errors.
                                pdfPageCanvas.advance(8);
                                drawImageItem(pdfPageCanvas, imgItem, entry);
                                pdfPageCanvas.advance(8);
                                drawnItems++;
                            }
                        }
                    }
                    // The extra gap is added only when at least one title, body or image item was
                    // drawn.
                    if (drawnItems > 0) {
                        pdfPageCanvas.advance(8);
                    }

                    // The divider sits 12 below the content and 12 above the next entry's header.
                    pdfPageCanvas.advance(12);
                    drawDivider(pdfPageCanvas, strokePaint);
                    pdfPageCanvas.advance(12);


            } catch (Exception e) {
                // A failing entry keeps whatever it already drew; the loop goes on with the next
                // entry on the same page.
                Log.e("PDFUtils", "drawDiaryListToPdf e " + e.getMessage());
            } finally {
                // Runs even when the last entry threw, so the final page is always finished and
                // given its footer.
                if (i == pageNumbers - 1) {
                    pdfPageCanvas.finishCurrentPage();
                }
            }

        }
    }

    /**
     * Changes the spans in place before layout. Bullet and heading spans are switched to print
     * mode, and checklist spans are marked selected.
     */
    public static void markSpansForPrint(SpannableStringBuilder text) {
        int offset = 0;
        int len = text.length();

        // Bullet
        MyBulletSpan[] bulletSpans = text.getSpans(offset, len, MyBulletSpan.class);
        if (bulletSpans != null) {
            for (MyBulletSpan span : bulletSpans) {
                if (span != null) {
                    span.setForPrint(true);
                }
            }
        }

        MaterialSpan[] checklistSpans = text.getSpans(0, text.length(), MaterialSpan.class);
        if (bulletSpans != null) {
            for (MaterialSpan span : checklistSpans) {
                if (span != null) {
                    span.setSelected(true);
                }
            }
        }

        TextHSpan[] headingSpans = text.getSpans(0, text.length(), TextHSpan.class);
        if (headingSpans != null) {
            for (TextHSpan span : headingSpans) {
                if (span != null) {
                    span.setForPrint(true);
                }
            }
        }

    }

    /**
     * Formats the record time with the locale's weekday date pattern and right-aligns it inside
     * the content bounds. It is vertically centered in the 48-high header row and does not move
     * the offset.
     */
    public static int drawDateHeader(PdfPageCanvas pdfPageCanvas, RecordEntry entry, TextPaint textPaint, int dateTextColor) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatUtils.getWeekdayDatePattern(), Locale.getDefault());
        Date date = new Date(entry.getRecordBean().getRecordTime());
        String dateText = sdf.format(date);
        textPaint.setTextSize(12);
        textPaint.setColor(dateTextColor);
        setFont(textPaint, R.font.nunito_regular, Typeface.NORMAL);

        Canvas canvas = pdfPageCanvas.getCanvas();

        canvas.save();


        int textHeight = 0;
        int verticalOffset = 0;
        // Adding 0.9 before truncation rounds most widths up so the single line is not wrapped;
        // for example, 101.3 gives 102.
        int textWidth = (int) (textPaint.measureText(dateText) + 0.9);
        StaticLayout textCell = buildStaticLayout(dateText, 0, dateText.length(), textPaint, textWidth, 1, Gravity.NO_GRAVITY);
        textHeight = textCell.getHeight();
        // Centers the text in the row with integer division; for example, a layout 17 high gives
        // (48 - 17) / 2 = 15.
        verticalOffset = (48 - textHeight) / 2;


        // Shifting left by the text width from the right content edge makes the date end exactly
        // at that edge.
        canvas.translate(pdfPageCanvas.getContentBounds().right
                        - textWidth,
                pdfPageCanvas.getYOffset() + verticalOffset);

        textCell.draw(canvas);
        canvas.restore();

        return textCell.getHeight();
    }

    /**
     * The third int is passed to StaticLayout.Builder.obtain as the end index, so callers pass an
     * end position, not a count. A multiplier of 0 or below falls back to 1. Only Gravity.CENTER
     * centers the text; any other gravity gives normal alignment. Font padding is included in the
     * height.
     */
    public static StaticLayout buildStaticLayout(CharSequence dateText, int start, int len, TextPaint textPaint, int textWidth, float spacingMultiplier, int gravity) {
        float spacingMulti = spacingMultiplier <= 0 ? 1.0f : spacingMultiplier;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (gravity == Gravity.CENTER)
            alignment = Layout.Alignment.ALIGN_CENTER;

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(dateText, start, len, textPaint, textWidth)
                .setAlignment(alignment)
                .setLineSpacing(0, spacingMulti)
                .setIncludePad(true)
                .setMaxLines(Integer.MAX_VALUE);
        // Fallback line spacing is enabled only when the app targets API level P or higher, and it
        // is only set on devices running P or later where the builder method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(MainApplication.getInstance().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P);
        }
        return builder.build();
    }

    /**
     * A null mood name draws nothing. The icon is a moodIconSize square at the left content edge,
     * centered in the 48-high row; for example, with a size of 30 the margin is (48 - 30) / 2 = 9.
     * The localized mood name follows 12 to the right in the skin's primary color. Any exception,
     * such as a failed bitmap load, silently skips the rest.
     */
    public static void drawMoodIcon(PdfPageCanvas pdfPageCanvas, int moodIconSize, String moodName, int skinPrimary, TextPaint textPaint) {

        if (moodName != null) {
            try {
                Bitmap moodBitmap = ImageLoader.getInstance().loadBitmap(MainApplication.getInstance(), moodName, null);
                Rect src = new Rect(0, 0, moodBitmap.getWidth(), moodBitmap.getHeight());

                int top = pdfPageCanvas.getYOffset();
                int margin = (48 - moodIconSize) / 2;

                int iconLeft = pdfPageCanvas.getContentBounds().left;
                int iconTop = top + margin;
                int iconRight = iconLeft + moodIconSize;
                int iconBottom = iconTop + moodIconSize;

                Rect moodIconBounds = new Rect(iconLeft, iconTop, iconRight, iconBottom);
                pdfPageCanvas.getCanvas().drawBitmap(moodBitmap, src, moodIconBounds, null);

                int nameResId = ResourceManager.getResMood().getMoodNameResId(moodName);
                String moodText = StringUtils.getString2(MainApplication.getInstance(), nameResId);

                textPaint.setTextSize(14);
                textPaint.setColor(skinPrimary);
                pdfPageCanvas.getCanvas().save();


                int textHeight = 0;
                int textWidth = (int) (textPaint.measureText(moodText) + 0.9);
                StaticLayout textCell = buildStaticLayout(moodText, 0, moodText.length(), textPaint, textWidth, 1, Gravity.NO_GRAVITY);
                textHeight = textCell.getHeight();
                int verticalOffset = (48 - textHeight) / 2;

                int translateXBy = iconRight + 12;
                pdfPageCanvas.getCanvas().translate(translateXBy, verticalOffset + top);

                textCell.draw(pdfPageCanvas.getCanvas());
                pdfPageCanvas.getCanvas().restore();

            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Lays chips out left to right and wraps to a new row when a chip would pass the right content
     * edge. Rows are 32 high with 6 between them, and chips are 12 apart. When less than 32
     * remains, drawing moves to a new page. The final advance moves the offset past the last row.
     */
    public static void drawActChips(PdfPageCanvas pdfPageCanvas, List acts, TextPaint textPaint, Paint fillPaint) {

        textPaint.setTextSize(12);
        setFont(textPaint, R.font.nunito_regular, Typeface.NORMAL);


        int contentWidth = pdfPageCanvas.getContentBounds().width();
        int lastRowHeight = 0;
        int chipHeight = 32;


        int translateXPos = pdfPageCanvas.getContentBounds().left;


        for (Iterator iActBean = acts.iterator(); iActBean.hasNext(); ) {
            ActBean bean = (ActBean) iActBean.next();
            String actName = bean.getActNameString(MainApplication.getInstance());

            int textPadding = 6;
            int textWidth = (int) (textPaint.measureText(actName) + 0.9);
            StaticLayout textCell = buildStaticLayout(actName, 0, actName.length(), textPaint, textWidth, 1, Gravity.NO_GRAVITY);

            // The icon takes a square as wide as the chip is high, the text follows it
            int chipWidth = textCell.getWidth() + chipHeight + textPadding;

            lastRowHeight = Math.max(chipHeight, lastRowHeight);

            int contentRemainingWidth = pdfPageCanvas.getContentBounds().right - translateXPos;
            // For example, with the right edge at 564 and the cursor at 500, only 64 remains, so
            // an 88-wide chip starts a new row at the left edge.
            if (contentRemainingWidth < chipWidth) {
                // Wrap to next row

                translateXPos = pdfPageCanvas.getContentBounds().left;

                //Advance by last row height
                pdfPageCanvas.advance(lastRowHeight);
                pdfPageCanvas.advance(6);

                lastRowHeight = chipHeight;
            }

            //Wrap to next page and re-adjust translate pos
            if (pdfPageCanvas.getRemainingHeight() < 32) {
                pdfPageCanvas.finishCurrentPage();
                pdfPageCanvas.startNewPage();
                translateXPos = pdfPageCanvas.getContentBounds().left;
            }


            pdfPageCanvas.getCanvas().save();
            pdfPageCanvas.getCanvas().translate(translateXPos, pdfPageCanvas.getYOffset());
            // The rounded background is drawn in the translated chip space, so it starts at the
            // chip's top-left corner.
            pdfPageCanvas.getCanvas().drawRoundRect(0f, 0f, chipWidth, chipHeight, 10.8f, 10.8f, fillPaint);
            try {
                Bitmap iconBitmap = ImageLoader.getInstance().loadBitmap(MainApplication.getInstance(), bean.getIconName(), null);
                Rect src = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
                // The icon is inset by 4 inside the 32 square at the chip's left, which makes it
                // 24 by 24. A failed load leaves the chip without an icon but still draws its
                // text.
                Rect dst = new Rect(4, 4, chipHeight - 4, chipHeight - 4);
                pdfPageCanvas.getCanvas().drawBitmap(iconBitmap, src, dst, null);
            } catch (Exception ignored) {

            }
            // This translation adds to the chip's own, so the text starts 32 right of the chip's
            // left edge and 5 below its top.
            pdfPageCanvas.getCanvas().translate(chipHeight, 5);
            textCell.draw(pdfPageCanvas.getCanvas());
            pdfPageCanvas.getCanvas().restore();

            translateXPos += chipWidth + 12;

        }
        pdfPageCanvas.advance(chipHeight);

    }

    /**
     * Parses the item's HTML into spans and switches them to print mode. An item color that is not
     * blank replaces the caller's color; a malformed color throws out of this method. The font is
     * set before drawTextLayout measures the text, because the font affects line breaks.
     */
    public static void drawTextItem(PdfPageCanvas pdfPageCanvas, WriteItemText itemText, TextPaint textPaint, int fontRes, float lineSpacingMultiplier, boolean keepEmptyText) {
        SpannableStringBuilder item = HtmlUtils.fromHtml(false, itemText.getContentHtml());
        markSpansForPrint(item);
        String color = itemText.getTextColor();
        if (!StringUtils.isBlank(color)) {
            textPaint.setColor(Color.parseColor(color));
        }
        setFont(textPaint, fontRes, Typeface.NORMAL);
        if (item.length() > 0 || keepEmptyText) {
            drawTextLayout(pdfPageCanvas, item, 0, item.length(), textPaint, lineSpacingMultiplier, itemText.getGravity());
        }

    }

    /**
     * Scales the image down, never up, to fit within the content width and within a height of the
     * smaller of the content height and 240, keeping its aspect ratio. If the scaled image is
     * taller than the remaining height, it moves to a new page. The file is looked up by the
     * record's sync id and the image name.
     */
    public static void drawImageItem(PdfPageCanvas pdfPageCanvas, WriteItemImage imgItem, RecordEntry entry) {
        try {
            int spaceWidth = pdfPageCanvas.getContentBounds().width();
            float maxspaceHeight = Math.min(pdfPageCanvas.getContentBounds().height(), 240f);

            try {
                Bitmap itemBitmap;

                File picFile = AppDirUtils.getMoodRecordPicFile(entry.getSyncId(), imgItem.getImageName());
                itemBitmap = ImageLoader.getInstance().loadUri(MainApplication.getInstance(), Uri.fromFile(picFile), true);

                Rect src = new Rect(0, 0, itemBitmap.getWidth(), itemBitmap.getHeight());

                float imgWidth = src.width();
                float imgHeight = src.height();


                // For example, a 2000 by 300 image is first capped to 240 high and 1600 wide, and
                // then the width limit of 500 brings it to 500 by 75.
                if (src.height() > maxspaceHeight) {
                    imgHeight = maxspaceHeight;
                    imgWidth = (src.width() * maxspaceHeight) / src.height();
                }

                if (imgWidth > spaceWidth) {
                    imgHeight = (imgHeight * spaceWidth) / imgWidth;
                    imgWidth = spaceWidth;
                }


                if (imgHeight > pdfPageCanvas.getRemainingHeight()) {
                    pdfPageCanvas.finishCurrentPage();
                    pdfPageCanvas.startNewPage();
                }

                pdfPageCanvas.getCanvas().save();
                pdfPageCanvas.getCanvas().translate(pdfPageCanvas.getContentBounds().left, pdfPageCanvas.getYOffset());


                RectF dest = new RectF(0, 0, imgWidth, imgHeight);

                pdfPageCanvas.getCanvas().drawBitmap(itemBitmap, src, dest, null);
                // Rounding up keeps a fractional image height from overlapping the content that
                // follows.
                pdfPageCanvas.advance((int) Math.ceil(dest.height()));

            } catch (Exception ignored) {

            }
            pdfPageCanvas.getCanvas().restore();

        } catch (Exception e) {
            Log.e("PDFUtils", "e " + e.getMessage());
        }
    }

    /**
     * Draws a 1-unit line across the full content width at the current offset without moving it;
     * the caller adds the surrounding space. With the line at y 0.5, a 1-wide stroke fills exactly
     * the row from 0 to 1.
     */
    public static int drawDivider(PdfPageCanvas pdfPageCanvas, Paint dividerPaint) {

        Canvas canvas = pdfPageCanvas.getCanvas();
        canvas.save();

        canvas.translate(pdfPageCanvas.getContentBounds().left,
                pdfPageCanvas.getYOffset());

        int thickness = 1;
        canvas.drawLine(0, 0.5f, pdfPageCanvas.getContentBounds().width(),
                0.5f, dividerPaint);

        canvas.restore();
        return thickness;

    }

    /**
     * Lays out the text from start to the end index at full content width. If it fits, it is drawn
     * once and the offset advances. Otherwise only the lines that fit are drawn, a new page is
     * opened, and the loop repeats from the first undrawn line. It always ends on the page where
     * the last line was drawn.
     */
    public static void drawTextLayout(PdfPageCanvas pdfPageCanvas, Spanned item, int start, int len, TextPaint textPaint, float lineSpacingMultiplier, int gravity) {
        boolean checkingLayoutOverflow = true;
        while (checkingLayoutOverflow) {

            int spaceWidth = pdfPageCanvas.getContentBounds().width();
            StaticLayout textWidget = buildStaticLayout(item, start, len, textPaint, spaceWidth, lineSpacingMultiplier, gravity);
            int lineCount = textWidget.getLineCount();
            if (lineCount <= 0) {
                checkingLayoutOverflow = false;
                break;
            }

            //Handle layout overflow
            if (pdfPageCanvas.getRemainingHeight() < textWidget.getHeight()) {
                //Do Partial draw with total available height
                int splitPos = 0;
                int partialDrawHeight = 0;
                for (int index = 0; index < lineCount; index++) {
                    partialDrawHeight += (textWidget.getLineBottom(index) - textWidget.getLineTop(index));

                    if (partialDrawHeight > pdfPageCanvas.getRemainingHeight()) {
                        splitPos = textWidget.getLineStart(index);
                        break;
                    }
                }
                // When even the first line does not fit, splitPos equals start, nothing is drawn,
                // and the whole text is retried on the next page.
                if (splitPos > 0 && start < splitPos) {
                    // Dropping a newline just before the split keeps the partial layout from
                    // ending with an empty line.
                    int splitEnd = item.charAt(splitPos - 1) == '\n' ? splitPos - 1 : splitPos;
                    StaticLayout textSubWidget = buildStaticLayout(item, start, splitEnd, textPaint, pdfPageCanvas.getContentBounds().width(), lineSpacingMultiplier, gravity);
                    if (textSubWidget.getLineCount() > 0) {
                        pdfPageCanvas.getCanvas().save();
                        pdfPageCanvas.getCanvas().translate(pdfPageCanvas.getContentBounds().left, pdfPageCanvas.getYOffset());
                        textSubWidget.draw(pdfPageCanvas.getCanvas());
                        pdfPageCanvas.getCanvas().restore();

                        pdfPageCanvas.advance(textSubWidget.getHeight());

                    }
                }
                pdfPageCanvas.finishCurrentPage();
                pdfPageCanvas.startNewPage();
                if (splitPos < item.length()) {
                    start = splitPos;
                    // From here on the third argument to buildStaticLayout is the text's full
                    // length, which is used as the end index.
                    len = item.length();
                    checkingLayoutOverflow = true;
                } else {
                    checkingLayoutOverflow = false;
                }
            } else {
                pdfPageCanvas.getCanvas().save();
                pdfPageCanvas.getCanvas().translate((float) pdfPageCanvas.getContentBounds().left,
                        (float) pdfPageCanvas.getYOffset());
                textWidget.draw(pdfPageCanvas.getCanvas());
                pdfPageCanvas.getCanvas().restore();

                pdfPageCanvas.advance(textWidget.getHeight());
                checkingLayoutOverflow = false;
            }


        }
    }


}
