/*
 * Typed getters and setters over a KeyValueStore for SDK state: the init config stored as JSON, a
 * string id and two boolean flags. Each getter and setter pair shares one private key constant, so
 * changing a constant strands values that are already stored.
 */
package app.device

import com.belnevio.InMobileConfig

class SdkStoreAccessor(private val store: KeyValueStore) {
    /**
     * This uses the same serializer that setInitParams writes with, so the stored JSON
     * round-trips.
     */
    fun initParams(): InMobileConfig? = store.loadJson(INIT_PARAMS_KEY, InMobileConfig.serializer())

    fun ubaId(): String? = store.getString(UBA_ID_KEY)

    /**
     * A missing key reads as false.
     */
    fun instructionSetReceived(): Boolean = store.getBoolean(INSTRUCTION_SET_RECEIVED_KEY) ?: false

    /**
     * As with instructionSetReceived, an absent value reads as false.
     */
    fun registeredState(): Boolean = store.getBoolean(REGISTERED_STATE_KEY) ?: false

    fun setInstructionSetReceived(value: Boolean) {
        store.putBoolean(INSTRUCTION_SET_RECEIVED_KEY, value)
    }

    fun setRegisteredState(value: Boolean) {
        store.putBoolean(REGISTERED_STATE_KEY, value)
    }

    fun setInitParams(config: InMobileConfig) {
        store.saveJson(INIT_PARAMS_KEY, config, InMobileConfig.serializer())
    }

    fun setUbaId(ubaId: String) {
        store.putString(UBA_ID_KEY, ubaId)
    }

    companion object {
        private const val INIT_PARAMS_KEY = "s_initParams"
        private const val INSTRUCTION_SET_RECEIVED_KEY = "b_instructionSetReceived"
        private const val REGISTERED_STATE_KEY = "b_registeredState"
        private const val UBA_ID_KEY = "uba_id"
    }
}
