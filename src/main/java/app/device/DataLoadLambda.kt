package app.device

// Hands the payload's bytes to ReadExecutor
internal suspend fun DataLoadLambda(source: EncryptedPayload): Any = ReadExecutor(source.readBytes(146986) as ByteArray)
