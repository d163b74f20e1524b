package app.device

import com.belnevio.MME
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The result is whatever the SDK returns directly or resumes the continuation with, left untyped.
 */
internal suspend fun registerMme(mme: MME): Any? {
  // The SDK entry point takes the continuation itself and may return COROUTINE_SUSPENDED.
  return suspendCoroutineUninterceptedOrReturn { continuation -> mme.dispatch(148951, continuation) }
}
