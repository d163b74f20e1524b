package app.device;

/**
 * DoubleHolder2 - Holds a double ratio value.
 */
public class DoubleHolder2 {
    /**
     * Shared mutable static; every caller reads and writes this same value.
     */
    public static double ratio;
}
