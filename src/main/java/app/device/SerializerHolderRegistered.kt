/*
 * Exposes RegisteredSerializer through a static serializer() accessor, and instances come only
 * from the Byte constructor.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerHolderRegistered private constructor() {
  constructor(b: Byte) : this()

  companion object {
    @JvmStatic
    fun serializer(): KSerializer<*> = RegisteredSerializer as KSerializer<*>
  }
}
