/*
 * Sends the given params map through mme.client().sendParams on each call.
 */
package app.device

import com.belnevio.MME

public class ParamsSender(private val mme: MME, private val params: Map<String, String>) {
  public suspend fun send() =
    mme.client().sendParams(params)
}
