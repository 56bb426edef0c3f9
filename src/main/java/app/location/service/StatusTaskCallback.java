package app.location.service;

import com.google.android.gms.common.api.Status;

import a3.ResultHelper;
import a3.StatusCallback;
import d4.TaskCompletionSource;

/**
 * Feeds a status from the service into the task. The null result value means the task reports only
 * success or failure.
 */
public final class StatusTaskCallback extends StatusCallback.StatusCallbackStub {
    public final TaskCompletionSource taskSource;

    public StatusTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        ResultHelper.setResult(status, null, this.taskSource);
    }
}
