/*
 * Declares granted and denied callbacks, each receiving the permission string involved.
 */
package com.jaldara.tw.listener;

public interface PermissionListener {
    void onPermissionGranted(String permission);
    void onPermissionDenied(String permission);
}
