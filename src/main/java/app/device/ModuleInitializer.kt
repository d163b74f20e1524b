package app.device

import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * As a Function1 on Module, it fits wherever a Module.() -> Unit block is taken.
 */
internal object `ModuleInitializer` : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val definition: Definition<RuntimeInfo> = ArxanConfigFactory.definition
        // Registers RuntimeInfo as an unqualified singleton in the root scope
        module.single<RuntimeInfo>(definition = definition)
    }
}
