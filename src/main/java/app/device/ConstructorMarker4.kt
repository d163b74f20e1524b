/*
 * Instances come only through the Byte constructor, which ignores its value.
 */
package app.device

class ConstructorMarker4 private constructor() {
    constructor(b: Byte) : this()
}
