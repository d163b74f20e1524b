/*
 * Pairs a private no-argument constructor with a public overload that takes a Byte and ignores it.
 */
package app.device

class ConstructorMarker12 private constructor() {
    constructor(marker: Byte) : this()
}
