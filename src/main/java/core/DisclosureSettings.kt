/*
 * Holds an optional map from disclosure to flag that decides which disclosures are permitted, and
 * setMap installs a new map or clears it with null.
 */
package core

import com.belnevio.MMEConstants

class DisclosureSettings {
    private var map: Map<MMEConstants.DISCLOSURES, Boolean>? = null

    /**
     * This is true once any map is set, even an empty one.
     */
    internal val isAllowed: Boolean
        get() = map != null

    // Without a loaded map every disclosure counts as permitted.
    internal fun isPermitted(disclosures: MMEConstants.DISCLOSURES): Boolean {
        return !isAllowed || isLoaded(disclosures)
    }

    internal fun isLoaded(disclosures: MMEConstants.DISCLOSURES): Boolean {
        // A key that is missing or mapped to false gives false, and so does a null map.
        return map?.get(disclosures) == true
    }

    internal fun getMap(): Map<MMEConstants.DISCLOSURES, Boolean>? = map

    internal fun setMap(map: Map<MMEConstants.DISCLOSURES, Boolean>?) {
        this.map = map
    }
}
