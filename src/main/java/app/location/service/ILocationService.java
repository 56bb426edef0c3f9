/*
 * Declares the Binder interface of the remote location service, covering geofences, settings
 * checks, location requests and updates, activity and sleep updates, and mock locations. Every
 * method may throw RemoteException when the remote call fails. Results come back through the
 * callback objects passed in, such as TaskStatusCallback or SettingsResultStub, through a
 * PendingIntent, or as a direct return value.
 */
package app.location.service;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzb;

import a3.ActivityCallback;
import b3.CancelableRequest;

public interface ILocationService extends IInterface {
    void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, TaskStatusCallback taskStatusCallback) throws RemoteException;

    /**
     * The result arrives as transaction 1 on the SettingsResultStub, which reads one
     * LocationSettingsResult and hands it to its onResult.
     */
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultStub settingsResultStub) throws RemoteException;

    /**
     * The returned CancelableRequest is what TaskRequestWrapper.onCanceled cancels, while the
     * location itself comes back to the holder, which LocationStatusStub reads as a Status
     * followed by a Location.
     */
    @Deprecated
    CancelableRequest getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationCallbackHolder locationCallbackHolder) throws RemoteException;

    @Deprecated
    LocationAvailability getLocationAvailability(String str) throws RemoteException;

    @Deprecated
    Location getLastKnownLocation() throws RemoteException;

    @Deprecated
    void getLastLocationWithRequest(LastLocationRequest lastLocationRequest, LocationCallbackHolder locationCallbackHolder) throws RemoteException;

    void flushLocations(long j, PendingIntent pendingIntent) throws RemoteException;

    /**
     * The LocationRequestHolder carries the callback and client binders, an optional PendingIntent
     * and tags across the process boundary.
     */
    void registerLocationCallback(LocationRequestHolder callbackHolder, LocationCallbackListener callbackListener) throws RemoteException;

    void removeActivityTransitionUpdates(PendingIntent pendingIntent, ActivityCallback activityCallback) throws RemoteException;

    void removeActivityUpdates(PendingIntent pendingIntent, ActivityCallback activityCallback) throws RemoteException;

    void removeGeofencesByIds(String[] strArr, TaskStatusCallback taskStatusCallback, String str) throws RemoteException;

    /**
     * PendingIntentCall passes the client's package name as the string and rejects a null
     * PendingIntent before calling.
     */
    void removeGeofencesByIntent(PendingIntent pendingIntent, TaskStatusCallback taskStatusCallback, String str) throws RemoteException;

    /**
     * PendingIntentCall completes its task as soon as this returns, since no callback is passed.
     */
    void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException;

    @Deprecated
    void reportLocation(Location location) throws RemoteException;

    void requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pi, ActivityCallback cb) throws RemoteException;

    void requestActivityUpdates(zzb request, PendingIntent pi, ActivityCallback cb) throws RemoteException;

    @Deprecated
    void requestLocationAvailability(RemoteCallbackHolder callbackHolder) throws RemoteException;

    void requestLocationUpdates(LocationRequestHolder requestHolder, LocationRequest locationRequest, LocationCallbackListener listener) throws RemoteException;

    void requestSleepSegmentUpdates(PendingIntent pi, SleepSegmentRequest request, StatusTaskCallback cb) throws RemoteException;

    @Deprecated
    void setLocationEnabled(boolean enabled) throws RemoteException;

    void setMockLocation(Location location, LocationCallbackListener listener) throws RemoteException;

    void setMockMode(boolean enabled, LocationCallbackListener listener) throws RemoteException;

    void updateLocationRequest(LocationUpdateRequest request) throws RemoteException;
}
