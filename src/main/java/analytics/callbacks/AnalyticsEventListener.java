package analytics.callbacks;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Interface for receiving analytics events.
 */
public interface AnalyticsEventListener {
    /**
     * bundle may be null, so implementations must accept null.
     */
    void onAnalyticsEvent(@Nullable Bundle bundle);
}
