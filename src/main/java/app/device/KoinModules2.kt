/*
 * Combines three module groups into one Koin module list, one probe list, one handler list and one
 * set of log kinds. Each group is asked in the same fixed order, so the order of each result
 * follows the order the groups are listed in.
 */
package app.device

import com.belnevio.MMEConstants
import org.koin.core.Koin
import org.koin.core.module.Module

internal object KoinModules2 {

    private val enabled = true

    fun modules(): List<Module> = listOf(
        appModules.module(),
        inMobileModules.module(),
        serviceModules.module(),
    )

    /**
     * Lists are joined with +, so a probe that appears in two groups is kept twice.
     */
    fun probes(koin: Koin): List<ProbeSource> =
        appModules.probes(koin) +
            inMobileModules.probes(koin) +
            serviceModules.probes(koin)

    /**
     * Only two of the three groups contribute handlers; the app group is not asked.
     */
    fun handlers(koin: Koin): List<ProviderHandler<*>> =
        inMobileModules.handlers(koin) +
            serviceModules.handlers(koin)

    /**
     * Set union, so a log kind that several groups share appears once. It is computed when the
     * object is first initialized.
     */
    internal val logs: Set<MMEConstants.Logs> =
        appModules.logsSet() +
            inMobileModules.logsSet().let { set -> set } +
            serviceModules.logsSet()
}
