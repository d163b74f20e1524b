/*
 * Lets Java code get the registration response serializer through a static method.
 */
package app.device

import kotlinx.serialization.KSerializer

object RegistrationResponseSerializerAccess {
    @JvmStatic
    fun serializer(): KSerializer<*> = RegistrationResponseSerializer
}
