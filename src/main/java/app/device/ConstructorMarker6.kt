/*
 * Has no state; the public constructor ignores its Byte and delegates.
 */
package app.device

class ConstructorMarker6 private constructor() {

    constructor(b: Byte) : this()

}
