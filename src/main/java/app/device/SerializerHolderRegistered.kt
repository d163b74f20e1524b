package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder private constructor() {
  constructor(b: Byte) : this()

  companion object {
    @JvmStatic
    fun serializer(): KSerializer<*> = RegisteredSerializer as KSerializer<*>
  }
}
