/*
 * Two decode format preferences with PREFER_ARGB_8888 as DEFAULT; valuesCopy returns a new array
 * of both in declaration order.
 */
package image.decode;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;

    public static DecodeFormat[] valuesCopy() {
        return new DecodeFormat[] {PREFER_ARGB_8888, PREFER_RGB_565};
    }
}
