/*
 * Can be built only through the public constructor, which ignores its Byte argument.
 */
package app.device

class StaticHolder private constructor() {
    constructor(marker: Byte) : this()
}
