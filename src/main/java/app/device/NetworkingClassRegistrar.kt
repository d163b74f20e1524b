package app.device

import com.belnevio.MMENetworking
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition

/**
 * Registers MMENetworking as a secondary type of a Koin bean definition.
 */
internal class NetworkingClassRegistrar : Lambda<Unit>(1), (BeanDefinition<*>) -> Unit {
    companion object { @JvmField val instance = NetworkingClassRegistrar() }
    override fun invoke(definition: BeanDefinition<*>) {
        // Appends to the existing set, so secondary types already on the definition are kept.
        definition.secondaryTypes = definition.secondaryTypes + MMENetworking::class
    }
}
