/*
 * Adds BiometricAuthenticator as a secondary type of a Koin bean definition, so the bean also
 * resolves by that type.
 */
package app.device

import org.koin.core.definition.BeanDefinition

internal object BeanDefinitionConfigurator : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.secondaryTypes += BiometricAuthenticator::class
    }
}
