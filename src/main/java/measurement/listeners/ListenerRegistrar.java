/*
 * Records each distinct measurement event listener once in core's list, paired with a q1_2 stub,
 * then registers the stub directly on the calling thread or, failing that, through core.b.
 */
package measurement.listeners;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import q3.d1_2;
import q3.q1_2;
import q3.w1_2;

import y3.r4_2;

public final class ListenerRegistrar {
    public final w1_2 manager;

    public ListenerRegistrar(w1_2 core) {
        this.manager = core;
    }

    public final void registerListener(@NonNull OnEventListener eventInterceptor) {
        q1_2 listenerStub;
        w1_2 core = this.manager;
        core.getClass();
        synchronized (core.e) {
            int i = 0;
            while (true) {
                // Reaching the end without a match means the listener is new, so it is appended
                // here while the lock is still held.
                if (i >= core.e.size()) {
                    listenerStub = new q1_2(eventInterceptor);
                    core.e.add(new Pair(eventInterceptor, listenerStub));
                    break;
                } else {
                    // Duplicates are found with equals, so registering an equal listener again
                    // only logs a warning.
                    if (eventInterceptor.equals(((Pair) core.e.get(i)).first)) {
                        Log.w(core.a, "OnEventListener already registered.");
                        return;
                    }
                    i++;
                }
            }
        }
        // The pair is already stored at this point, so a failed direct call still leaves the
        // listener recorded; when h is null or one of the listed exceptions is thrown,
        // registration falls through to core.b.
        if (core.h != null) {
            try {
                core.h.registerOnMeasurementEventListener(listenerStub);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(core.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        core.b(new d1_2(core, listenerStub, 2));
    }

    public interface OnEventListener extends r4_2 {
    }
}
