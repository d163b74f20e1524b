package app.device

/**
 * Only the Byte constructor is public, and its argument is ignored.
 */
class PrivateCtorHolderB private constructor() {
    // marker constructor for creation from other classes
    constructor(marker: Byte) : this()
}
