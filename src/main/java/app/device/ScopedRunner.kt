package app.device

class ScopedRunner(
    private val provider: DataFetcher,
    source: PhoneSourceResolver,
) : ResultLoader(LogKeys.query(7737), source) {
    /**
     * The builder gets one MotionMonitorLambda, created on the builder's own scope.
     */
    override suspend fun collect(builder: LogResultBuilder) {
        builder {
            MotionMonitorLambda(this)
        }
    }
}
