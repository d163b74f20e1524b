package app.device

// Stateless holder; the byte parameter only selects the public constructor.
class EmptyCompanion private constructor() {
    /**
     * The byte is ignored, and every value builds an equivalent empty instance.
     */
    constructor(marker: Byte) : this()
}
