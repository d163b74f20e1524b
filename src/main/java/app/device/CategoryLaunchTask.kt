package app.device

import com.belnevio.MalwareCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Launches one coroutine per entry of the map provided by [source], handing each the shared
 * [sink], [mutex] and [categories].
 */
internal class CategoryLaunchTask(
    private val source: MalwareSigFile,
    private val sink: DeviceInfoCollector3,
    private val mutex: Mutex,
    private val categories: List<MalwareCategory>,
) {
    /**
     * Returns once every coroutine is launched, not when they finish. Keys must be String and
     * values List, or the casts throw.
     */
    suspend fun run(scope: CoroutineScope) {
        (source.dispatch(177932) as Map<*, *>).forEach { (category, eval) ->
            scope.launch(
                block = AppScanLambda(sink, category as String, eval as List<*>, mutex, categories, null)
            )
        }
    }
}
