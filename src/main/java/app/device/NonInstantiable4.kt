/*
 * The private no-argument constructor can be reached only through the public one, which ignores
 * its Byte argument.
 */
package app.device

class NonInstantiable4 private constructor() {
    constructor(marker: Byte) : this()
}
