/*
 * Holds when the given Context can supply a system service of the stored class. check returns an
 * ANDROID_FEATURE_MISSING violation when none is returned, and null otherwise. Equality and
 * hashing depend only on the class.
 */
package app.device

import android.content.Context
import androidx.core.content.ContextCompat
import kotlin.jvm.java
import kotlin.reflect.KClass

data class SystemServiceAvailability(private val serviceClass: KClass<*>) : ConstraintBase() {
    /**
     * Built once per instance. A class with no qualified name prints as null.
     */
    private val description = "System service available: ${serviceClass.qualifiedName}"

    override fun describe(): String = description

    override fun toString(): String = description

    override fun hashCode(): Int = serviceClass.hashCode()

    override fun equals(other: Any?): Boolean = this === other ||
            (other is SystemServiceAvailability && serviceClass == other.serviceClass)

    fun check(context: Context): ConstraintViolation? {
        val service = ContextCompat.getSystemService(context, serviceClass.java)

        return if (service == null) {
            ConstraintViolation(
                ConsentType.ANDROID_FEATURE_MISSING,
                this,
                describe()
            )
        } else {
            null
        }
    }
}
