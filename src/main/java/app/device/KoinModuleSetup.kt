/*
 * Koin module that registers the device-layer singletons. The MME instance and the controller are
 * each built by a provider or factory object, whose get() result becomes the shared instance. The
 * other classes are built from their constructors, with dependencies filled in by get().
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEController
import com.belnevio.MMEWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val deviceModule = module {
    single<MME> {
        MMEWrapperProvider(
            context = androidContext(),
            logger = get(),
            networkLinkProvider = get(),
            files = get()
        ).get()
    }

    // mmeWrapper comes from the MMEWrapper single declared below; Koin resolves it when the
    // controller is first requested, so declaration order does not matter.
    single<MMEController> {
        ControllerFactory(
            context = androidContext(),
            mmeWrapper = get()
        ).get()
    }

    single<MMEWrapper> {
        MMEWrapper(androidContext())
    }

    // Exposes the implementation under the MMENetworking interface type.
    singleOf(::MMENetworkingImpl) { bind<MMENetworking>() }

    singleOf(::AuthRepository)

    singleOf(::SignalCollector)
}
