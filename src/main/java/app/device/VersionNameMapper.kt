/*
 * Maps an InMobileVersionInfo to its fullVersion as a CharSequence.
 */
package app.device

import com.belnevio.InMobileVersionInfo

internal object VersionNameMapper : kotlin.jvm.functions.Function1<InMobileVersionInfo, CharSequence> {
    override fun invoke(info: InMobileVersionInfo): CharSequence = info.fullVersion
}
