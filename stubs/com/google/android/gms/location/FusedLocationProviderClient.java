// Stand-in for Play services' fused location provider: it needs the device's Google services,
// which can't be had here. The current location is the one set in the system property
// "mymetrakey.location" as "latitude,longitude"; with none set there is no fix (a null result),
// as on a device without one. Like the real client it needs a location permission.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
        }
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        // The priority is ignored and every call gives the same fix, where Play services picks the
        // accuracy and power use that the priority asks for.
        String fix = System.getProperty("mymetrakey.location");
        if (fix == null || fix.trim().isEmpty()) {
            return Tasks.forResult(null);
        }
        String[] latLng = fix.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setTime(System.currentTimeMillis());
        return Tasks.forResult(location);
    }
}
