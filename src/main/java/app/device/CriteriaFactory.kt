package app.device

import com.belnevio.MMEConstants
import kotlin.reflect.KClass

/**
 * Builds the constraints collectors declare for their data.
 */
object CriteriaFactory {
    /** The user accepted the prominent disclosure. */
    @JvmStatic
    fun disclosure(disclosure: MMEConstants.DISCLOSURES): ConstraintBase = ProminentDisclosureAccepted(disclosure)

    /** The app holds the Android permission. */
    @JvmStatic
    fun permission(permission: String): ConstraintBase = PermissionItem(permission)

    /** The device reports the system feature. */
    @JvmStatic
    fun feature(name: String): ConstraintBase = SystemFeatureCheck(name)

    /** The system service resolves. */
    @JvmStatic
    fun systemService(serviceClass: KClass<*>): ConstraintBase = SystemServiceAvailability(serviceClass)

    /** The OS API level is at least [level]. */
    @JvmStatic
    fun minSdk(level: Int): ConstraintBase = ApiLevelRange(level, null)

    /**
     * Keyed call: 1 = minimum API level, 6 = disclosure, 8 = permission, 9 = system feature,
     * 10 = system service, each from [arg].
     */
    @JvmStatic
    fun create(id: Int, arg: Any?): ConstraintBase =
        when (id % (KeyProvider.getKey() xor 0x316c1988)) {
            // The remainder is the id modulo 967, so 143117 gives 1, the minimum API level. Each
            // arg must have its case's type, or the cast throws.
            1 -> minSdk(arg as Int)
            6 -> disclosure(arg as MMEConstants.DISCLOSURES)
            8 -> permission(arg as String)
            9 -> feature(arg as String)
            10 -> systemService(arg as KClass<*>)
            else -> throw IllegalArgumentException("No constraint for id $id")
        }
}
