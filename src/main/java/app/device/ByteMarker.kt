/*
 * Class whose only public constructor takes a Byte and ignores it.
 */
package app.device

class ByteMarker private constructor() {
    @Suppress("UNUSED_PARAMETER")
    constructor(value: Byte) : this()
}
