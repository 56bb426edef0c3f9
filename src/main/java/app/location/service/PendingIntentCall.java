/*
 * Runs one of two PendingIntent-based remote calls, chosen by type. Type 0 removes geofences
 * registered for the intent, and any other value removes location updates for it. accept casts the
 * client and the task source to what each branch needs and completes the source either through a
 * TaskStatusCallback or directly.
 */
package app.location.service;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

import a3.RemoteCall;
import b3.BaseGmsClient;
import b3.Preconditions;
import d4.TaskCompletionSource;

public final class PendingIntentCall implements RemoteCall {
    public final int type;
    public final PendingIntent intent;

    public PendingIntentCall(int i, PendingIntent pendingIntent) {
        this.type = i;
        this.intent = pendingIntent;
    }

    @Override
    public final void accept(Api.Client client, Object obj) throws RemoteException {
        PendingIntent pendingIntent;
        switch (this.type) {
            case 0:
                pendingIntent = this.intent;
                BaseGmsClient baseGmsClient = (LocationClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                // Checked before the remote call so a null intent fails locally with a clear
                // message.
                if (pendingIntent == null) {
                    throw new NullPointerException("PendingIntent must be specified.");
                }
                ((ILocationService) baseGmsClient.getService()).removeGeofencesByIntent(pendingIntent, new TaskStatusCallback(taskCompletionSource), baseGmsClient.context.getPackageName());
                return;
            default:
                pendingIntent = this.intent;
                BaseGmsClient baseGmsClient2 = (PendingIntentClient) client;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj;
                // Only reads the API descriptor; the value itself is not used.
                Api api = PendingIntentClientApi.API;
                Preconditions.checkNotNull(pendingIntent);
                ((ILocationService) baseGmsClient2.getService()).removeLocationUpdates(pendingIntent);
                // No callback is given to removeLocationUpdates, so the task completes with null
                // as soon as the remote call returns without throwing.
                taskCompletionSource2.setResult(null);
                return;
        }
    }
}
