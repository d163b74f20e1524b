package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder {
    companion object {
        /**
         * Always returns the same ModelVersionSerializer object for Model.
         */
        fun read(): KSerializer<Model> {
            return ModelVersionSerializer
        }
    }
}
