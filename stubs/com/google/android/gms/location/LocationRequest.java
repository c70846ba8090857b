// Stand-in for Play services location's LocationRequest (see FusedLocationProviderClient): the
// priority constant the app passes.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private LocationRequest() {
    }
}
