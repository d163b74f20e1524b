/*
 * A class whose only public constructor ignores its Byte argument.
 */
package app.device

class ConstructorMarker7 private constructor() {
    constructor(marker: Byte) : this()
}
