package app.device;

/**
 * LabelHolder - Holds a label string and a ratio value.
 */
public class LabelHolder {
    /**
     * Shared statics; label starts non-null and ratio starts at 0.0.
     */
    public static String label = "";
    public static double ratio;

}
