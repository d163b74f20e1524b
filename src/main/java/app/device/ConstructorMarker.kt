/*
 * Marker type that can only be built through a constructor ignoring its Byte.
 */
package app.device

// Signature Conflict Disambiguation
class ConstructorMarker private constructor() {

    @Suppress("UNUSED_PARAMETER")
    constructor(b: Byte) : this()
}
