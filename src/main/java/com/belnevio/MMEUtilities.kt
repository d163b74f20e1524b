package com.belnevio

import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The SDK's shared helpers: the wire form of time stamps (UTC, millisecond precision) and
 * permission checks.
 */
object MMEUtilities {
    /**
     * A new formatter is made per call because SimpleDateFormat is not thread-safe. 'Z' is a
     * literal, so the UTC zone has to be set.
     */
    private fun timestampFormat() =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @JvmStatic
    fun formatTimestamp(timestamp: Long): String = timestampFormat().format(Date(timestamp))

    /**
     * Milliseconds since the epoch of a time stamp in the form formatTimestamp writes.
     */
    @JvmStatic
    fun getTimestamp(time: String): Long = timestampFormat().parse(time)!!.time

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
