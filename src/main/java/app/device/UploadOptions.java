/*
 * Declares an empty final class in app.device without any fields or methods.
 */
package app.device;

public final class UploadOptions {
}
