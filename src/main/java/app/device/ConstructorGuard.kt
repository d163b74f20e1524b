/*
 * The no-argument constructor is private, so instances come only from the Byte constructor, which
 * ignores its argument.
 */
package app.device

class ConstructorGuard private constructor() {

    constructor(arg: Byte) : this()
}
