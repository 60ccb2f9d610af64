/*
 * Mutable bundle of text settings: content, font name, size, justification, tracking, line height,
 * baseline, fill and stroke colours, stroke width, and whether fill applies. The full constructor
 * routes through update, so a new instance and a reused one assign their fields the same way. The
 * empty constructor leaves object fields null and numeric fields zero.
 */
package animation.model;

public class TextDocument {

    public enum Justification {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }

    public String text;
    public String fontName;
    public float size;
    public Justification justification;
    public int tracking;
    public float lineHeight;
    public float baseline;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public boolean applyFill;

    public TextDocument(String text, String fontName, float size, Justification justification,
                        int tracking, float lineHeight, float baseline, int fillColor,
                        int strokeColor, float strokeWidth, boolean applyFill) {
        update(text, fontName, size, justification, tracking, lineHeight, baseline, fillColor,
                strokeColor, strokeWidth, applyFill);
    }

    /**
     * Overwrites every field at once, so one instance can be reused for new values without
     * allocating another.
     */
    public void update(String text, String fontName, float size, Justification justification,
                       int tracking, float lineHeight, float baseline, int fillColor,
                       int strokeColor, float strokeWidth, boolean applyFill) {
        this.text = text;
        this.fontName = fontName;
        this.size = size;
        this.justification = justification;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baseline = baseline;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.applyFill = applyFill;
    }

    @Override public int hashCode() {
        final int prime = 31;
        // text, fontName and justification are dereferenced here, so hashCode throws
        // NullPointerException on an instance built with the empty constructor or given nulls.
        int result = text.hashCode();
        result = prime * result + fontName.hashCode();
        // size is added as a float and the sum is then cast to int, so the fraction is dropped
        // after the addition. For example, 31*result = 3100 plus size 12.5 gives 3112.
        result = (int) (prime * result + size);
        result = prime * result + justification.ordinal();
        result = prime * result + tracking;
        // The raw bits of lineHeight are widened to long and folded with their upper half.
        // baseline, strokeColor, strokeWidth and applyFill never contribute to the hash.
        long temp = Float.floatToRawIntBits(lineHeight);
        result = prime * result + (int) (temp ^ temp >>> 32);
        result = prime * result + fillColor;
        return result;
    }

    public TextDocument() {}
}
