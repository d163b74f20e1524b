/*
 * Predicate keeping only locations fixed strictly after minTime; equal times fail.
 */
package app.device

import android.location.Location

private class LocationTimeFilter(private val minTime:Long) : (Location) -> Boolean  {

    override fun invoke(loc: Location): Boolean {
        return loc.time > minTime
    }

}
