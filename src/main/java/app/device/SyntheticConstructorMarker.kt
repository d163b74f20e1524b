package app.device

/**
 * The no-argument constructor is private. The public one ignores its Byte argument and exists only
 * for its distinct signature.
 */
class SyntheticConstructorMarker private constructor() {
    @Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER")
    constructor(dummy: Byte) : this()
}
