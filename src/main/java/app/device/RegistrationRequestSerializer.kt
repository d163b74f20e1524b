/*
 * Converts RegistrationRequest to and from a structure named registration_request with one
 * element, data, which is encoded by DeviceRecordSerializer. Writing hands field output to
 * RegistrationRequest.writeSelf between the begin and end of the structure. Reading collects data
 * together with a bitmask of seen fields and passes both to the RegistrationRequest constructor.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Deprecated(
  message = "This synthesized declaration should not be used directly",
  replaceWith = ReplaceWith(""),
  level = DeprecationLevel.HIDDEN,
)
internal object RegistrationRequestSerializer : GeneratedSerializer<RegistrationRequest> {
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("registration_request", this, 1)
    // Passing false marks data as not optional in the descriptor.
    serialDescriptor.addElement("data", false)
    descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DeviceRecordSerializer)

  override fun deserialize(decoder: Decoder): RegistrationRequest {
    var iOrInit: Int
    var boolean: Boolean = true
    var data: DeviceRecord? = null
    // Bit 0 set means data was read; an input without a data key leaves i at 0.
    var i: Int = 0
    var `$composite`: CompositeDecoder = decoder.beginStructure(descriptor)
    // Sequential decoders skip index lookups and read element 0 directly.
    if (`$composite`.decodeSequentially()) {
      iOrInit = 0
      data = `$composite`.decodeSerializableElement(descriptor, iOrInit, DeviceRecordSerializer, null)
      i = 1
    } else {
      while (boolean) {
        val elementIndex = `$composite`.decodeElementIndex(descriptor)
        // -1 is the end-of-structure index; any index other than 0 is a key the descriptor does
        // not know, and it aborts decoding.
        if (elementIndex != -1) {
          if (elementIndex != 0) {
            throw UnknownFieldException(elementIndex)
          }
          iOrInit = 0
          // Passing the data read so far gives the decoder the prior value when the key repeats.
          data = `$composite`.decodeSerializableElement(descriptor, iOrInit, DeviceRecordSerializer, data)
          i = i or 1
        } else {
          boolean = false
        }
      }
    }
    // endStructure must follow every element read so the decoder can close the structure.
    `$composite`.endStructure(descriptor)
    return RegistrationRequest(i, data)
  }

  override fun serialize(encoder: Encoder, value: RegistrationRequest) {
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    RegistrationRequest.writeSelf(value, compositeOutput, descriptor)
    compositeOutput.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
