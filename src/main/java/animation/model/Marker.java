package animation.model;

public class Marker {

    public final String name;
    public final float durationFrames;
    public final float startFrame;

    /**
     * Parameters are startFrame then durationFrames, the reverse of the field order.
     */
    public Marker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.durationFrames = durationFrames;
        this.startFrame = startFrame;
    }

    /**
     * Checks if {@code name} matches this marker's name, ignoring a single trailing carriage
     * return. Match is case-insensitive.
     */
    public boolean matchesName(String name) {
        // A null argument never matches, because equalsIgnoreCase(null) is false.
        if (this.name.equalsIgnoreCase(name)) {
            return true;
        }

        // Strips at most one trailing carriage return.
        if (this.name.endsWith("\r") && this.name.substring(0, this.name.length() - 1).equalsIgnoreCase(name)) {
            return true;
        }

        return false;
    }
}
