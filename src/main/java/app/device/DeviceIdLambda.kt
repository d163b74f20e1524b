/*
 * Suspending block that returns the captured USB device's id without ever suspending. invoke
 * builds a fresh instance through create and runs it at once with a success result, so the id
 * comes straight back from invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.hardware.usb.UsbDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal final class DeviceIdLambda : SuspendLambda,
    Function1<Continuation<Int>, Any?> {
    var label: Int = 0
    val device: UsbDevice

    constructor(device: UsbDevice, completion: Continuation<Any?>?) : super(arity = 1, completion = completion) {
        this.device = device
    }

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only state 0 exists; any other label means resume was called before invoke.
        when (this.label) {
            0 -> {
                // Rethrows if the block was started with a failed result, before the id is read.
                result.getOrThrow()
                return this.device.deviceId
            }
            else -> throw IllegalStateException(
                "call to \'resume\' before \'invoke\' with coroutine",
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        DeviceIdLambda(this.device, completion as Continuation<Any?>)

    override fun invoke(p1: Continuation<Int>): Any? =
        (create(p1) as DeviceIdLambda).invokeSuspend(Result.success(Unit))
}
