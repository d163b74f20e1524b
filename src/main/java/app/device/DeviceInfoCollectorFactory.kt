/*
 * Builds a DeviceInfoCollector for Koin by resolving its six constructor dependencies from the
 * given scope, in parameter order, from Context through DeviceHardwareInfo.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [DeviceInfoCollector] from the dependencies of [Scope].
 */
public class DeviceInfoCollectorFactory : (Scope, ParametersHolder) -> DeviceInfoCollector {

	override fun invoke(scope: Scope, holder: ParametersHolder): DeviceInfoCollector = DeviceInfoCollector(
		scope.get<Context>(),
		scope.get<SdkStoreAccessor>(),
		scope.get<DeviceDataProvider>(),
		scope.get<DeviceSettingsReader>(),
		scope.get<DeviceRuntimeInfo>(),
		scope.get<DeviceHardwareInfo>(),
	)
}
