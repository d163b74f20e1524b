/*
 * Serializable set of optional application, app and dex-app deltas. The public no-argument
 * constructor leaves all three null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class GroupDeltas private constructor(
    val applications: DeltaApplications? = null,
    val apps: DeltaApps? = null,
    val dexApps: DeltaApps? = null,
) {
    constructor() : this(null, null, null)
}
