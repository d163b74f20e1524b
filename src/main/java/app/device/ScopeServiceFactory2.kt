/*
 * Koin factory that builds a Reporter from four dependencies resolved from the given scope and
 * ignores the passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class ScopeServiceFactory2 : Lambda<Reporter>(2), Function2<Scope, ParametersHolder, Reporter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Reporter {
        return Reporter(scope.get<ServiceWrapper2>(), scope.get<ProxyAdapter>(), scope.get<GreyColorBox>(), scope.get<SdkStoreAccessor>())
    }
}
