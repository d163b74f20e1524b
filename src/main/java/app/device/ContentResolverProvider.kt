/*
 * Supplies the Android ContentResolver of the held Context to Koin as a factory function, ignoring
 * the scope and parameters given.
 */
package app.device

import android.content.ContentResolver
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContentResolverProvider(private val context: Context) : Function2<Scope, ParametersHolder, ContentResolver> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ContentResolver {
        return context.contentResolver
    }
}
