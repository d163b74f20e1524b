/*
 * Starts the service: it creates one through ServiceLocator from the context and the optional
 * string, then calls setupComplete with the optional config. The suspending overload returns that
 * result through Coroutines.run. The callback overload first calls SdkService.getInstance, then
 * runs the same steps through Coroutines.launch and delivers the result to the callback.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig

    class InMobileLauncher private constructor() {

        suspend fun launch(
            context: Context,
            s: String? = null,
            config: InMobileConfig? = null
        ): Any {

            return Coroutines.run(5001) {

                val service = ServiceLocator.create(context, s)

                service.setupComplete(
                    context,
                    config
                )
            }
        }

        private fun launch(
            context: Context,
            s: String? = null,
            config: InMobileConfig? = null,
            callback: InMobileCallback<String>
        ) {

            SdkService.getInstance(context)

            Coroutines.launch(5002, callback) {

                val service = ServiceLocator.create(context, s)

                service.setupComplete(
                    context,
                    config
                )
            }
        }
    }
