package app.device;

/**
 * RatioHolder - Holds a ratio double value.
 */
public class RatioHolder {
    /**
     * Shared static value; it reads 0.0 until a caller assigns it.
     */
    public static double ratio;
}
