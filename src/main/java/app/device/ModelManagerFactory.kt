/*
 * A Koin definition factory that builds an MLModelManager from the scope's JsonCodec and
 * EncryptedPreferenceStore.
 */
package app.device

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModelManagerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
  /**
   * The parameters go unused, and both dependencies must be resolvable in the scope or get fails.
   */
  override fun invoke(
    scope: Scope,
    params: ParametersHolder,
  ): Any? = scope.get<JsonCodec>().let { codec ->
    scope.get<EncryptedPreferenceStore>().let { store ->
      MLModelManager(codec, store)
    }
  }
}
