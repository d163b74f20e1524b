/*
 * Serializes AppObjectHolder with kotlinx.serialization under the serial name "gdis", as a
 * structure with one required element, "data", handled by GdisDataSerializer. Deserialization
 * records which elements were read in a bitmask and passes it to the holder's constructor together
 * with the decoded value. Serialization opens a structure and lets AppObjectHolder.writeSelf write
 * the elements before closing it.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DataPayloadSerializer: GeneratedSerializer<AppObjectHolder> {
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      GdisDataSerializer)

  override val descriptor: SerialDescriptor
    get() = pluginDescriptor

  private val pluginDescriptor =
      PluginGeneratedSerialDescriptor("gdis", this, 1).apply {
        addElement("data", isOptional = false)
      }

  override fun deserialize(decoder: Decoder): AppObjectHolder {
    // Starts null so the first decodeSerializableElement call has no previous value to merge into.
    var data = null as DeviceIdData?

      var seen = 1
      val composite = decoder.beginStructure(descriptor)

      // In sequential mode the format supplies elements in declaration order without indices, so
      // element 0 is read once and its bit stays set.
      if (composite.decodeSequentially()) {
        data = composite.decodeSerializableElement(descriptor, 0, GdisDataSerializer, data)
      } else {
        seen = 0
        var reading = true

        while (reading) {
          // An index of -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than
          // 0 throws UnknownFieldException.
          val i = composite.decodeElementIndex(descriptor)
          if (i != -1) {
            data = when(i) {
              0 -> {
                composite.decodeSerializableElement(descriptor, 0, GdisDataSerializer, data)
              }


              else -> throw UnknownFieldException(i)
            }
            // Bit 0 marks "data" as read; input without that field leaves seen at 0 and data null.
            seen = seen or 1
          } else {
            reading = false
          }
        }
      }

      // endStructure must follow every element read on this composite decoder.
      composite.endStructure(descriptor)

    return AppObjectHolder(seen, data)
  }

  override fun serialize(encoder: Encoder, value: AppObjectHolder) {
    val output = encoder.beginStructure(descriptor)

    AppObjectHolder.writeSelf(value, output, descriptor)

    output.endStructure(descriptor)
  }
}
