package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration

/**
 * Suspends the caller and returns whatever MMEWrapper.initialize returns.
 */
private suspend fun initMmeWrapper(context: Context, configuration: MMEWrapperConfiguration) =
    MMEWrapper.initialize(context, configuration)
