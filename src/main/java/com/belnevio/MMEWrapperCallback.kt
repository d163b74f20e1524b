package com.belnevio

/**
 * Receives the result map of a fire-and-forget MMEWrapper call (launchSafely / SafeRunner).
 * Declares no members: no caller invokes one.
 */
interface MMEWrapperCallback
