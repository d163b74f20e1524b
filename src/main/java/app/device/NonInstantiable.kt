package app.device

/**
 * Outside callers can use only the byte-taking constructor; the no-argument one is private.
 */
@Suppress("unused")
class NonInstantiable private constructor() {
    // The byte parameter only selects this public constructor.
    constructor(marker: Byte) : this()
}
