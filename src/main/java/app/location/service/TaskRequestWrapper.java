/*
 * Holds one value used in two roles: a list of geofence ids when run as a remote call, and a
 * CancelableRequest when its task is canceled. The value must match the role used, or the cast
 * throws ClassCastException.
 */
package app.location.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

import java.util.List;

import a3.RemoteCall;
import b3.CancelableRequest;
import d4.OnCanceledListener;
import d4.TaskCompletionSource;

public final class TaskRequestWrapper implements RemoteCall, OnCanceledListener {
    public final Object value;

    public TaskRequestWrapper(Object obj) {
        this.value = obj;
    }

    @Override
    public final void accept(Api.Client client, Object obj) throws RemoteException {
        List list = (List) this.value;
        ((LocationClient) client).removeGeofencesByIds(list, (TaskCompletionSource) obj);
    }

    @Override
    public final void onCanceled() {
        // A RemoteException from cancel is swallowed, so onCanceled never passes it on.
        try {
            ((CancelableRequest) this.value).cancel();
        } catch (RemoteException ignored) {
        }
    }
}
