package app.device

import com.belnevio.InMobileVersionInfo

class VersionInfoComparator<T> : Comparator<InMobileVersionInfo> {
    /**
     * Ascending by wrapClass; compareValues sorts a null before any value.
     */
    override fun compare(a: InMobileVersionInfo, b: InMobileVersionInfo): Int = compareValues(a.wrapClass, b.wrapClass)
}
