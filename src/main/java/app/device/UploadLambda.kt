/*
 * Posts the payload bytes to the path through the client's transport and returns its raw result.
 */
package app.device

private suspend fun `UploadLambda`(client: ModelExposureExecutor, path: String, payload: ByteArray): Any? {
    return client.transport.requestPost(path, payload)
}
