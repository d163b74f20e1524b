package app.device

import android.content.ContentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContentResolverFactory : Function2<Scope, ParametersHolder, SettingsReader> {
    /**
     * Resolves the ContentResolver with no qualifier or parameters; parameters here are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsReader =
        SettingsReader(scope.get(ContentResolver::class, null, null))
}
