/*
 * Two colour spaces; valuesCopy returns a new array of both in declaration order.
 */
package image.decode;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;

    public static ColorSpace[] valuesCopy() {
        return new ColorSpace[] {SRGB, DISPLAY_P3};
    }

}
