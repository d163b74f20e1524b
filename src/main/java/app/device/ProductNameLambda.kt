/*
 * Suspend block with no arguments returning Build.PRODUCT after CodecUtils.encode.
 */
package app.device

import android.os.Build

internal class ProductNameLambda : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return CodecUtils.encode(Build.PRODUCT)
    }
}
