package analytics.callbacks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards analytics events to the analytics logger.
 */
public final class AnalyticsEventForwarder implements AnalyticsEventListener {
    @NonNull
    public final s4.a_2 logger;

    public AnalyticsEventForwarder(@NonNull s4.a_2 analyticsConnectorImpl) {
        this.logger = analyticsConnectorImpl;
    }

    /**
     * Every event goes to logger.d with the fixed arguments "clx" and "_ae". A null bundle is
     * passed on unchanged.
     */
    @Override
    public final void onAnalyticsEvent(@Nullable Bundle bundle) {
        this.logger.d("clx", "_ae", bundle);
    }
}
