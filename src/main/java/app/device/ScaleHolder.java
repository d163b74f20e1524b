package app.device;

/**
 * ScaleHolder - Holds a count and a ratio value.
 */
public class ScaleHolder {
    /**
     * Shared statics; count starts at 0 and ratio at 0.0.
     */
    public static int count;
    public static double ratio;

}
