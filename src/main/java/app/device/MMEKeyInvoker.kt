/*
 * Sends the key through the object that MME._BOUNDARY returns for this MME and returns its result.
 */
package app.device

import com.belnevio.MME

class MMEKeyInvoker(private val mme: MME, private val key: String) {

    suspend fun run(): Any? = MME._BOUNDARY(mme).send(key)
}
