/*
 * Koin definition that ignores its scope and parameters and always hands back the single
 * MMEWrapper object.
 */
package app.device

import com.belnevio.MMEWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MMEWrapperProvider : (Scope, ParametersHolder) -> MMEWrapper {

    override fun invoke(scope: Scope, parameter: ParametersHolder): MMEWrapper {
        return MMEWrapper
    }
}
