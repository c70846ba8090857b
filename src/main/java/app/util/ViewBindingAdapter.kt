/*
 * Collects stateless helpers in a companion object and has the class answer several single-method
 * interfaces. The helpers cover theme attributes, color blending, shape elevation, resource
 * closing, byte-string segment lookup, hex formatting, coroutine running, delays and exception
 * routing, and binder calls. Each helper reads only its arguments and the static objects it names,
 * so calls can come in any order. The instance methods each build or convert one value when their
 * interface invokes them.
 */
package app.util

import android.graphics.Color
import android.os.Binder
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import async.CompletedFailure
import async.DefaultDelay
import async.DelayScheduler
import async.ExceptionHandler
import async.ResumableContinuation
import async.StateBox
import attrs.AttributeResolver
import color.ColorMixer
import common.Shared
import components.ComponentCreator
import components.DependencyContainer
import components.RestrictedDependencyContainer
import construct.ObjectFactory
import corner.CornerStyle
import elevation.ViewElevation
import fn.BinaryFunction
import identity.BinderCall
import listeners.ViewEventListener
import measurement.Flag
import measurement.Flags
import measurement.ValueSupplier
import reports.ReportJsonTransform
import results.VoidResult
import scheduler.ScheduledQueue
import app.scheduler.ScheduledTask
import scheduler.TaskScheduler
import scope.ScopedCoroutine
import shape.CutCorner
import shape.RoundedCorner
import shape.ViewStateHolder
import suspension.Interceptor
import suspension.SuspendedCall
import symbols.StateSymbols
import transport.PayloadTransformer
import java.io.Closeable
import java.nio.charset.Charset
import java.util.LinkedHashSet
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.CoroutineSingletons
import okio.SegmentedByteString

// Library code that a shrinker merged into ViewBindingAdapter (okio, kotlinx.coroutines, Material,
// Firebase, Play services). The app never calls it and no served library exposes the types it
// needs, so this file stays out of the build with the other library copies; the app's helpers
// that compile are in ViewBindingAdapterHelpers.kt.
/**
 * Miscellaneous convenience methods and shared constants.
 */
class ViewBindingAdapter : ValueSupplier, PayloadTransformer, ObjectFactory, ComponentCreator, ViewEventListener {
    companion object {

        /**
         * One shared zero-length array that callers can reuse wherever an empty array of calls is
         * needed.
         */
        @JvmField
        val EMPTY_CALLS = arrayOf<SuspendedCall>()

        @JvmStatic
        fun resolveAttrData(context: Context, attrRes: Int): Int {
            // A null resolution yields 0, so callers cannot tell an unresolved attribute from one
            // whose data is 0.
            val value = AttributeResolver.resolveAttribute(context, attrRes)
            return value?.data ?: 0
        }

        @JvmStatic
        fun resolveViewAttr(view: View, attrRes: Int): Int {
            // Passes the view's context and its class's canonical name along with the attribute.
            return AttributeResolver.resolveAttributeData(
                view.context,
                attrRes,
                view.javaClass.canonicalName
            )
        }

        @JvmStatic
        fun blendColorWithAlpha(backgroundColor: Int, overlayColor: Int, alpha: Float): Int {
            // The overlay's own alpha is scaled, not replaced: overlay alpha 200 with alpha 0.5
            // rounds to 100 before the overlay is composited over the background.
            val alphaColor =
                ColorMixer.withAlpha(overlayColor, Math.round(Color.alpha(overlayColor) * alpha))
            return ColorMixer.composite(alphaColor, backgroundColor)
        }

        /**
         * Passes the parent's absolute elevation to the holder when its elevation overlay is enabled.
         */
        @JvmStatic
        fun syncViewAlpha(view: View, stateHolder: ViewStateHolder) {
            val provider = stateHolder.drawableState.overlayProvider
            if (provider != null && provider.overlayEnabled) {
                val elevation = ViewElevation.parentAbsoluteElevation(view)
                val state = stateHolder.drawableState
                // Only a changed elevation is stored, so updateElevation runs only when the value
                // actually moves.
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    stateHolder.updateElevation()
                }
            }

        }

