/*
 * Maps one value to its InetAddress: casts it to LinkAddress, throwing if it is not one, then
 * converts it through LinkAddressUtils; the result may be null.
 */
package app.device

import android.net.LinkAddress
import java.net.InetAddress
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object LinkAddressMapper : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val linkAddress = TypeCasts.asLinkAddress(value) as LinkAddress
        val inetAddress: InetAddress? = LinkAddressUtils.toInetAddress(linkAddress)
        return inetAddress
    }
}
