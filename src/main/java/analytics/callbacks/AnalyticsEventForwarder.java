/*
 * Passes each received analytics event bundle on to the AnalyticsConnector given at construction.
 */
package analytics.callbacks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Forwards analytics events to the analytics logger.
 */
public final class AnalyticsEventForwarder implements AnalyticsEventListener {
    @NonNull
    public final AnalyticsConnector logger;

    public AnalyticsEventForwarder(@NonNull AnalyticsConnector analyticsConnectorImpl) {
        this.logger = analyticsConnectorImpl;
    }

    @Override
    public final void onAnalyticsEvent(@Nullable Bundle bundle) {
        // Every event goes out under the same two fixed strings, and the bundle, which may be
        // null, is passed on as given.
        this.logger.logEvent("clx", "_ae", bundle);
    }
}
