/*
 * Runs a SideChannelSender through the builder, passing otherFlag first, then config, then flag.
 */
package app.device

suspend fun runSideChannel(config: ChannelConfig, builder: LogResultBuilder, flag: Boolean, otherFlag: Boolean) {
    builder.execute(SideChannelSender(otherFlag, config, flag))
}
