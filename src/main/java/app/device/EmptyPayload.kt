package app.device

import kotlinx.serialization.Serializable

/**
 * Has no properties, so it encodes as an empty structure.
 */
@Serializable
public class EmptyPayload : LogSource
