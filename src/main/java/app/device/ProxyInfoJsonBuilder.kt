/*
 * Writes a ProxyInfo's validity, PAC URL, host, port and exclusion list as fields of a JSON object
 * under construction.
 */
package app.device

import android.net.ProxyInfo
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

class ProxyInfoJsonBuilder(private val proxyInfo: ProxyInfo) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("valid", ProxyValidator.isValid(proxyInfo))
        val uri = ProxyUriReader.pacFileUrl(proxyInfo)
        // A missing PAC URL is written as JSON null; the key is still present.
        builder.put("pacFileUrl", uri?.toString())
        builder.put("host", ProxyHostReader.host(proxyInfo))
        builder.put("port", ProxyPortReader.port(proxyInfo))
        // The exclusionList key is left out when no list is returned; null or blank entries are
        // dropped, so ["a", "", null] becomes ["a"].
        ProxyExclusionReader.exclusionList(proxyInfo)?.let { exclusions ->
            builder.putList("exclusionList", exclusions.filter { exclusion -> !exclusion.isNullOrBlank() })
        }
    }
}
