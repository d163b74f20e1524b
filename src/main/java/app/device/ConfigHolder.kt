package app.device

sealed interface ConfigHolder {
    companion object {
        @JvmField
        val factory = ActionFactory

        /** Keyed call: the id's case is the [ActionFactory] type of the result built from [arg]. */
        @JvmStatic
        fun resultFor(id: Int, arg: Any?): ConfigHolder? =
            factory.create(id % (KeyProvider.getKey() xor 0x316c1988), arg)
    }
}
