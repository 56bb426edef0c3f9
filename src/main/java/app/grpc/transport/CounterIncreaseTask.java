/*
 * Doubles a shared long once through compareAndSet and logs a warning only when that swap
 * succeeds.
 */
package app.grpc.transport;

import java.util.logging.Level;

import fn.i_2;

public final class CounterIncreaseTask implements Runnable {
    public final /* synthetic */ i_2.a_2 target;

    public /* synthetic */ CounterIncreaseTask(i_2.a_2 flowControlWindow) {
        this.target = flowControlWindow;
    }

    @Override // java.lang.Runnable
    public final void run() {
        i_2.a_2 flowControlWindow = this.target;
        long j = flowControlWindow.a;
        // Falls back to the old value when 2*j is not larger: j=100 gives 200, but j=0 stays 0,
        // and a j whose double overflows to a negative number stays j.
        long copySign = (long) (2 * j) > j ? (long) (2 * j) : j;
        // The swap succeeds only if this$0.b still holds a; after a concurrent change it leaves
        // the value untouched and nothing is logged.
        if (flowControlWindow.this$0.b.compareAndSet(flowControlWindow.a, copySign)) {
            i_2.c.log(Level.WARNING, "Increased {0} to {1}", new Object[]{flowControlWindow.this$0.a, Long.valueOf(copySign)});
        }
    }
}
