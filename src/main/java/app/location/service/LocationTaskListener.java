/*
 * Completes one shared TaskCompletionSource from a finished Task via then, a Status via setResult,
 * or a failed Status via setFailedResult. then uses the try forms and leaves an already completed
 * source alone. setFailedResult uses setException, which throws if the source is already complete.
 */
package app.location.service;

import android.location.Location;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskListener implements BaseImplementation.ResultHolder, Continuation {
    public final TaskCompletionSource taskSource;

    public LocationTaskListener(int i, TaskCompletionSource taskCompletionSource) {
        // With mode 1 the source is stored without a null check, while any other mode rejects a
        // null source at construction.
        if (i != 1) {
            Preconditions.checkNotNull(taskCompletionSource);
            this.taskSource = taskCompletionSource;
        } else {
            this.taskSource = taskCompletionSource;
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // Only reads the API descriptor; the value itself is not used.
        Api api = LocationServices.API;
        if (task.isSuccessful()) {
            // The result is cast to Location, so a task of another result type fails here with
            // ClassCastException.
            taskCompletionSource.trySetResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }

    @Override
    public final void setResult(Object result) {
        Status status = (Status) result;
        // A successful status completes the source with null, and a failing one completes it with
        // an ApiException.
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }

    @Override
    public final void setFailedResult(@Nullable Status status) {
        TaskCompletionSource taskCompletionSource;
        // A null status is ignored and the source stays pending.
        if (status == null) {
            return;
        }
        taskCompletionSource = this.taskSource;
        taskCompletionSource.setException(new ApiException(status));
    }
}
