package app.device;

/**
 * CountHolder - Holds a count value.
 */
public class CountHolder {
    /**
     * Shared static count; it starts at 0 and this class never resets it.
     */
    public static int count;
}
