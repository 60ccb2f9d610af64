/*
 * Tracks the open page of a PrintedPdfDocument and a vertical drawing cursor on it. startNewPage
 * opens the next numbered page, derives a content rectangle from the page's content rect minus
 * fixed paddings and a footer strip, and resets the cursor to its top. Callers draw at getYOffset,
 * call advance, and check getRemainingHeight to decide on a page break. finishCurrentPage draws
 * the footer before finishing, so every startNewPage must be paired with one finishCurrentPage
 * before the next page opens.
 */
package app.diary.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.print.pdf.PrintedPdfDocument;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;

import com.lanleno.utils.SharedPrefUtils;

public class PdfPageCanvas {
    public static String poweredByText = "Powered by MoodTracker";
    /**
     * A value of -1 means no page has been started, so the first page gets number 1.
     */
    public int pageNumber = -1;

    public PdfDocument.Page page;

    // Paddings
    public int leftPadding = 48;
    public int rightPadding = 48;
    public int topPadding = 48;
    public int bottomPadding = 48;

    public Rect contentBounds = new Rect();

    public Context context;
    public PrintedPdfDocument pdfDocument;

    /**
     * The footer strip below the content is 15 of gap plus 28 of height.
     */
    public int footerGap = 15;
    public int footerHeight = 28;

    public TextPaint textPaint;
    public Paint fillPaint;

    public Canvas canvas;
    public int yOffset;


    public PdfPageCanvas(Context context, PrintedPdfDocument pdf) {
        this.context = context;
        this.pdfDocument = pdf;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(8);
        this.textPaint.setColor(Color.parseColor("#8A000000"));

        this.fillPaint = new Paint();
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#1A000000"));
    }


    public Canvas getCanvas() {
        return canvas;
    }

    public Rect getContentBounds() {
        return contentBounds;
    }

    public int getYOffset() {
        return yOffset;
    }

    /**
     * Equal to contentBounds.bottom minus yOffset; for example, a bottom of 701 with the offset at
     * 650 leaves 51. It turns negative once the cursor passes the bottom.
     */
    public int getRemainingHeight() {
        return contentBounds.height() - yOffset + contentBounds.top;
    }
    /**
     * Affects only the footer paints held here, not the caller's paints.
     */
    public void setColorFilter(ColorMatrixColorFilter colorFilter){
        textPaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
    }

    public void advance(int height) {
        yOffset += height;
    }

    public void finishCurrentPage() {
        // The footer must be drawn before finishPage, while the page canvas can still be drawn on.
        drawFooter();
        pdfDocument.finishPage(page);
    }

    public void startNewPage() {
        if (pageNumber == -1) {
            pageNumber = 1;
        } else {
            pageNumber += 1;
        }
        page = pdfDocument.startPage(pageNumber);

        // For example, a content rect of 0, 0, 612, 792 gives content bounds of 48, 48, 564, 701,
        // since 792 - 48 - 15 - 28 = 701.
        Rect pageBounds = page.getInfo().getContentRect();
        contentBounds.set(
                pageBounds.left + leftPadding,
                pageBounds.top + topPadding,
                pageBounds.right - rightPadding,
                pageBounds.bottom - bottomPadding - footerGap - footerHeight);
        canvas = page.getCanvas();
        yOffset = contentBounds.top;

    }

    /**
     * Right-aligns the text so it ends at the right content edge and centers it vertically in the
     * 28-high strip that starts 15 below the content bottom. Nothing is drawn when
     * SharedPrefUtils.isWatermarkRemoved returns true.
     */
    public final void drawFooter() {
            float textWidth = textPaint.measureText(poweredByText);
            Layout textWidget = DiaryPdfDrawer.buildStaticLayout(poweredByText, 0, poweredByText.length(),
                    textPaint,
                    (int) (textWidth + 0.9), 1, Gravity.NO_GRAVITY);

            Canvas garphics = getCanvas();
            int lineHeight = textWidget.getHeight();
            int lineWidth = textWidget.getWidth();

            int lineGapX = 0;
            int lineGapY = (getContentBounds().bottom + footerGap);
            lineGapX = getContentBounds().width() - lineWidth;
            boolean removeWatermark = SharedPrefUtils.isWatermarkRemoved();
            if (!removeWatermark) {
                garphics.save();
                garphics.translate(getContentBounds().left + lineGapX, (float) lineGapY + (float) (footerHeight - lineHeight) / 2.0F);
                textWidget.draw(garphics);
                garphics.restore();
            }


    }


}
