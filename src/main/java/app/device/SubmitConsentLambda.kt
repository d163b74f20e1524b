/*
 * Submits consent through the MME auth repository, first resolving the phone numbers through the
 * attribute registry and passing the extras, source and disclosure flags through unchanged. A null
 * list stays null, so resolve is called only for a list with entries.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

public class SubmitConsentLambda(private val mme: MME, private val numbers: List<String>?, private val extras: Map<String, String>, private val source: String, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>) : suspend (CoroutineScope) -> Any? {
    // An empty list is passed on as null.
    public override suspend fun invoke(scope: CoroutineScope): Any? = mme.authRepository.submit(numbers?.let{ if (it.isEmpty()) null else mme.attributeRegistry.resolve(
        it,)}, extras, source, disclosures,)
}
