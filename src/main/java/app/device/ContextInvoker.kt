/*
 * Suspends on mme.execute with the stored Context and returns its result.
 */
package app.device

import android.content.Context
import com.belnevio.MME

class ContextInvoker(private val mme: MME, private val context: Context) {

  suspend operator fun invoke() = mme.execute(context)
}
