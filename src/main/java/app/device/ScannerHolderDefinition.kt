/*
 * A Koin definition that builds a ScannerHolder from a Context, a DataProvider and a
 * ContextSource, each resolved from the scope without qualifier or parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScannerHolderDefinition : (Scope, ParametersHolder) -> ScannerHolder {
    /**
     * The incoming parameters are ignored, and if any of the three types is not registered, get
     * throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScannerHolder {
        val context: Context = scope.get(Context::class, null, null)
        val logProvider: DataProvider = scope.get(DataProvider::class, null, null)
        val device: ContextSource = scope.get(ContextSource::class, null, null)
        return ScannerHolder(context, logProvider, device)
    }
}
