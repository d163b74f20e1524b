package app.device

class ScopedRunner(
    internal val provider: DataFetcher,
    source: PhoneSourceResolver,
) : ResultLoader(LogKeys.identifier(7737), source) {
    /**
     * The builder gets one MotionMonitorLambda, created on the builder's own scope.
     */
    override suspend fun populate(builder: LogResultBuilder) {
        builder.collect {
            MotionMonitorLambda(this@ScopedRunner)(this)
        }
    }
}
