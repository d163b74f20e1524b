/*
 * Validates a signature request and fetches signature data. The names must be non-empty and may
 * only be MW_SIG or malware. Entitlements are then registered, and an optional version must match
 * the service pattern. The stored metadata decides which fetch path runs.
 */
package app.device

import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope

internal class SignatureRequestAction(
    private val provider: AuthRepository,
    private val requestNames: Collection<String>,
    private val version: String?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val service = AuthRepository.service(provider)
        val requests = requestNames.toList()
        val validNames = listOf("MW_SIG", "malware")
        // The checks run in order, so an empty or invalid list fails before any registration takes
        // place.
        if (requests.isEmpty()) {
            throw InvalidParameterException("Request list is null or empty")
        } else if (!requests.allIn(validNames) || requests.any { it !in validNames }) {
            throw InvalidParameterException("Request list contains an invalid value")
        }
        DeviceRegistrar.register(service.registrar, listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        if (version != null && !AuthService.VERSION_REGEX.matches(version)) {
            throw InvalidParameterException("Invalid version format")
        }
        val metadata: SigFileMetadata? = service.metadataStore.metadata()
        // With no metadata, or with metadata of type malware, only MW_SIG is fetched, whatever
        // names were requested. Otherwise a single MalwareSigfile request for the stored name goes
        // to the client.
        return when {
            metadata == null -> service.fetchSignatures(listOf("MW_SIG"), version)

            metadata.type == "malware" -> service.fetchSignatures(listOf("MW_SIG"), version)

            else -> {
                val sigFileRequests = ArrayList<SigFileRequest>()
                sigFileRequests.add(service.requestFactory.source("MalwareSigfile", metadata.name, version))
                service.client.request(sigFileRequests)
            }
        }
    }
}
