/*
 * Routes clicks to one of two MainActivity actions chosen by a case id. Id 0 logs a help event and
 * opens help, and any other id restarts queued retries.
 */
package app.main;

import android.view.View;

import app.connectivity.RetryCoroutine;
import app.connectivity.RetryQueue;

import com.synolin.consumer.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivityClickListener implements View.OnClickListener {
    // Selects which of the click handlers runs.
    public final int caseId;
    public final MainActivity activity;

    /**
     * The arguments come in the order activity then id, the reverse of the observer classes in
     * this package.
     */
    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.caseId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.getAnalytics().logEvent("home_help", null);
                mainActivity.getNavigationHelper().openHelp();
                return;
            }
            default: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Retry path for every id other than 0. The value obtained from getRetryQueue() is
                // cast to RetryQueue.
                RetryQueue retryQueue = (RetryQueue) mainActivity.getRetryQueue().getValue();
                MainViewModel mainViewModel = mainActivity.getMainViewModel();
                // Calling getClass() on a null queue throws, so this line acts as a null check
                // before the queue is used.
                retryQueue.getClass();
                Intrinsics.checkNotNullParameter(mainViewModel, "viewModelScope");
                // False is posted before the coroutine is launched. postValue delivers it on the
                // main thread later, not synchronously.
                retryQueue.getRetryLiveData().postValue(Boolean.FALSE);
                // Starts RetryCoroutine in the main view model's scope with no extra context, so
                // it runs under that scope's context.
                BuildersKt.launch(mainViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryCoroutine(retryQueue));
                return;
            }
        }
    }
}
