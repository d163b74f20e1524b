/*
 * A Koin definition function that builds a GreyColorBox from the scope's EncryptedPreferenceStore
 * and ignores any parameters passed to it.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceResolver : Function2<Scope, ParametersHolder, GreyColorBox> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GreyColorBox =
        GreyColorBox(
            storage = scope.get<EncryptedPreferenceStore>(),
        )
}
