/*
 * Serves as the SDK's single facade: its public suspend and static entry points pass their
 * arguments to one of two integer-keyed routers, dispatch and dispatchStatic, which pick a branch
 * by the remainder of the id against a divisor formed from RandomGenerator.nextInt(). Each matched
 * branch of dispatchStatic unpacks an MMEWrapper receiver, clears defaulted arguments with an
 * overload mask, and forwards to dispatch or sendMme. Branches of dispatch do one of three things:
 * read a lazily injected component, launch work that reports through a callback and return null,
 * or run a suspend block on the caller's continuation. Components are resolved from KoinBootstrap
 * only on first use, so its graph must be set up before any route that reads them runs.
 */
package com.belnevio

import android.content.Context
import app.device.ConfigFactory2
import app.device.DisclosureSyncJob
import app.device.EventSendLambda
import app.device.HttpServerClient
import app.device.InMobileSdkClient
import app.device.KoinBootstrap
import app.device.MmeDisclosureCoroutine
import app.device.initMmeWrapper
import app.device.RandomGenerator
import app.device.SdkStartCoroutine
import app.device.SecuritySignalsCollector
import app.device.SignalCollector
import app.device.WrapperInitLambda
import app.device.initializeContext
import app.device.launchCallback
import app.device.launchIn
import app.device.launchSafely
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Main entry point for the SDK.
 *
 * Manages SDK initialization and provides access to core components,
 * which are injected lazily from KoinBootstrap's graph.
 */
object MMEWrapper {

    /**
     * Each injection runs on the first read of value, not when MMEWrapper is loaded, so the graph
     * (KoinBootstrap.init) must be ready before any accessor is called.
     */
    private val configFactoryLazy: Lazy<ConfigFactory2> =
        KoinBootstrap.lazyGet(
            ConfigFactory2::class
        )
    /**
     * Injected Android Context, read by its own dispatch case; the init branch takes its context
     * from the caller instead.
     */
    private val contextLazy: Lazy<Context> =
        KoinBootstrap.lazyGet(
            Context::class
        )
    /**
     * Shared SignalCollector; the init branch starts it with the resolved config.
     */
    private val signalCollectorLazy: Lazy<SignalCollector> =
        KoinBootstrap.lazyGet(
            SignalCollector::class
        )
    /**
     * Injected HttpServerClient; it is only reached through dispatch and is not called anywhere in
     * this object.
     */
    private val httpClientLazy: Lazy<HttpServerClient> =
        KoinBootstrap.lazyGet(
            HttpServerClient::class
        )
    /**
     * Injected InMobileSdkClient; like the other lazies it is only handed out by dispatch.
     */
    private val authServiceLazy: Lazy<InMobileSdkClient> =
        KoinBootstrap.lazyGet(
            InMobileSdkClient::class
        )
    /**
     * Injected CoroutineScope; this object only returns it from dispatch and launches nothing on
     * it directly.
     */
    private val coroutineScopeLazy: Lazy<CoroutineScope> =
        KoinBootstrap.lazyGet(
            CoroutineScope::class
        )

    /** Upload disclosure payloads via coroutine. */
    @JvmStatic
    @Throws(InMobileException::class)
    suspend fun syncDisclosure(
        token: String?,
        disclosures: List<MMEConstants.Logs>?,
        burstId: Map<MMEConstants.DISCLOSURES, Boolean>?
    ): Any? {
        // The constructor takes the disclosure map second and the log list third, the reverse of
        // this method's parameter order, so keep that order when changing either signature.
        val job = DisclosureSyncJob(token, burstId, disclosures)
        // Whatever launchIn yields for code 3020 goes back to the caller unchanged, so the
        // declared return type stays Any?.
        return launchIn(3020) { job.run(this) }
    }

    /** Upload SDK logs via coroutine callback. The map argument is not passed on. */
    @JvmStatic
    @Throws(InMobileException::class)
    private fun uploadLogs(
        tokenId: String?,
        burstId: List<MMEConstants.Logs>,
        field: Map<MMEConstants.DISCLOSURES, Boolean>?,
        callback: InMobileCallback<BurstReceipt>
    ) {
        // Only the token id and the log list reach the job; its disclosure map is null.
        launchCallback(3021, callback) { app.device.uploadLogs(tokenId, burstId, null) }
    }

    /** Send event via coroutine. */
    @JvmStatic
    @Throws(InMobileException::class)
    suspend fun sendEvent(
        context: Context?,
        filesId: String?,
        event: Map<String, String>?,
        sessionId: List<String>?
    ): Any? {
        // sessionId goes in before filesId here, again differing from the parameter order of
        // sendEvent.
        val job = EventSendLambda(context, sessionId, filesId, event)
        // The job is built outside the block and invoked inside it, so the arguments are captured
        // once, before launchIn runs.
        return launchIn(3006) { job() }
    }

