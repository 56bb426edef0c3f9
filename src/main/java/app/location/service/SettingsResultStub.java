/*
 * Receives a location settings result over Binder and hands it to onResult, which subclasses
 * supply through SettingsResultCallback.
 */
package app.location.service;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsResultStub extends RemoteStub implements SettingsResultCallback {
    public SettingsResultStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // Transaction 1 carries exactly one LocationSettingsResult, and other codes return false
        // above.
        LocationSettingsResult result = (LocationSettingsResult) ParcelUtils.readParcelable(parcel, LocationSettingsResult.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onResult(result);
        return true;
    }
}
