package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration

/**
 * Suspends the caller and returns whatever MMEWrapper.initWrapper returns.
 */
internal suspend fun initMmeWrapper(context: Context?, configuration: MMEWrapperConfiguration?) =
    MMEWrapper.initWrapper(MMEWrapper, context, configuration)
