package app.device

import android.content.pm.PackageManager
import android.media.UnsupportedSchemeException
import com.belnevio.InMobileFailedException
import java.io.IOException

interface ProbeSource {

    val identifiers: List<DataIdentifier<*>>

    @Throws(
        PackageManager.NameNotFoundException::class,
        UnsupportedSchemeException::class,
        InMobileFailedException::class,
        IOException::class,
    )
    suspend fun probe(identifier: DataIdentifier<*>): Any?

}
