package app.device

class PrivateCtorHolder private constructor() {
    /**
     * The byte is ignored; this only exposes the private constructor.
     */
    constructor(b: Byte) : this()
}
