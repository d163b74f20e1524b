package app.device

import com.belnevio.MME

class ConfigUploadJob(
    private val engine: MME,
    private val params: Map<String, String>,
    private val forceRefresh: Boolean,
    private val endpoint: String
) {
    /**
     * Returns sendConfig's result as is; each run calls authRepository again.
     */
    suspend fun run() = MME.authRepository(engine).sendConfig(params, forceRefresh, endpoint)
}
