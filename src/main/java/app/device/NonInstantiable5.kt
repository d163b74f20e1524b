/*
 * The only public constructor takes a Byte, ignores it and delegates to the private no-argument
 * one.
 */
package app.device

class NonInstantiable5 private constructor() {
    constructor(b: Byte) : this()
}
