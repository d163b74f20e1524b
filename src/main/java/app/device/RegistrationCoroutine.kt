/*
 * Registers the application: stores the shared app context, installs a delegate whose config is
 * built from the account credentials, then runs the controller's suspending register call.
 */
package app.device

import android.app.Application
import com.belnevio.MMEController

suspend fun RegistrationCoroutine(application: Application, apiKey: String, mmeController: MMEController, accountId: String, passKey: ByteArray, packageName: String, sdkKey: String, headers: Map<String, String>, useFreshClient: Boolean, latitude: String): Data {
    AppContext.initializeContext(application)
    // The apiKey is used twice, as a delegate argument and inside the built config.
    SuspendRunner.launcher.registerDelegate(application, apiKey, ConfigFactory2.create(mmeController.configSource, accountId, passKey, packageName, apiKey, sdkKey))
    return mmeController.suspendRunner.register(headers, useFreshClient, latitude)
    }
