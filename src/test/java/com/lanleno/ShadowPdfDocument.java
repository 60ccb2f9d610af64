/*
 * Robolectric shadow for PdfDocument that keeps real page drawing while writing its own PDF bytes.
 * startPage opens exactly one page at a time on a TextCanvas, which draws into a bitmap and also
 * records each string with its position mapped through the canvas matrix. finishPage moves that
 * page's info and recorded texts into two parallel lists indexed by page. writeTo turns those
 * lists into objects numbered in a fixed scheme, writes them while counting byte offsets, and ends
 * with an xref table and trailer that point at those offsets. close only marks the document
 * closed, after which startPage and writeTo throw.
 */
package com.lanleno;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the native PDF writer behind android.graphics.pdf.PdfDocument, which neither
 * Robolectric's shadows nor its native runtime provide (the natives answer 0, and a page canvas
 * on a 0 handle throws). Each page gets a canvas on a bitmap of the page's size that also keeps
 * the text drawn on it; writeTo writes a plain PDF 1.4 file with one page per finished page and
 * that text in its places, so the app's own print path (DiaryPrintAdapter, DiaryPdfDrawer) runs
 * unchanged and leaves a PDF a reader can open and search.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /** One drawn string and where it was drawn, in page points (origin top left). */
    static final class DrawnText {
        final String text;
        final float x;
        final float y;

        DrawnText(String text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    /** A page canvas that keeps what text is drawn on it, with the canvas's translation applied. */
    static final class TextCanvas extends Canvas {
        final List<DrawnText> texts = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        private void keep(CharSequence text, float x, float y) {
            float[] point = {x, y};
            // Maps the point through the canvas's current matrix so translations applied by the
            // drawing code are baked in, e.g. a canvas translated by (36, 50) turns a draw at (0,
            // 12) into (36, 62).
            getMatrix().mapPoints(point);
            texts.add(new DrawnText(text.toString(), point[0], point[1]));
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            // Only the drawn slice is kept, e.g. index 2 and count 3 of "abcdef" records "cde".
            keep(new String(text, index, count), x, y);
            super.drawText(text, index, count, x, y, paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            keep(text, x, y);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            keep(text.substring(start, end), x, y);
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            keep(text.subSequence(start, end), x, y);
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            keep(new String(text, index, count), x, y);
            super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            keep(text.subSequence(start, end), x, y);
            super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
        }
    }

    /**
     * Kept in step with pageTexts: entry i of each list describes the i-th finished page.
     */
    private final List<PdfDocument.PageInfo> pageInfos = new ArrayList<>();
    private final List<List<DrawnText>> pageTexts = new ArrayList<>();
    private PdfDocument.Page currentPage;
    private TextCanvas currentCanvas;
    private boolean closed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        // Only one page may be open; finishPage clears currentPage and allows the next one.
        if (currentPage != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        // The page draws into a real ARGB bitmap of the page size, so non-text drawing still
        // works; only text is carried into the PDF.
        currentCanvas = new TextCanvas(Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888));
        // Page's constructor is not public, so reflection builds it around the recording canvas,
        // and the page's canvas is then the TextCanvas.
        currentPage = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, currentCanvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        return currentPage;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Rejects null and any page other than the open one, including one finished already.
        if (page == null || page != currentPage) {
            throw new IllegalStateException("invalid page");
        }
        pageInfos.add(page.getInfo());
        // The canvas's own list is kept; the canvas reference is dropped just below, so nothing
        // else is added to it.
        pageTexts.add(currentCanvas.texts);
        ReflectionHelpers.callInstanceMethod(page, "finish");
        currentPage = null;
        currentCanvas = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // Returns a copy, so callers cannot change the recorded pages.
        return new ArrayList<>(pageInfos);
    }

    @Implementation
    protected void close() {
        // Nothing is released; only later startPage and writeTo calls are refused. finishPage does
        // not check the flag.
        closed = true;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        if (currentPage != null) {
            throw new IllegalStateException("Current page not finished!");
        }
        // Objects: 1 catalog, 2 page tree, 3 font, then a page and its content stream per page.
        List<byte[]> objects = new ArrayList<>();
        // Page i's object number is 4 + 2i, e.g. two pages give "4 0 R 6 0 R", and their content
        // streams are 5 and 7.
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageInfos.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pageInfos.size() + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        for (int i = 0; i < pageInfos.size(); i++) {
            PdfDocument.PageInfo info = pageInfos.get(i);
            StringBuilder content = new StringBuilder();
            for (DrawnText text : pageTexts.get(i)) {
                // Every string is set in 10 pt Helvetica, whatever Paint was used. The y
                // coordinate is flipped because PDF's origin is bottom left, e.g. height 842 and y
                // 100 give 742.
                content.append("BT /F1 10 Tf ").append(text.x).append(' ').append(info.getPageHeight() - text.y)
                        .append(" Td (").append(escape(text.text)).append(") Tj ET\n");
            }
            // ISO-8859-1 matches what escape leaves, at most one byte per character, so the Length
            // below is the byte count.
            byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " " + info.getPageHeight()
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>"));
            // The Length covers only the stream bytes, not the newlines written around them.
            byte[] head = ascii("<< /Length " + stream.length + " >>\nstream\n");
            byte[] tail = ascii("\nendstream");
            byte[] body = new byte[head.length + stream.length + tail.length];
            System.arraycopy(head, 0, body, 0, head.length);
            System.arraycopy(stream, 0, body, head.length, stream.length);
            System.arraycopy(tail, 0, body, head.length + stream.length, tail.length);
            objects.add(body);
        }
        // Counts every byte written so far; each object's offset is the position of its "n 0 obj"
        // line.
        long offset = 0;
        byte[] header = ascii("%PDF-1.4\n");
        out.write(header);
        offset += header.length;
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = offset;
            byte[] open = ascii((i + 1) + " 0 obj\n");
            byte[] close = ascii("\nendobj\n");
            out.write(open);
            out.write(objects.get(i));
            out.write(close);
            offset += open.length + objects.get(i).length + close.length;
        }
        // The xref section starts at object 0, the required free entry, so it has one more entry
        // than there are objects.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (long o : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a space, a 5-digit generation, a
            // space, 'n', a space and a newline.
            xref.append(String.format("%010d 00000 n \n", o));
        }
        // After the loop, offset is the byte where the xref table begins, which is what startxref
        // has to name.
        xref.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(offset).append("\n%%EOF\n");
        out.write(ascii(xref.toString()));
        out.flush();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** PDF string literal: backslash, parentheses escaped; characters beyond Latin-1 become '?'. */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') {
                sb.append('\\').append(c);
            } else if (c < 32 || c > 255) {
                // Newline and tab become spaces and other control characters become '?', so no raw
                // line breaks end up inside a literal.
                sb.append(c == '\n' || c == '\t' ? ' ' : '?');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
