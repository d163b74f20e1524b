/*
 * Serializes and deserializes DeltaApps as a structure with two optional, nullable map elements:
 * additions and deletions. Their serializers come from DeltaApps.childSerializers(), wrapped as
 * nullable. Encoding hands field writing to DeltaApps.writeSelf. Decoding reads the fields either
 * in order or by element index, then passes a presence bit mask and both maps to the DeltaApps
 * constructor.
 */
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
public object DeltaAppsSerializer : GeneratedSerializer<DeltaApps> {
  /**
   * The element order fixes index 0 for additions and index 1 for deletions, which deserialize
   * matches on. Both elements are optional, so either may be absent from the input.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.belnevio.sse.models.ResponseDelta.DeltaApps") {
    element("additions", DeltaApps.childSerializers()[0].nullable.descriptor, isOptional = true)
    element("deletions", DeltaApps.childSerializers()[1].nullable.descriptor, isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: DeltaApps) {
    encoder.encodeStructure(descriptor) {
      DeltaApps.writeSelf(value, this, descriptor)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val outputTypes = DeltaApps.childSerializers();
    return arrayOf<KSerializer<*>>(outputTypes[0].nullable, outputTypes[1].nullable)
  }

  override fun deserialize(decoder: Decoder): DeltaApps {
    val decoder = decoder.beginStructure(descriptor)
    val inputTypes = DeltaApps.childSerializers()
    // bit mask of the elements that were read
    var seen: Int
    var additions: MutableMap<String, String>?
    var deletions: MutableMap<String, Any>?
    if (decoder.decodeSequentially()) {
      // Sequential decoding reads every element in order, so both presence bits are set: 1 for
      // additions plus 2 for deletions gives 3.
      seen = 3
      additions = decoder.decodeNullableSerializableElement(descriptor, 0, inputTypes[0], null) as MutableMap<String, String>?
      deletions = decoder.decodeNullableSerializableElement(descriptor, 1, inputTypes[1], null) as MutableMap<String, Any>?
    } else {
      seen = 0
      additions = null
      deletions = null
      var done = true
      while (done) {
        val index = decoder.decodeElementIndex(descriptor)
        // Index -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
        when (index) {
          -1 -> done = false
          0 -> {
            // For example, input holding only deletions leaves seen at 2, so additions stays null
            // and bit 1 stays clear.
            seen = seen or 1
            // The value read so far is passed as previousValue, so a repeated key is decoded
            // against it.
            additions = decoder.decodeNullableSerializableElement(descriptor, 0, inputTypes[0], additions) as MutableMap<String, String>?
          }
          1 -> {
            seen = seen or 2
            deletions = decoder.decodeNullableSerializableElement(descriptor, 1, inputTypes[1], deletions) as MutableMap<String, Any>?
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }

    decoder.endStructure(descriptor)
    return DeltaApps(seen, additions, deletions);
  }
}
