/*
 * Declares a class whose only public constructor takes a Byte and ignores it.
 */
package app.device

class ConstructorMarker14 private constructor() {
    constructor(byte: Byte) : this()
}
