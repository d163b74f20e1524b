package app.device

import com.belnevio.InMobileConfig

class SdkStoreAccessor(private val store: KeyValueStore) {
    /**
     * The store must be a SerializingStore, or this cast throws ClassCastException. setInitParams
     * relies on the same cast.
     */
    fun initParams(): InMobileConfig? = (store as SerializingStore).loadJson(INIT_PARAMS_KEY, InMobileConfig.serializer())

    fun ubaId(): String? = store.getString(UBA_ID_KEY)

    /**
     * A missing key reads as false. A stored value that is not a Boolean makes the cast throw.
     */
    fun instructionSetReceived(): Boolean = (store.read(INSTRUCTION_SET_RECEIVED_KEY) as Boolean?) ?: false

    fun registeredState(): Boolean = (store.read(REGISTERED_STATE_KEY) as Boolean?) ?: false

    fun setInstructionSetReceived(value: Boolean) {
        store.write(INSTRUCTION_SET_RECEIVED_KEY, value)
    }

    fun setRegisteredState(value: Boolean) {
        store.write(REGISTERED_STATE_KEY, value)
    }

    fun setInitParams(config: InMobileConfig) {
        (store as SerializingStore).saveJson(INIT_PARAMS_KEY, config, InMobileConfig.serializer())
    }

    fun setUbaId(ubaId: String) {
        store.putString(UBA_ID_KEY, ubaId)
    }

    companion object {
        /**
         * These strings name persisted entries, so renaming one would make values already stored
         * unreachable.
         */
        private const val INIT_PARAMS_KEY = "s_initParams"
        private const val INSTRUCTION_SET_RECEIVED_KEY = "b_instructionSetReceived"
        private const val REGISTERED_STATE_KEY = "b_registeredState"
        private const val UBA_ID_KEY = "uba_id"
    }
}
