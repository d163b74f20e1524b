package app.device

/**
 * The private no-argument constructor leaves the Byte overload as the only public way to create an
 * instance.
 */
class ConstructorMarker13 private constructor() {
    // The byte only sets this public constructor apart from the private one.
    constructor(marker: Byte) : this()
}
