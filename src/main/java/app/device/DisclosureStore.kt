package app.device

import com.belnevio.MMEConstants

/**
 * The user's answers to the SDK's prominent disclosures, as last handed over with a send. A
 * disclosure that was never answered counts as not accepted.
 */
class DisclosureStore {
    /**
     * Volatile and replaced whole, so a reader sees either the old map or the new one.
     */
    @Volatile
    private var answers: Map<MMEConstants.DISCLOSURES, Boolean> = emptyMap()

    /** Replaces the answers with [map] (disclosure to accepted); null leaves none accepted. */
    fun update(map: Map<*, *>?) {
        // A key that is not a DISCLOSURES or a value that is not a Boolean throws, and the old
        // answers stay.
        answers = map.orEmpty().entries.associate { it.key as MMEConstants.DISCLOSURES to it.value as Boolean }
    }

    /** Keyed call: case 1 tells whether args[0] (a disclosure) was accepted. */
    fun isAccepted(id: Int, vararg args: Any?): Any? =
        when (id % (KeyProvider.getKey() xor 0x316c1988)) {
            // == true makes a missing answer count as not accepted.
            1 -> answers[args[0] as MMEConstants.DISCLOSURES] == true
            else -> null
        }
}
