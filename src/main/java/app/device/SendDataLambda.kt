/*
 * Forwards the given keys to mme.sendData and returns its result.
 */
package app.device

import com.belnevio.MME

internal suspend fun SendDataLambda(mme: MME, keys: List<String>) = mme.sendData(keys)
