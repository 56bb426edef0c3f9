/*
 * Implements GeofencingApi by wrapping each add or remove request in a call object and passing it
 * to the GoogleApiClient's execute, which returns the PendingResult. Adds go through
 * AddGeofencesCall. Removals go either by PendingIntent or by a list of ids, and no state is kept
 * between calls.
 */
package app.location.service;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

import z2.PendingResult;

public final class GeofencingApiImpl implements GeofencingApi {
    @Override
    public final PendingResult<Status> addGeofences(GoogleApiClient googleApiClient, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        return googleApiClient.execute(new AddGeofencesCall(googleApiClient, geofencingRequest, pendingIntent));
    }

    @Override
    public final PendingResult<Status> removeGeofences(GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        return googleApiClient.execute(new RemoveGeofencesByIntentCall(googleApiClient, pendingIntent));
    }

    @Override
    @Deprecated
    public final PendingResult<Status> addGeofences(GoogleApiClient googleApiClient, List<Geofence> list, PendingIntent pendingIntent) {
        // Builds a GeofencingRequest from the bare list with a fixed initial trigger of 5, so the
        // list form ends on the same AddGeofencesCall path as the request form.
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.addGeofences(list);
        builder.setInitialTrigger(5);
        return googleApiClient.execute(new AddGeofencesCall(googleApiClient, builder.build(), pendingIntent));
    }

    @Override
    public final PendingResult<Status> removeGeofences(GoogleApiClient googleApiClient, List<String> list) {
        return googleApiClient.execute(new RemoveGeofencesByIdsCall(googleApiClient, list));
    }
}
