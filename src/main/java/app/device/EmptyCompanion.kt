/*
 * Class whose only public constructor takes a Byte that it ignores.
 */
package app.device

class EmptyCompanion private constructor() {
    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()
}
