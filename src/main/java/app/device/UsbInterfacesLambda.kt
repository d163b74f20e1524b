/*
 * Turns a USB device's interfaces into a JSON array, built lazily inside a suspend lambda so the
 * device is read only when the lambda runs.
 */
package app.device

import android.hardware.usb.UsbDevice
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Describes every interface of [device] as one JSON object in an array. */
internal fun jsonArrayForUsbInterfaceInfoList(device: UsbDevice): suspend () -> JsonArray = {
    buildJsonArray {
        // An interface count of zero gives an empty array.
        for (i in 0 until device.interfaceCount) {
            val interfaze = device.getInterface(i)
            add(
                buildJsonObject {
                    // A null name leaves out interface_name rather than writing a JSON null.
                    interfaze.name?.let { put("interface_name", it) }
                    put("interface_id", interfaze.id)
                    put("interface_class", interfaze.interfaceClass)
                    put("interface_subclass", interfaze.interfaceSubclass)
                    put("interface_protocol", interfaze.interfaceProtocol)
                    put("interface_endpoint_count", interfaze.endpointCount)
                },
            )
        }
    }
}
