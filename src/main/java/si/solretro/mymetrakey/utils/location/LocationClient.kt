/*
 * Asks the fused provider for one high-accuracy current location, then polls a flag that the
 * task's success and failure listeners set. It returns the location, or null on failure, on a null
 * result, or after about three seconds with no answer.
 */
package si.solretro.mymetrakey.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.delay
import logging.logDebug

class LocationClient(context: Context) {
    private val client: FusedLocationProviderClient = FusedLocationProviderClient(context)

    /**
     * The permission lint check is suppressed here, so callers must hold location permission
     * before calling.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Location? {
        val cancellationTokenSource = CancellationTokenSource()
        val task = client.getCurrentLocation(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            cancellationTokenSource.token)
        var isDone = false
        var location: Location? = null
        task.addOnSuccessListener {
            location = it
            isDone = true
        }
        task.addOnFailureListener {
            isDone = true
        }

        // Poll every 100 ms, for at most 3 seconds, until the task has finished
        var waited = 0
        // The loop ends early once either listener fires; otherwise it stops after 30 waits of 100
        // ms, with location still null.
        while (waited < 3000 && !isDone) {
            logDebug("Location not yet available: $waited")
            delay(100)
            waited += 100
        }
        return location
    }
}
