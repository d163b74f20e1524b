/*
 * Only the public Byte constructor can create instances, and it ignores its argument.
 */
package app.device

class PrivateConstructorTag private constructor() {
    constructor(b: Byte) : this()
}
