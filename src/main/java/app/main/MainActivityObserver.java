/*
 * Moves MainActivity to a screen picked by the case id whenever the observed LiveData emits. Id 0
 * returns home, id 1 selects the profile tab, and any other id opens home.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.synolin.consumer.MainActivity;
import com.synolin.consumer.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityObserver implements Observer {
    // Selects which of the observer bodies runs.
    public final int caseId;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // obj is never inspected, so a null or repeated emission triggers the same navigation
        // again.
        switch (this.caseId) {
            case 0: {
                MainActivity mainActivity = this.activity;
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.returnToHome();
                return;
            }

            case 1: {
                MainActivity mainActivity = this.activity;
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.selectTab(R.id.main_profile_nav_graph);
                return;
            }

            // Covers every id besides 0 and 1.
            default: {
                MainActivity mainActivity = this.activity;
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.openHome();
                return;
            }
        }
    }

}
