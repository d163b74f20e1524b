/*
 * Returns the ID of the JVM's current default time zone, such as UTC.
 */
package app.device

import java.util.TimeZone

private class TimeZoneIdLambda {
    public suspend operator fun invoke() = TimeZone.getDefault().id
}
