/*
 * Receives a status-and-location reply over Binder and passes both, with the holder's callback, to
 * ResultHelper.setResult.
 */
package app.location.service;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import a3.ResultHelper;

public abstract class LocationStatusStub extends RemoteStub {
    public LocationStatusStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 1 is handled, and returning false leaves other codes unhandled.
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(parcel, Location.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        // The cast requires every instance to be a LocationCallbackHolder, or this throws
        // ClassCastException.
        ResultHelper.setResult(status, location, ((LocationCallbackHolder) this).callback);
        return true;
    }
}
