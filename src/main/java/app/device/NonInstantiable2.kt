package app.device

class NonInstantiable private constructor() {

    /**
     * The marker value is ignored and only selects this public overload.
     */
    constructor(marker: Byte) : this()
}