        /**
         * Closes [closeable]. When [thrown] is non-null, a failure while closing is added to it
         * as a suppressed exception instead of being thrown.
         *
         * @param thrown a potentially null `Throwable` being thrown.
         * @param closeable a potentially null `Closeable` to close.
         */
        @JvmStatic
        fun closeSuppressed(closeable: Closeable?, thrown: Throwable?) {
            if (closeable != null) {
                // With no pending throwable, a failure from close propagates to the caller.
                // Otherwise it is attached to the pending one so that one is not replaced.
                if (thrown == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeError: Throwable) {
                        Shared.addSuppressed(thrown, closeError)
                    }

                }
            }
        }

        /**
         * Returns the index of the segment that contains the byte at `pos`.
         */
        @JvmStatic
        fun segmentIndexFor(segmentedByteString: SegmentedByteString, pos: Int): Int {
            var low = 0
            // The search bound comes from m's size while the values searched come from n.
            var high = segmentedByteString.m.size - 1

            val directory = segmentedByteString.n
            // Searches for pos + 1. With n holding [3, 7], pos 2 gives key 3, which is found at 0.
            // Pos 3 gives key 4, which is not found; low ends at 1 and the segment is 1.
            val key = pos + 1

            val index = run {
                while (low <= high) {
                    // ushr binds looser than +, so this is (low + high) ushr 1, and the unsigned
                    // shift keeps the midpoint non-negative even if the sum overflows.
                    val mid = low + high ushr 1
                    val start = directory[mid]

                    when {
                        start < key -> low = mid + 1
                        start > key -> high = mid - 1
                        else -> return@run mid
                    }
                }
                -low - 1
            }

            return if (index < 0) index.inv() else index
        }

        @JvmStatic
        fun byteToHex(b1: Byte): String {
            val digits = Shared.hexDigits
            // The byte is sign-extended by toInt, so both nibbles are masked with 0xf. Byte 0xAB
            // picks indices 10 and 11 of hexDigits.
            return charArrayOf(
                digits[b1.toInt() shr 4 and 0xf], digits[b1.toInt() and 0xf]
            ).let { String(it) }
        }

        /**
         * Runs [block] with [receiver] in the caller's frame and returns its result, or
         * COROUTINE_SUSPENDED while the coroutine is still waiting.
         */
        @JvmStatic
        fun runUndispatched(coroutine: ScopedCoroutine, receiver: Any?, block: BinaryFunction): Any? {
            val result: Any? = try {
                // A thrown exception becomes a CompletedFailure so it goes through
                // makeCompletingOnce like any other result.
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedFailure(e)
            }
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            val state = coroutine.makeCompletingOnce(result)
            // Children still running means the final value is not ready yet, so the caller sees a
            // suspension.
            if (state === StateSymbols.completingWaitingChildren) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            if (state is CompletedFailure) {
                throw state.cause
            }
            // A StateBox wraps the real value and is unwrapped before returning.
            val unboxed = (state as? StateBox)?.state
            return unboxed ?: state
        }

        @JvmStatic
        fun logTaskEvent(task: ScheduledTask, queue: ScheduledQueue, message: String) {
            val logger: Logger = TaskScheduler.logger
            // Left-aligns the message in a 22-character column so log lines line up; longer
            // messages are not cut.
            val padded = String.format("%-22s", message)
            logger.fine(queue.name + " " + padded + ": " + task.name)
        }

        @JvmStatic
        fun createCorner(family: Int): CornerStyle = when (family) {
            // Family 1 gives a cut corner, and every other value gives a rounded one.
            1 -> CutCorner()
            else -> RoundedCorner()
        }

        /**
         * Suspends for [millis] milliseconds using the context's delay scheduler, or the default one.
         */
        @JvmStatic
        fun suspendFor(millis: Long, continuation: SuspendedCall): Any? {
            // A zero or negative delay returns at once without creating a continuation.
            if (millis <= 0L) {
                return VoidResult.instance
            }
            val cancellable = ResumableContinuation<Any?>(CornerStyle.intercepted(continuation), 1)
            // Cancellability is set up before any resume is scheduled.
            cancellable.initCancellability()
            // For Long.MAX_VALUE no resume is scheduled, so the call stays suspended until
            // something else resumes it.
            if (millis < Long.MAX_VALUE) {
                val context = cancellable.context()
                val element = context.a(Interceptor.Key.instance)
                // The context's interceptor is used only when it also implements DelayScheduler;
                // otherwise DefaultDelay does the scheduling.
                val scheduler = element as? DelayScheduler
                (scheduler ?: DefaultDelay.instance).scheduleResumeAfterDelay(millis, cancellable)
            }
            // The continuation may already hold a result, in which case the call returns without
            // suspending.
            val result = cancellable.result()
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result
            }
            return VoidResult.instance
        }

        @JvmStatic
        fun handleException(context: kotlin.coroutines.a_2, exception: Throwable) {
            var error = exception
            try {
                // A handler found in the context takes the exception, and nothing else runs.
                val handler: ExceptionHandler? = context.a(ExceptionHandler.Key.instance)
                if (handler != null) {
                    handler.handleException(error)
                    return
                }
            } catch (e: Throwable) {
                // If the handler rethrows the same exception it is passed on as is. A different
                // failure wraps it, with the original added as suppressed.
                if (error !== e) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e)
                    Shared.addSuppressed(wrapped, error)
                    error = wrapped
                }
                kotlinx.coroutines.a_2.a(context, error)
                return
            }
            kotlinx.coroutines.a_2.a(context, error)
        }

        /**
         * Runs [call]; if it is refused with a SecurityException, retries it with the caller's
         * binder identity cleared.
         */
        @JvmStatic
        fun callClearingIdentity(call: BinderCall): Any? {
            return try {
                // Only a SecurityException triggers the retry, and any other exception propagates.
                // A failure in the retry also propagates.
                call.zza_2()
            } catch (e: SecurityException) {
                val identity = Binder.clearCallingIdentity()
                try {
                    call.zza_2()
                } finally {
                    // The identity is restored even when the retried call throws.
                    Binder.restoreCallingIdentity(identity)
                }
            }
        }
    }

    override fun zza(): Any? {
        val flag: Flag<Long> = Flags.longFlag
        return com.google.android.gms.internal.measurement.q_2.i.zza().x().toInt()
    }

    override fun transform(value: Any?): Any? {
        // Input that is not a CrashlyticsReport fails with ClassCastException. The encoded text is
        // returned as UTF-8 bytes.
        val report = value as CrashlyticsReport
        return ReportJsonTransform.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
    }

    override fun construct(): Any? {
        // A LinkedHashSet keeps elements in insertion order.
        return LinkedHashSet<Any?>()
    }

    override fun onViewEvent(view: View) {}

    override fun onCleared() {}

    override fun create(container: DependencyContainer): Any? {
        // The container must be a RestrictedDependencyContainer, or the cast throws. The consumer
        // gets whatever getProvider returns for ProvidedService.
        return ServiceConsumer((container as RestrictedDependencyContainer).getProvider(ProvidedService::class.java))
    }
}
