/*
 * On task completion, removes this task's key from the owner's a while holding that object's lock,
 * then cancels the pending timeout so that one not yet started no longer runs.
 */
package app.requests;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;


public final class TimeoutCanceller implements OnCompleteListener {
    public final c_2 owner;
    public final String key;
    public final ScheduledFuture timeoutFuture;

    public TimeoutCanceller(c_2 rpcManager, String mid, ScheduledFuture scheduledFuture) {
        this.owner = rpcManager;
        this.key = mid;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (this.owner.a) {
            this.owner.a.remove(this.key);
        }
        // Passing false lets a timeout that is already running finish without being interrupted.
        this.timeoutFuture.cancel(false);
    }
}
