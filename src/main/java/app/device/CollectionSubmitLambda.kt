/*
 * Sends an OTP submission through the repository's service, passing the names as a list together
 * with the single name.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

class CollectionSubmitLambda(
    private val repository: AuthRepository,
    private val names: Collection<String>,
    private val name: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // toList turns any Collection into the List that submitOTP takes; the order follows the
        // collection's own iteration order.
        return repository.service.submitOTP(names.toList(), name)
    }
}
