/*
 * Exposes the MLModel serializer through a companion function on a class that cannot be
 * instantiated.
 */
package app.device

import kotlinx.serialization.KSerializer

public class GhSerializers private constructor() {
    public companion object {
        public fun serializer(): KSerializer<MLModel> = MLModelSerializer
    }
}
