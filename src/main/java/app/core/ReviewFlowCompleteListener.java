/*
 * Continues an in-app review request once the task that fetches review info finishes. On success,
 * a no-op review completes at once; otherwise the Play Core dialog wrapper activity is launched
 * with a result receiver tied to a new task source. Either way, a listener on the resulting flow
 * task is given the stored action. On failure, an exception is built from the task's message for
 * error logging.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import app.connectivity.WrappedAction;
import callbacks.Action;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import logging.ErrorLogger;
import messaging.TaskListener;
import review.ReviewClient;
import review.ReviewClientImpl;
import review.ReviewDetails;
import review.ReviewResultReceiver;
import tasks.CompletionListener;
import tasks.TaskImpl;
import tasks.TaskResult;
import tasks.TaskResults;
import tasks.TaskSource;

public final class ReviewFlowCompleteListener implements CompletionListener {
    public final ReviewClient manager;
    public final Activity activity;
    /**
     * Handed to a TaskListener on the flow task, in both the no-op case and the dialog case.
     */
    public final Action updateShouldShowAppRateDialogValue;

    @Override
    public final void onComplete(TaskResult task) {
        ReviewClient manager = this.manager;
        Activity activity = this.activity;
        Action updateShouldShowAppRateDialogValue = this.updateShouldShowAppRateDialogValue;
        boolean successful = task.isSuccessful();
        String message = null;
        if (successful) {
            ReviewDetails reviewInfo = (ReviewDetails) task.getResult();
            ReviewClientImpl client = (ReviewClientImpl) manager;
            TaskImpl flow;
            // A no-op review yields an already-completed task, so the same listener is attached as
            // in the dialog case.
            if (reviewInfo.isNoOp()) {
                flow = TaskResults.completed(null);
            } else {
                // Shows the review dialog through the Play Core wrapper activity
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                // Passes the current system UI visibility of the decor view to the wrapper
                // activity as window_flags.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource source = new TaskSource<>();
                // The receiver wraps the client's handler and the new source. The flow is that
                // source's task, so it completes only when the source receives a result.
                intent.putExtra("result_receiver", new ReviewResultReceiver(client.handler, source));
                activity.startActivity(intent);
                flow = source.task;
            }
            flow.addCompletionListener(new TaskListener(3, updateShouldShowAppRateDialogValue));
        } else {
            Throwable exception = task.getException();
            if (exception != null) {
                message = exception.getLocalizedMessage();
            }
            // Falls back to "App Rating Error" when the task has no exception or the exception's
            // message is null.
            String errorMessage = message == null ? "App Rating Error" : message;
            Exception error = new Exception(errorMessage);
            ThreadLocal tagHolder = new ThreadLocal<>();
            String tag = (String) tagHolder.get();
            if (tag != null) {
                tagHolder.remove();
            }
            if (tag != null) {
                ErrorLogger.Logger logger = ErrorLogger.LOGGER;
                logger.log(android.support.v4.media.a_2.m(logger, tag, error), "n/a");
            }
        }
    }

    public ReviewFlowCompleteListener(ReviewClientImpl manager, Activity activity, WrappedAction updateShouldShowAppRateDialogValue) {
        this.manager = manager;
        this.activity = activity;
        this.updateShouldShowAppRateDialogValue = updateShouldShowAppRateDialogValue;
    }
}
