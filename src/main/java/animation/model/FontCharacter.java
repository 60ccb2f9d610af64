/*
 * Describes one glyph: its shape list, size and width, plus the character, font family and style
 * that identify it. hashCode delegates to the static computeHash, so a caller can get the same
 * hash from just those three identifying values without building an instance.
 */
package animation.model;

import java.util.List;

public class FontCharacter {

    /**
     * The result starts from the char code and folds in the family and style hashes with
     * multiplier 31, wrapping on int overflow. For 'A' (65) it is 65*31 plus the family hash, then
     * that times 31 plus the style hash. A null family or style throws NullPointerException.
     */
    public static int computeHash(char character, String fontFamily, String style) {
        int result = character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }

    public final List shapes;
    public final double size;
    public final char character;
    public final double width;
    public final String style;
    public final String fontFamily;

    public FontCharacter(List shapes,
                  char character, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    public List getShapes() {
        return shapes;
    }

    public double getWidth() {
        return width;
    }

    /**
     * Only character, family and style feed the hash; shapes, size and width do not.
     */
    @Override public int hashCode() {
        return computeHash(character, fontFamily, style);
    }
}
