/*
 * Declares four abstract int operations and exposes three shared instances of concrete subclasses,
 * created once when this class initializes.
 */
package app.device;

/**
 * NetworkOperationType - Base abstract class with three shared implementations.
 */
public abstract class NetworkOperationType {

    public abstract int getOrdinalCount();
    public abstract int scaleOrdinal(int value);
    public abstract int mapOrdinal(int value);
    public abstract boolean isOrdinalValid(int value);

    public static final NetworkOperationType primary = new PrimaryOperationType();
    public static final NetworkOperationType secondary = new SecondaryOperationType();
    public static final NetworkOperationType tertiary = new TertiaryOperationType();
}
