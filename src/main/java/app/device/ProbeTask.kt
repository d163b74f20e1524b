/*
 * A result loader under a fixed key whose load hands collection to the side-channel helper along
 * with the channel config.
 */
package app.device

class ProbeTask(
  private val channelConfig: ChannelConfig,
  resolver: PhoneSourceResolver,
) : ResultLoader(LoaderKeys.keyFor(94781) as DataIdentifier, resolver) {
  /**
   * The builder may be null and is passed to the helper as it is.
   */
  override suspend fun load(builder: LogResultBuilder?) {
    SideChannelHelper.collect(channelConfig, builder, true, false)
  }
}
