package app.device

import org.koin.core.definition.Definition

/**
 * The Koin definition of the app-protection runtime's information (ModuleInitializer registers it).
 * No protection runtime is bundled with this build, so it reports no version and the status "none".
 */
internal object ArxanConfigFactory {
    /**
     * Fixed values: nothing is read from the device.
     */
    val definition: Definition<RuntimeInfo> = { RuntimeInfo(version = "", protectionStatus = "none") }
}
