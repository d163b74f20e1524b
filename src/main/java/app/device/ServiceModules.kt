/*
 * Declares Koin bindings for device services, plus helpers that pull collectors out of a Koin
 * instance as ordered lists. serviceModule registers messaging, package-list, certificate and
 * telephony bindings. Its "features" single is resolved lazily through featureProviders, so the
 * four collector types must be resolvable from the same Koin when that list is first requested.
 */
package app.device

import com.belnevio.MMEConstants

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ServiceModules {
	/**
	 * Log kinds handed to the package-list override, holding only DEVICE_ACCESS.
	 */
	private val logSet: Set<MMEConstants.Logs> =
		setOf(MMEConstants.Logs.DEVICE_ACCESS)

	@JvmStatic
	fun featureProviders(koin: Koin): List<SignalProvider<*>> = listOf(
		koin.get<FeatureProbe>(),
		koin.get<PhoneNumbersCollector>(),
		koin.get<CellSignalCollector>(),
		koin.get<TelephonyInfoCollector>(),
	)

	@JvmStatic
	fun packageCollectors(koin: Koin): List<PackageCollector> = listOf(
		koin.get<PackageListCollector>(),
	)

	// A new module is built on every access.
	val serviceModule: Module
		get() = module {
			single<UserInteraction> { InAppMessaging(get(), get(), get()) }

			coRegSingle<Caddr?>(null) {
				resolveCaddr(getRef(), getRef())
			}

			coAutoSingle<EntryPointsDetector?>(null) {
				create(EntryPointsDetector::class)
			}

			single<OverridePackageList> {
				OverridePackageListCustomImpl(
					logs = logSet,
					rrInstalledOnly = rrInstalledOnlyPackagesSyncOverride(),
					rrPackageListNonSystemOnly = rrNonSystemPackagesSyncOverride(),
					appContext = get(),
					userInteraction = get(),
					inMobileWrapper = get(),
				)
			}

			coAutoSingle<CertValidation?>(null) { create(CertValidation::class) }

			singleOf<SignalProvider<*>>(::TelephonyInfoCollector)

			single(named("features")) {
				featureProviders(getKoin())
			}
		}
}
