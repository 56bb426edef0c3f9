/*
 * Forwards report events to one lazily built AnalyticsReporter held in a static field. The first
 * onEvent call builds it from the given context and the inherited name. If building fails, the
 * error is logged and the event is dropped. Before each report in REPORT_ALWAYS mode, the OOBE
 * check is switched off.
 */
package credential;

import android.content.Context;

import analytics.AnalyticsReporter;
import event.ReportEvent;
import log.LogUtil;
import app.report.ReportMode;
import app.report.ReportSettings;

import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

public final class HaReporter extends ReportSettings implements HACapability {
    /**
     * Within this class it is set only inside onEvent under the class lock.
     */
    public static AnalyticsReporter instance;

    public HaReporter(CredentialProvider credentialProvider, ReportMode reportMode) {
        super(credentialProvider.getAppId(), reportMode);
    }

    @Override
    public final void onEvent(Context context, String eventName, ReportEvent event) {
        // The class lock makes the null check and assignment atomic, so concurrent onEvent calls
        // cannot build two reporters.
        synchronized (HaReporter.class) {
            if (instance == null) {
                AnalyticsReporter created = null;
                try {
                    created = new AnalyticsReporter(context, name, new ReportSettings.CredentialLogger());
                } catch (ParamException e) {
                    LogUtil.i("BaseReporter", "HaReporter instance exception: {0}", e.getMessage());
                }
                // A failed build stores null, so the next event tries again.
                instance = created;
            }
            AnalyticsReporter current = instance;
            if (current == null) {
                return;
            }
            // Always-report mode turns the OOBE check off
            if (ReportMode.REPORT_ALWAYS == reportMode) {
                LogUtil.trace("BaseReporter", "set OobeCheckOff.");
                current.config.oobeCheckEnabled = false;
            }
            instance.report(context, event);
        }
    }
}
