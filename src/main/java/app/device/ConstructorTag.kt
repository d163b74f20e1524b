package app.device

/**
 * Outside callers must use the Byte overload; the no-arg one is private.
 */
class ConstructorTag private constructor() {
    // Marker constructor; the argument is ignored
    constructor(tag: Byte) : this()
}
