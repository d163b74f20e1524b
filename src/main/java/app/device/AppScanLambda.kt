/*
 * Checks one installed package against a list of malware categories, one coroutine per category in
 * the caller's scope, and adds each match to a list shared with other scans under a shared mutex.
 */
package app.device

import com.belnevio.MalwareCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppScanLambda(
    private val repository: DeviceInfoCollector3,
    private val packageName: String,
    private val categories: List<MalwareCategory>,
    private val lock: Mutex,
    private val allCategories: MutableList<MalwareCategory>,
) {
    /**
     * Returns once the jobs are launched, so allCategories is complete only after the scope's
     * children finish.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val appInfo = repository.getApplicationInfo(packageName) ?: return
        val sourceDir = appInfo.publicSourceDir ?: return
        categories.forEach { category ->
            scope.launch {
                if (!repository.checkCategory(sourceDir, category)) return@launch
                lock.withLock { allCategories.add(category) }
            }
        }
    }
}
