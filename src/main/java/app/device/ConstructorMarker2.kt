package app.device

/**
 * The no-argument constructor stays private, so outside code must pass a byte.
 */
class ConstructorMarker2 private constructor() {
    // The byte only tells this constructor apart from the private one.
    constructor(marker: Byte) : this()
}