    /** Synchronously return the injected ConfigFactory singleton. */
    @JvmStatic
    fun `configFactory`(
        scope: MMEWrapper
    ): ConfigFactory2? {
        // The object is passed as the receiver that the static branch casts back to MMEWrapper; a
        // null result or a value of another type fails this cast.
        return dispatchStatic(162477, scope) as ConfigFactory2?
    }

    /** Synchronously return the injected SignalCollector singleton. */
    @JvmStatic
    fun `signalCollector`(scope: MMEWrapper): SignalCollector? {
        // Same path as configFactory, with a different id, and a nullable cast on the way back.
        return dispatchStatic(3890, scope) as SignalCollector?
    }

    /**
     * Sends the device data with the user's disclosure choices under the given transaction id; the
     * returned map carries the server's "transactionId".
     */
    @Throws(InMobileException::class)
    suspend fun sendMme(
        context: Context?,
        fileId: String?,
        event: Map<MMEConstants.DISCLOSURES, Boolean>?
    ): Map<String, String> = suspendCoroutineUninterceptedOrReturn { continuation ->
        dispatch(183737, context, fileId, event, continuation)
    }

    /** Initialize the SDK with the given configuration (coroutine). */
    @JvmStatic
    suspend fun `initWrapper`(
        scope: MMEWrapper,
        context: Context?,
        mmeWrapperConfiguration: MMEWrapperConfiguration?
    ): Any? {
        // The continuation goes last, as the suspending routes expect; if dispatch returns
        // COROUTINE_SUSPENDED the caller stays suspended until that continuation is resumed.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            dispatchStatic(83185, scope, context, mmeWrapperConfiguration, continuation)
        }
    }

    /** Initialize the SDK with the default configuration (coroutine). */
    @JvmStatic
    @Throws(InMobileException::class)
    suspend fun `initWrapperDefault`(
        scope: MMEWrapper,
        context: Context?
    ): Any? {
        // Mask 2 is the bit the static overload cases test to replace the configuration with null,
        // so the null passed here stays null whichever of them is reached; the trailing null fills
        // the slot those cases read and discard.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            dispatchStatic(96738, scope, context, null, continuation, 2, null)
        }
    }

    /**
     * Routes an operation id to its implementation.
     * Suspending operations receive their continuation as the last argument.
     */
    fun dispatch(方法ID: Int, vararg paramConstraints: Any?): Any? {
        // Which branch an id reaches depends on the divisor produced by RandomGenerator.nextInt();
        // any remainder without a case falls to else and returns null.
        return when (方法ID % (0x316c1988 xor RandomGenerator.nextInt())) {
            2 -> {
                // Logs are uploaded with no token and an empty list; the result goes only to the
                // callback.
                val callback = paramConstraints[0] as InMobileCallback<BurstReceipt>;
                uploadLogs(null, emptyList(), null, callback)
                null
            }

            3 -> {
                // The id is passed as uploadLogs' token argument, which it forwards along with the
                // empty log list.
                val fileId = paramConstraints[0] as String?;
                val callback = paramConstraints[1] as InMobileCallback<BurstReceipt>;
                uploadLogs(fileId, emptyList(), null, callback)
                null
            }

            // The cases returning injected values trigger the Lazy on first read and then return
            // the same cached instance.
            26 -> {
                contextLazy.value
            }

            28 -> {
                httpClientLazy.value
            }

            7 -> {
                val context = paramConstraints[0] as Context?;
                val fileId = paramConstraints[1] as String?;
                val event = paramConstraints[2] as Map<MMEConstants.DISCLOSURES, Boolean>?;
                val continuation = paramConstraints[3] as Continuation<Any?>;
                // The block is started directly on the caller's continuation, so its value or a
                // suspension marker becomes dispatch's return value for sendMme to handle.
                suspend {
                    // The fourth argument is always null on every route into
                    // MmeDisclosureCoroutine in this object.
                    launchIn(3005) { MmeDisclosureCoroutine(context, fileId, event, null) }
                }.startCoroutineUninterceptedOrReturn(continuation)
            }

            27 -> {
                signalCollectorLazy.value
            }

            10 -> {
                val context = paramConstraints[0] as Context?;
                val fileId = paramConstraints[1] as String?;
                val event = paramConstraints[2] as Map<MMEConstants.DISCLOSURES, Boolean>?;
                val callback = paramConstraints[3] as MMEWrapperCallback;
                // Callback form of the disclosure send; failures are left to launchSafely and the
                // callback, and dispatch itself returns null at once.
                launchSafely(3003, callback) { MmeDisclosureCoroutine(context, fileId, event, null) }
                null
            }

            9 -> {
                val context = paramConstraints[0] as Context?;
                val fileId = paramConstraints[1] as String?;
                val callback = paramConstraints[2] as MMEWrapperCallback;
                // Same as the previous case, with the event map fixed to null.
                launchSafely(3003, callback) { MmeDisclosureCoroutine(context, fileId, null, null) }
                null
            }

            18 -> {
                val context = paramConstraints[0] as Context?;
                val config = paramConstraints[1] as MMEWrapperConfiguration?;
                val callback = paramConstraints[2] as MMEWrapperCallback;
                // start()'s result is cast to a map before it reaches the callback; a result of
                // another type makes the cast fail inside the launched block.
                launchSafely(3001, callback) { SdkStartCoroutine(context, config).start() as Map<String, Any?> }
                null
            }

            16 -> {
                val context = paramConstraints[0] as Context?;
                val config = paramConstraints[1] as MMEWrapperConfiguration?;
                val continuation = paramConstraints[2] as Continuation<Any?>;
                suspend {
                    // Continuation variant: security signals are collected under launchIn and
                    // their result resumes the caller.
                    launchIn(3002) { SecuritySignalsCollector(context, config)(this) }
                }.startCoroutineUninterceptedOrReturn(continuation)
            }

            37 -> {
                val context = paramConstraints[0] as Context?;
                val config = paramConstraints[1] as MMEWrapperConfiguration?;
                val continuation = paramConstraints[2] as Continuation<Any?>;
                // Resolve the SDK config from the given configuration or, if none, from the context,
                // then start the launcher with it and return the config.
                suspend {
                    // The context is initialised first, ahead of any factory or collector lookup
                    // in this block.
                    initializeContext(context)
                    // A supplied configuration is converted synchronously; without one, the
                    // factory builds the config from the context and may suspend, resuming through
                    // cont.
                    val resolved = if (config != null) {
                        (dispatch(54177) as ConfigFactory2).create(154724, config) as InMobileConfig?
                    } else {
                        // The dispatch result is cast to a non-null ConfigFactory2, so this step
                        // throws if the lookup comes back null.
                        val factory = dispatch(54177) as ConfigFactory2
                        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                            factory.create(125713, context, cont)
                        } as InMobileConfig?
                    }
                    // The collector is launched only after the config is resolved, and it is given
                    // that config even when it is null.
                    val launcher = dispatch(27103) as SignalCollector
                    launcher.launch(null, resolved)
                    // The resolved config is the block's result, so the caller receives it once
                    // launching has been requested.
                    resolved
                }.startCoroutineUninterceptedOrReturn(continuation)
            }

            15 -> {
                val context = paramConstraints[0] as Context?;
                val config = paramConstraints[1] as MMEWrapperConfiguration?;
                val callback = paramConstraints[2] as MMEWrapperCallback;
                launchSafely(3011, callback) { WrapperInitLambda(context, config)() }
                null
            }

            12 -> {
                val context = paramConstraints[0] as Context?;
                val config = paramConstraints[1] as MMEWrapperConfiguration?;
                val continuation = paramConstraints[2] as Continuation<Any?>;
                suspend {
                    // The launchIn result is dropped, and the caller is resumed with Unit.
                    launchIn(3010) { initMmeWrapper(context, config) }
                    Unit
                }.startCoroutineUninterceptedOrReturn(continuation)
            }

            // Default-config callback form: mask 2 nulls the configuration, and the callback fills
            // the slot that the overload cases read as the callback.
            14 -> {
                dispatchStatic(
                    137350,
                    this,
                    paramConstraints[0] as Context?,
                    null as MMEWrapperConfiguration?,
                    paramConstraints[1] as MMEWrapperCallback,
                    2,
                    null as Any?
                )
                // The forwarded result is ignored; the outcome goes only to the callback.
                null
            }

            // Unlike case 14, this returns the forwarded result, so a suspension marker from the
            // continuation path reaches the caller.
            13 ->
                dispatchStatic(
                    183765,
                    this,
                    paramConstraints[0] as Context?,
                    null as MMEWrapperConfiguration?,
                    paramConstraints[1] as Continuation<*>?,
                    2,
                    null as Any?
                )

            8 -> {
                val context = paramConstraints[0] as Context?;
                val callback = paramConstraints[1] as MMEWrapperCallback;
                // Disclosure send with only a context: file id, event map and the last argument
                // are all null.
                launchSafely(3003, callback) { MmeDisclosureCoroutine(context, null, null, null) }
                null
            }

            // Same pattern as case 14 under another id, with the configuration cleared by mask 2
            // and the result dropped.
            17 -> {
                dispatchStatic(
                    29049,
                    this,
                    paramConstraints[0] as Context?,
                    null as MMEWrapperConfiguration?,
                    paramConstraints[1] as MMEWrapperCallback,
                    2,
                    null as Any?
                )
                null
            }

            24 -> {
                authServiceLazy.value
            }

            25 -> {
                configFactoryLazy.value
            }

            29 -> {
                coroutineScopeLazy.value
            }

            else -> null
        }
    }

    /**
     * Routes a static operation id. Cases with an overload mask apply default arguments:
     * bit 2 selects a null configuration (or file id), bit 4 a null event map.
     */
    @JvmStatic
    private fun dispatchStatic(
        方法ID: Int,
        vararg paramConstraints: Any?
    ): Any? {
        return when (方法ID % (0x316c1988 xor RandomGenerator.nextInt())) {
            // The receiver at index 0 supplies dispatch, and the continuation passes through
            // untouched so the suspend result flows back.
            23 -> (paramConstraints[0] as MMEWrapper).dispatch(
                133483,
                paramConstraints[1] as Context?,
                paramConstraints[2] as MMEWrapperConfiguration?,
                paramConstraints[3] as Continuation<*>?
            );
            // Both getters return the dispatch result with nullable casts, so a null from else
            // passes straight through.
            21 -> (paramConstraints[0] as MMEWrapper).dispatch(54177) as ConfigFactory2?;
            22 -> (paramConstraints[0] as MMEWrapper).dispatch(27103) as SignalCollector?;
            38 -> {
                val mmeWrapper = paramConstraints[0] as MMEWrapper;
                val context = paramConstraints[1] as Context?;
                val config = paramConstraints[2] as MMEWrapperConfiguration?;
                val callback = paramConstraints[3] as Continuation<*>?;
                val overloadMask = paramConstraints[4] as Int;
                paramConstraints[5];
                // With mask 2, 2 and 2 = 2 is not 0, so the configuration becomes null; with mask
                // 0 the caller's configuration is kept.
                mmeWrapper.dispatch(119924, context, if (overloadMask and 2 != 0) null else config, callback)
            }

            39 -> {
                val mmeWrapper = paramConstraints[0] as MMEWrapper;
                val context = paramConstraints[1] as Context?;
                val config = paramConstraints[2] as MMEWrapperConfiguration?;
                val callback = paramConstraints[3] as MMEWrapperCallback?;
                val overloadMask = paramConstraints[4] as Int;
                paramConstraints[5];
                // Callback version of the same masking; the forwarded result is dropped and this
                // case returns null.
                val config2 = if (overloadMask and 2 != 0) null else config;
                mmeWrapper.dispatch(38698, context, config2, callback); null
            }

            35 -> {
                val mmeWrapper = paramConstraints[0] as MMEWrapper;
                val context = paramConstraints[1] as Context?;
                val config = paramConstraints[2] as MMEWrapperConfiguration?;
                val callback = paramConstraints[3] as Continuation<*>?;
                val overloadMask = paramConstraints[4] as Int;
                paramConstraints[5];
                // Same masking as case 38 under another id; the forwarded result, including a
                // suspension marker, is returned.
                mmeWrapper.dispatch(38692, context, if (overloadMask and 2 != 0) null else config, callback)
            }

            36 -> {
                val mmeWrapper = paramConstraints[0] as MMEWrapper;
                val context = paramConstraints[1] as Context?;
                var config = paramConstraints[2] as MMEWrapperConfiguration?;
                val callback = paramConstraints[3] as MMEWrapperCallback?;
                val overloadMask = paramConstraints[4] as Int;
                paramConstraints[5];
                // The configuration is overwritten in place before forwarding, and null is
                // returned regardless of the result.
                config = if (overloadMask and 2 != 0) null else config;
                mmeWrapper.dispatch(127659, context, config, callback); null
            }

            33 -> {
                val mmeWrapper = paramConstraints[0] as MMEWrapper;
                val context = paramConstraints[1] as Context?;
                var config = paramConstraints[2] as String?;
                val callback = paramConstraints[3] as Map<MMEConstants.DISCLOSURES, Boolean>?;
                val continuation = paramConstraints[4] as Continuation<Any?>;
                val overloadMask = paramConstraints[5] as Int;
                paramConstraints[6];
                // For mask 6: 6 and 2 = 2 clears the file id, and 6 and 4 = 4 clears the event
                // map; mask 2 clears only the file id, and mask 0 keeps both.
                config = if (overloadMask and 2 != 0) null else config;
                val callback2 = if (overloadMask and 4 == 0) callback else null;
                // sendMme suspends by calling dispatch again, so this case routes back through the
                // instance router on the caller's continuation.
                suspend {
                    mmeWrapper.sendMme(context, config, callback2)
                }.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> null
        }
    }
}
