package app.device

import com.belnevio.InMobileCallback

// AuthRepository's sign pair (codes 6003/6004), moved out of the class and kept out of the build:
// it calls InMobileSdkClient.sign(), which no class of the SDK holds under any name (there is no
// signing key or member anywhere: the device key is for decryption), and nothing calls it.

suspend fun AuthRepository.sign(): String = launchIn(6003) {
    client
        .sign()
}

/**
 * Callback form of sign: the result goes to listener instead of being returned from a suspend
 * call.
 */
fun AuthRepository.sign(listener: InMobileCallback<String>) {
    // Code 6004 marks the callback entry, apart from the suspend one's 6003.
    launchCallback(6004, listener) {
        client
            .sign()
    }
}
