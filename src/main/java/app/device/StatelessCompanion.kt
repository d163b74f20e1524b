package app.device

/**
 * Stateless holder whose only public way of creation is the marker constructor.
 */
internal class StatelessCompanion private constructor() {

    /**
     * Public entry point delegating to the private constructor, whatever the marker value.
     */
    constructor(marker: Byte) : this()
}
