package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Handles PackageListData under a fixed descriptor name with one required "packages" element.
 */
internal object AmdDataSerializer: GeneratedSerializer<PackageListData> {
    override val descriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.AmdApplicationObject.Data",this,1).apply{
        addElement("packages",false)
    }

    override fun childSerializers() = arrayOf<KSerializer<*>>(PackageListData.childSerializers()[0])//packages - List<String>

    override fun deserialize(decoder: Decoder): PackageListData {
        val descriptor = descriptor

        with(decoder.beginStructure(descriptor)){
            //bit mask of the decoded elements
            var index = 0
            var packages: List<String>? = null
            val children = PackageListData.childSerializers()
            // Sequential mode reads the single element in order. Otherwise elements arrive by
            // index until -1 ends the structure, and any other index throws.
            if(decodeSequentially()){
                packages = decodeSerializableElement(descriptor,index,children[index] as DeserializationStrategy<List<String>>)
                index++
            }
            else{
                iteration@ while(true){
                    val paramIndex = decodeElementIndex(descriptor)
                    when(paramIndex){
                        0->{
                            // Passing the earlier packages value lets a repeated element be merged
                            // with or replace it.
                            packages = decodeSerializableElement(descriptor,paramIndex,children[paramIndex] as DeserializationStrategy<List<String>>,packages)
                            index = 1
                        }
                        -1-> break@iteration
                        else-> throw UnknownFieldException(paramIndex)
                    }
                }
            }

            endStructure(descriptor)
            // An index of 0 means packages never appeared and is still null.
            return PackageListData(index,packages)
        }
    }

    override fun serialize(encoder: Encoder, value: PackageListData) {
        val descriptor = descriptor
        with(encoder.beginStructure(descriptor)){
            // Field writing is delegated to PackageListData.writeSelf inside the open structure.
            PackageListData.writeSelf(value,this,descriptor)
            endStructure(descriptor)
        }
    }
}
