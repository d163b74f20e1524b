package app.device

class ConstructorMarker5 private constructor() {
    /**
     * The byte argument is ignored; it only selects this public constructor.
     */
    constructor(marker: Byte) : this()
}
