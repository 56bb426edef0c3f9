/*
 * Maps a finished Task to its Bundle result and turns any failure into an IOException, so callers
 * see a single error type.
 */
package app.requests;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class BundleResultMapper implements Continuation {
    public static final BundleResultMapper INSTANCE = new BundleResultMapper();

    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        // Level 3 is Log.DEBUG, so the message is only built when debug logging is on for the Rpc
        // tag.
        if (Log.isLoggable("Rpc", 3)) {
            String strValueOf = String.valueOf(task.getException());
            StringBuilder sb = new StringBuilder(strValueOf.length() + 22);
            sb.append("Error making request: ");
            sb.append(strValueOf);
            Log.d("Rpc", sb.toString());
        }
        // The task's exception is kept as the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
