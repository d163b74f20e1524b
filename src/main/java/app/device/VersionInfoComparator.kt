/*
 * Orders version info entries by name, and compareValues treats a null name as the smallest.
 */
package app.device

import com.belnevio.InMobileVersionInfo

class VersionInfoComparator : Comparator<InMobileVersionInfo> {
    /**
     * Ascending by module name.
     */
    override fun compare(a: InMobileVersionInfo, b: InMobileVersionInfo): Int = compareValues(a.name, b.name)
}
