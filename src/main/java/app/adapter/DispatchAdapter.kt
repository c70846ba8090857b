/*
 * Implements several callback interfaces, and casts the two untyped constructor values to whatever
 * type each callback needs, so a wrong pairing fails with a ClassCastException only when that
 * callback runs. `a` and `g` branch on `selector`, while `b`, `a_6`, `c` and `e` ignore it and
 * always use `first` and `second` the same way. No state is kept apart from the three constructor
 * values.
 */
package app.adapter

import android.content.Context
import android.location.Location
import androidx.camera.core.CameraX
import androidx.camera.core.impl.DeferrableSurface
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import kotlin.jvm.internal.Ref

// Each instance serves one callback; `selector` picks the branch for the shared methods.
class DispatchAdapter(val first: Any, val second: Any, val selector: Int) : a0.a_2, androidx.camera.core.f_2.a_2, n.a_2, s2.a_2.a_3, h4.a_2, h4.e_2
{
    // When selector is 0, o must be a list lined up by position with surfaces, so a null at index
    // i stands for surfaces[i].
    override fun a(o: Any?): j5.a_2<*> {
        when (selector) {
            0 -> {
                val session = first as androidx.camera.camera2.internal.i_2
                val surfaces: List<DeferrableSurface> = second as List<DeferrableSurface>
                return run {
                    val configuredSurfaces = o as List<*>
                    w.b0_2.a("SyncCaptureSessionBase", "[$session] getSurface...done", null)
                    // The null check comes before the empty check, so a list such as [s1, null]
                    // fails on the closed surface for surfaces[1].
                    if (configuredSurfaces.contains(null)) {
                        // indexOf finds only the first null, so if two surfaces are closed, only
                        // the earlier one is named in the exception.
                        val deferrableSurface: DeferrableSurface? = surfaces[configuredSurfaces.indexOf(null)]
                        val exception = DeferrableSurface.SurfaceClosedException("Surface closed", deferrableSurface)
                        a0.h_2.a_2<Any>(exception)
                    } else if (configuredSurfaces.isEmpty()) {
                        val failCause =
                            IllegalArgumentException("Unable to open capture session without surfaces")
                        a0.h_2.a_2<Any>(failCause)
                    } else {
                        // Only a non-empty list with no null entries reaches this branch.
                        a0.e_2.c(configuredSurfaces)
                    }
                }
            }

            else ->
            {
                val context = second as Context
                // Every selector other than 0 lands here, including 2 and 3, which `g` uses.
                return  CameraX.a(first as CameraX, context)
            }
        }
    }

    // first's field i is applied to config only when it is non-null, but config is always passed
    // on to second afterwards.
    override fun b(config: w.y_2) {
        (first as androidx.camera.core.f_2).i?.let {
            (config as w.k0).b(it)
        }
        (second as androidx.camera.core.f_2.a_2).b(config)
    }

    // Only selector 2 returns a value; selector 3 and every other selector reach the final return
    // null.
    override fun g(): Any? {
        when (selector)
        {
            2 ->
            {
                return (first as q2.f_2).c.t0(second as k2.q_2)
            }
            3 ->
            {
                (first as q2.f_2).c.s(second as Iterable<*>)
            }
            else ->
            {
                val store = first as q2.f_2
                val eventCountMap = second as Map<String, Int>

                // Makes one call per map entry, passing the count as the dropped amount, so an
                // empty map makes no calls.
                eventCountMap.forEach { (key, value) ->
                    val packageName: String = key
                    val eventCount: Int = value
                    store.i.e(eventCount, LogEventDropped.Reason.INVALID_PAYLOD, packageName)
                }
            }
        }
        return null
    }

    // Binds each value in firstCast.i to the statement built from firstCast.h, then hands the
    // statement to second.
    override fun a_6(p: Any?): Any?
    {
        val firstCast = first as s1.a_2.b_2
        val function = second as n.a_2

        val statement = (p as w1.a_2).V(firstCast.h)

        for ((index, binding) in firstCast.i.withIndex())
        {
            // Binding positions are 1-based, so list index 0 goes to position 1.
            val p1 = index + 1
            // A value of any other type, such as Int, matches no branch and binds nothing at its
            // position.
            if (binding == null)
                statement.h0(p1)
            else if (binding is Long)
                statement.H(p1, binding)
            else if (binding is Double)
                statement.l0(p1, binding)
            else if (binding is String)
                statement.D(p1, binding)
            else if (binding is ByteArray)
                statement.e0(p1, binding)
        }

        // The result of second's a_6 on the bound statement is returned unchanged.
        return function.a_6(statement)
    }

    // The location, which may be null, is written before the flag is set, so a reader that sees
    // true also finds the value that was stored.
    override fun c(p: Any?) {
        run {
            (first as Ref.ObjectRef<Location?>).element = p as Location?
            (second as Ref.BooleanRef).element = true
        }
    }

    override fun e(result: h4.h_2): Any?
    {
        // Removes the key second from first.b while holding first's monitor, then passes result
        // through untouched.
        synchronized(first as a7.z_2)
        {
            (first as a7.z_2).b.remove(second as String)
            return result
        }
    }
}
