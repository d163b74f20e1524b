/*
 * Declares an empty final class with no fields or methods here.
 */
package app.device;

public final class ReservedThirteen {
}
