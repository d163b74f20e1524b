/*
 * Only the Byte constructor is public; its argument is discarded.
 */
package app.device

class AccessMarker private constructor() {
    @Suppress("UNUSED_PARAMETER")
    constructor(t: Byte) : this()
}
