/*
 * Runs one of several deferred SDK jobs, chosen by an integer kind and fed by up to three captured
 * objects. Each case casts those objects to the types it needs and either does the work inline or
 * passes it to a helper. The jobs are an install ping, a login result, SDK data reset, install and
 * update tracking, event and attribute tracking, a report worker, remote config loading, in-app
 * web view setup, push token and push message handling, and error forwarding. Most cases
 * null-check their inputs, run inside a try, and route failures to a logger or crash tracker
 * rather than rethrowing.
 */
package app.runnables;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import analytics.Controller;
import analytics.EventHelper;
import analytics.FailureRunnable;
import analytics.StatusRunnable;

import attributes.AttributeHandler;
import attributes.InvalidAttributeRunnable;

import collections.EmptyList;

import com.facebook.FacebookException;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.moengage.pushbase.push.PushMessageListener;

import config.ConfigProvider;

import app.sdk.AppServices;
import core.SdkInitializer;
import app.sdk.SessionHolder;
import core.StartErrorTask;
import core.StartTask;

import util.crash.CrashTracker;

import errors.ErrorWrapper;
import errors.ThrowableHandler;

import events.BatchRunnable;
import events.ErrorHandlerRunnable;
import events.ErrorRunnable;
import events.EventRunnable;
import events.FlushRunnable;
import events.NotificationHandler;
import events.ReportRunnable;

import gauges.GaugeCallback;

import inapp.HtmlViewBuilder;
import inapp.WebViewErrorRunnable;
import inapp.WebViewSetupRunnable;

import app.inapp2.InAppRegistry;

import init.InitConfig;
import init.InitErrorRunnable;
import init.InitRunnable;
import init.Initializer;

import app.model.InstallType;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

import listeners.ListenerRegistry;
import listeners.StateListener;

import app.config.model.LogConfig;

import logging.ConsoleLogAdapter;
import logging.LogAdapterRegistry;
import logging.LogWriter;
import logging.SdkLogger;

import login.Request;
import login.RequestHandler;

import model.Attribute;
import model.ComplianceType;
import model.Event;
import model.SdkInstance;

import push.PushDisabledRunnable;
import push.PushErrorHandlerRunnable;
import push.PushErrorRunnable;
import push.PushHandler;
import push.PushStatus;
import push.PushUtils;

import pushservice.PushService;

import remote.RemoteConfig;
import remote.RemoteConfigLoader;

import reports.ExecutorHolder;
import reports.ReportHandler;
import reports.Worker;
import reports.WorkerErrorRunnable;
import reports.WorkerRunnable;

import runtime.Intrinsics;

import sessions.SessionCallback;

import storage.DataHandler;

import sync.SyncData;
import sync.SyncRunnable;

import tasks.TaskQueue;

import tokens.TokenListener;

import tracking.TrackingConfig;

import utils.StringUtils;

import web.InAppWebView;
import web.InAppWebViewClient;
import web.JavascriptBridge;

/**
 * Runnable that holds up to three captured arguments and runs the task selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(). Any value without its own case, including values outside the
     * listed ones, falls to the default error-forwarding branch.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind. The casts in run() fix their types,
     * and a mismatched object fails there with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments in positional order. Cases 0, 1, 2, 4, 12, 13 and the default branch
     * expect their captured values in exactly this order.
     */
    public DispatchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The order is shuffled: obj goes to second and context goes to first. This matches cases 3, 5
     * through 10 and 14, which read the Context from first and the owning object from second.
     */
    public DispatchRunnable(Object obj, Context context, Object obj2, int kind) {
        this.kind = kind;
        this.second = obj;
        this.first = context;
        this.third = obj2;
    }

    @Override
    public final void run() {
        // Each case returns on its own, and case 2 throws, so no branch falls through into the
        // next.
        switch (kind) {
            case 0:
                Context context = (Context) this.first;
                String prefsName = (String) this.second;
                String applicationId = (String) this.third;
                // When CrashTracker reports InstallTracker as tracked, the whole install ping is
                // skipped. Otherwise any Throwable in the block is reported against
                // InstallTracker.
                if (!CrashTracker.isTracked(InstallTracker.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(context, "$context");
                        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                        // The key is built per application id, so id "123" gives
                        // "pingForOnDevice123". Different ids in the same preferences file each
                        // get their own one-time ping.
                        String pingKey = Intrinsics.stringPlus("pingForOnDevice", applicationId);
                        // A stored value of 0 means no ping has been recorded yet, because 0 is
                        // also the default for an absent key. Once the timestamp is written, later
                        // runs skip the install event.
                        if (sharedPreferences.getLong(pingKey, 0) == 0) {
                            EventTracker eventTracker = EventTracker.INSTANCE;
                            // Failures while tracking the event are reported against EventTracker
                            // and swallowed. The timestamp is still written below, so a failed
                            // track is not retried.
                            if (!CrashTracker.isTracked(EventTracker.class)) {
                                try {
                                    Intrinsics.checkNotNullParameter(applicationId, "applicationId");
                                    EventTracker.INSTANCE.track(EventTracker.EventType.MOBILE_APP_INSTALL, applicationId, EmptyList.INSTANCE);
                                } catch (Throwable throwable) {
                                    CrashTracker.reportCrash(EventTracker.class, throwable);
                                }
                            }
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // Stores the current time only as a nonzero marker; apply() writes it
                            // asynchronously.
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                        }
                        return;
                    } catch (Throwable throwable2) {
                        CrashTracker.reportCrash(InstallTracker.class, throwable2);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                RequestHandler requestHandler = (RequestHandler) this.first;
                Request.Params request = (Request.Params) this.second;
                Bundle bundle = (Bundle) this.third;
                Intrinsics.checkNotNullParameter(requestHandler, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(bundle, "$values");
                // On success, finish receives the bundle with a null error. A FacebookException
                // from handleResult instead reaches finish with a null bundle and the exception,
                // so exactly one of the two is non-null.
                try {
                    requestHandler.handleResult(bundle, request);
                    requestHandler.finish(request, bundle, (com.facebook.FacebookException) null);
                    return;
                } catch (FacebookException e) {
                    requestHandler.finish(request, (Bundle) null, e);
                    return;
                }
            case 2:
                TaskQueue.Worker taskWorker = (TaskQueue.Worker) this.first;
                LinkedBlockingQueue pendingQueue = TaskQueue.pendingQueue;
                taskWorker.getClass();
                throw null;
            case 3:
                // Forwards the session manager, context and callback unchanged to the static
                // helper.
                SessionManager.b((SessionManager) this.second, (Context) this.first, (SessionCallback) this.third);
                return;
            case 4:
                // Forwards the gauge manager, string and callback unchanged to the static helper.
                GaugeManager.a((GaugeManager) this.first, (String) this.second, (GaugeCallback) this.third);
                return;
            case 5:
                SdkInitializer sdkInitializer = (SdkInitializer) this.second;
                Context context2 = (Context) this.first;
                ComplianceType complianceType = (ComplianceType) this.third;
                Intrinsics.checkNotNullParameter(sdkInitializer, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(complianceType, "$complianceType");
                try {
                    SdkLogger.execute(sdkInitializer.sdkInstance.logger, 0, new StartTask(sdkInitializer), 3);
                    AppServices appServices = AppServices.INSTANCE;
                    SdkInstance sdkInstance2 = sdkInitializer.sdkInstance;
                    appServices.getClass();
                    // Stored SDK data is always cleared first. Tracking data is cleared only
                    // below, and only when the compliance type is not GDPR.
                    AppServices.getDataHandler(context2, sdkInstance2).clearData();
                    if (complianceType != ComplianceType.GDPR) {
                        SyncData syncData = AppServices.getSyncData(context2, sdkInitializer.sdkInstance);
                        SdkLogger.execute(syncData.sdkInstance.logger, 0, new SyncRunnable(syncData), 3);
                        // Dropping the pending sync data before clearing tracking data means a
                        // later report run (case 9) receives null here instead of stale data.
                        syncData.pending = null;
                        AppServices.getDataHandler(syncData.context, syncData.sdkInstance).clearTrackingData();
                    }
                    StateListener registeredListener = ListenerRegistry.listener;
                    Intrinsics.checkNotNullParameter(sdkInitializer.sdkInstance, "sdkInstance");
                    // The listener is read from a static registry and may be unset, hence the null
                    // check. The notification runs only if every earlier step succeeded, since an
                    // exception jumps straight to the catch.
                    StateListener stateListener = ListenerRegistry.listener;
                    if (stateListener != null) {
                        stateListener.onStateChanged();
                    }
                } catch (Exception e2) {
                    sdkInitializer.sdkInstance.logger.log(1, e2, new StartErrorTask(sdkInitializer));
                }
                return;
            case 6:
                SessionHolder sessionHolder = (SessionHolder) this.second;
                Context context3 = (Context) this.first;
                InstallType installType = (InstallType) this.third;
                Intrinsics.checkNotNullParameter(sessionHolder, "this$0");
                Intrinsics.checkNotNullParameter(context3, "$context");
                Intrinsics.checkNotNullParameter(installType, "$status");
                Controller controller = sessionHolder.controller;
                controller.getClass();
                try {
                    SdkLogger.execute(controller.sdkInstance.logger, 0, new StatusRunnable(controller, installType), 3);
                    // Nothing is tracked or stored when the SDK is disabled for this context and
                    // instance.
                    if (StringUtils.isSdkEnabled(context3, controller.sdkInstance)) {
                        AppServices appServices2 = AppServices.INSTANCE;
                        SdkInstance sdkInstance3 = controller.sdkInstance;
                        appServices2.getClass();
                        DataHandler dataHandler = AppServices.getDataHandler(context3, sdkInstance3);
                        ConfigProvider configProvider = ConfigProvider.INSTANCE;
                        configProvider.getClass();
                        int versionCode = ConfigProvider.getConfig(context3).versionCode;
                        // Ordinal 0 tracks an install and ordinal 1 tracks an update. Any other
                        // status tracks neither but still stores the current version code below.
                        int ordinal = installType.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                controller.trackUpdate(context3, dataHandler, versionCode);
                            }
                        } else {
                            controller.trackInstall(context3, dataHandler, versionCode);
                        }
                        // The version code is saved after tracking in every enabled case, so the
                        // next run compares against the build that just ran.
                        dataHandler.storeAppVersion(versionCode);
                    }
                } catch (Exception e3) {
                    controller.sdkInstance.logger.log(1, e3, new FailureRunnable(controller));
                }
                return;
            case 7:
                Controller controller2 = (Controller) this.second;
                Context context4 = (Context) this.first;
                Event event = (Event) this.third;
                Intrinsics.checkNotNullParameter(controller2, "this$0");
                Intrinsics.checkNotNullParameter(context4, "$context");
                Intrinsics.checkNotNullParameter(event, "$event");
                NotificationHandler notificationHandler = controller2.notificationHandler;
                notificationHandler.getClass();
                try {
                    SdkLogger.execute(notificationHandler.sdkInstance.logger, 0, new EventRunnable(notificationHandler, event), 3);
                    AppServices appServices3 = AppServices.INSTANCE;
                    SdkInstance sdkInstance4 = notificationHandler.sdkInstance;
                    appServices3.getClass();
                    DataHandler dataHandler2 = AppServices.getDataHandler(context4, sdkInstance4);
                    // When the SDK is disabled the event is only logged, and the event counter is
                    // not touched.
                    if (!StringUtils.isSdkEnabled(context4, notificationHandler.sdkInstance)) {
                        SdkLogger.execute(notificationHandler.sdkInstance.logger, 0, new ErrorRunnable(notificationHandler), 3);
                    } else {
                        RemoteConfig remoteConfig = notificationHandler.sdkInstance.remoteConfig;
                        boolean optedOut = dataHandler2.getTrackingPreference().optedOut;
                        TrackingConfig trackingConfig = remoteConfig.trackingConfig;
                        Set<String> whitelist = trackingConfig.gdprWhitelistEvents;
                        Set<String> blacklist = trackingConfig.blacklistEvents;
                        String eventName = event.name;
                        Intrinsics.checkNotNullParameter(whitelist, "gdprWhitelistEvent");
                        Intrinsics.checkNotNullParameter(blacklist, "blackListEvents");
                        Intrinsics.checkNotNullParameter(eventName, "eventName");
                        // An event is dropped if it is blacklisted, or if the user opted out and
                        // the event is not GDPR-whitelisted. Example: opted out with whitelist
                        // {"A"} drops "B" but keeps "A", unless "A" is also blacklisted.
                        if (blacklist.contains(eventName) || (optedOut && !whitelist.contains(eventName))) {
                            SdkLogger.execute(notificationHandler.sdkInstance.logger, 3, new ReportRunnable(notificationHandler, event), 2);
                        } else {
                            notificationHandler.writeEvent(context4, event);
                            // eventCount lives on the shared notification handler, so it
                            // accumulates across separate runs of this case until a batch flush
                            // resets it.
                            notificationHandler.eventCount++;
                            EventHelper.notifyEventTracked(context4, event, notificationHandler.sdkInstance);
                            // Events named in flushEvents trigger an immediate sync regardless of
                            // the batch count.
                            if (notificationHandler.sdkInstance.remoteConfig.trackingConfig.flushEvents.contains(event.name)) {
                                ScheduledExecutorService executor = ExecutorHolder.executor;
                                ExecutorHolder.triggerSync(context4, notificationHandler.sdkInstance);
                            }
                            SdkLogger.execute(notificationHandler.sdkInstance.logger, 0, new BatchRunnable(notificationHandler), 3);
                            // This is an exact equality test. With batchSize 3, the third stored
                            // event triggers a sync and resets the count to 0, and a flush-listed
                            // event that completes a batch causes two syncs.
                            if (notificationHandler.eventCount == remoteConfig.trackingConfig.batchSize) {
                                SdkLogger.execute(notificationHandler.sdkInstance.logger, 0, new FlushRunnable(notificationHandler), 3);
                                ScheduledExecutorService executor2 = ExecutorHolder.executor;
                                ExecutorHolder.triggerSync(context4, notificationHandler.sdkInstance);
                                notificationHandler.eventCount = 0;
                            }
                        }
                    }
                } catch (Exception e4) {
                    notificationHandler.sdkInstance.logger.log(1, e4, new ErrorHandlerRunnable(notificationHandler));
                }
                return;
            case 8:
                Controller controller3 = (Controller) this.second;
                Context context5 = (Context) this.first;
                Attribute attribute = (Attribute) this.third;
                Intrinsics.checkNotNullParameter(controller3, "this$0");
                Intrinsics.checkNotNullParameter(context5, "$context");
                Intrinsics.checkNotNullParameter(attribute, "$attribute");
                // A fresh handler is built from the controller's SDK instance on every run, so it
                // keeps no state between attributes.
                AttributeHandler attributeHandler = new AttributeHandler(controller3.sdkInstance);
                Object value = attribute.value;
                boolean supported = true;
                // Only String, Integer, Long and Double values pass. A Boolean or Float, for
                // example, is logged as invalid and not tracked.
                if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double)) {
                    supported = false;
                }
                if (!supported) {
                    SdkLogger.execute(attributeHandler.sdkInstance.logger, 2, new InvalidAttributeRunnable(attributeHandler), 2);
                } else {
                    attributeHandler.trackAttribute(context5, attribute);
                }
                return;
            case 9:
                SdkInstance sdkInstance5 = (SdkInstance) this.second;
                Context context6 = (Context) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.third;
                ScheduledExecutorService executor3 = ExecutorHolder.executor;
                Intrinsics.checkNotNullParameter(sdkInstance5, "$instance");
                Intrinsics.checkNotNullParameter(context6, "$context");
                Intrinsics.checkNotNullParameter(countDownLatch, "$countDownLatch");
                Worker worker = new Worker(sdkInstance5);
                try {
                    SdkLogger.execute(worker.sdkInstance.logger, 0, new WorkerRunnable(worker), 3);
                    ReportHandler reportHandler = worker.reportHandler;
                    AppServices appServices4 = AppServices.INSTANCE;
                    SdkInstance sdkInstance6 = worker.sdkInstance;
                    appServices4.getClass();
                    // Pending sync data is handed to the report handler before the worker
                    // processes, and it may be null after a data reset (case 5).
                    reportHandler.handle(context6, AppServices.getSyncData(context6, sdkInstance6).pending);
                    worker.process(context6);
                } catch (Exception e5) {
                    LogWriter writer = SdkLogger.writer;
                    SdkLogger.Companion.log(1, e5, new WorkerErrorRunnable(worker));
                }
                // countDown sits outside the try, so a thread waiting on the latch is released
                // even after an Exception has been logged.
                countDownLatch.countDown();
                return;
            case 10:
                Initializer initializer = (Initializer) this.second;
                Context context7 = (Context) this.first;
                SdkInstance sdkInstance7 = (SdkInstance) this.third;
                Intrinsics.checkNotNullParameter(initializer, "this$0");
                Intrinsics.checkNotNullParameter(sdkInstance7, "$sdkInstance");
                Intrinsics.checkNotNullExpressionValue(context7, "context");
                try {
                    SdkLogger.execute(sdkInstance7.logger, 0, new InitRunnable(initializer), 3);
                    // The loaded remote config replaces the instance's config before the log and
                    // cache steps, so those steps and later cases see the new values.
                    RemoteConfig loadedConfig = new RemoteConfigLoader().load(context7, sdkInstance7);
                    sdkInstance7.remoteConfig = loadedConfig;
                    if (loadedConfig.logConfig.enabled) {
                        ConsoleLogAdapter logAdapter = new ConsoleLogAdapter(context7, sdkInstance7);
                        SdkLogger sdkLogger = sdkInstance7.logger;
                        sdkLogger.getClass();
                        // Adding to the instance logger is attempted separately, so a failure
                        // there still lets the adapter be registered globally on the next line.
                        try {
                            sdkLogger.adapters.add(logAdapter);
                        } catch (Exception ignored) {
                        }
                        LogAdapterRegistry.adapters.add(logAdapter);
                    }
                    AppServices appServices5 = AppServices.INSTANCE;
                    appServices5.getClass();
                    // A debug flag stored on the device overrides the init-time log configuration
                    // with a fresh LogConfig.
                    if (AppServices.getDataHandler(context7, sdkInstance7).isDebugLoggingEnabled()) {
                        InitConfig initConfig = sdkInstance7.initConfig;
                        LogConfig logConfig = new LogConfig(5, true);
                        initConfig.getClass();
                        initConfig.logConfig = logConfig;
                    }
                    Set<String> storedNames = AppServices.getDataHandler(context7, sdkInstance7).getStoredNames();
                    // Stored names may be null, in which case the cache is left unchanged.
                    // Otherwise they are added to the cached set for this instance.
                    if (storedNames != null) {
                        AppServices.getCache(sdkInstance7).names.addAll(storedNames);
                    }
                } catch (Exception e6) {
                    sdkInstance7.logger.log(1, e6, new InitErrorRunnable(initializer));
                }
                return;
            case 12:
                HtmlViewBuilder viewBuilder = (HtmlViewBuilder) this.first;
                String assetsPath = (String) this.second;
                ViewGroup containerLayout = (ViewGroup) this.third;
                Intrinsics.checkNotNullParameter(viewBuilder, "this$0");
                Intrinsics.checkNotNullParameter(assetsPath, "$assetsPath");
                Intrinsics.checkNotNullParameter(containerLayout, "$containerLayout");
                try {
                    SdkLogger.execute(viewBuilder.sdkInstance.logger, 0, new WebViewSetupRunnable(viewBuilder), 3);
                    InAppWebView webView = new InAppWebView(viewBuilder.context);
                    // A generated id gives the web view a unique id inside the container's
                    // hierarchy.
                    webView.setId(ViewCompat.generateViewId());
                    WebSettings settings = webView.getSettings();
                    ConfigProvider configProvider2 = ConfigProvider.INSTANCE;
                    configProvider2.getClass();
                    ConfigProvider.defaults.getClass();
                    // These settings are applied before any content loads. Script, DOM storage and
                    // file access are required by the HTML and asset loading below.
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setDisplayZoomControls(false);
                    settings.setDomStorageEnabled(true);
                    settings.setAllowFileAccess(true);
                    // -1 for both width and height is MATCH_PARENT, so the web view fills the
                    // container.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    webView.setWebViewClient(new InAppWebViewClient(viewBuilder.payload));
                    // The bridge is added before loadDataWithBaseURL because WebView exposes added
                    // interfaces only to pages loaded afterward.
                    webView.addJavascriptInterface(new JavascriptBridge(viewBuilder.context, viewBuilder.payload, viewBuilder.viewMeta, viewBuilder.sdkInstance), "moengageInternal");
                    webView.loadDataWithBaseURL("file://" + assetsPath + "/", viewBuilder.payload.html, "text/html", "utf-8", (String) null);
                    webView.setLayoutParams(layoutParams);
                    // A color of 0 is fully transparent, so the container shows behind any
                    // transparent parts of the page.
                    webView.setBackgroundColor(0);
                    containerLayout.addView(webView);
                    return;
                } catch (Throwable throwable3) {
                    LogWriter writer2 = SdkLogger.writer;
                    SdkLogger.Companion.log(1, throwable3, new WebViewErrorRunnable(viewBuilder));
                    InAppRegistry inAppRegistry = InAppRegistry.INSTANCE;
                    SdkInstance sdkInstance8 = viewBuilder.sdkInstance;
                    inAppRegistry.getClass();
                    InAppRegistry.getState(sdkInstance8).renderFailed = true;
                    return;
                }
            case 13:
                Set listeners = (Set) this.first;
                String token = (String) this.second;
                PushService pushService = (PushService) this.third;
                Intrinsics.checkNotNullParameter(listeners, "$listeners");
                Intrinsics.checkNotNullParameter(token, "$token");
                Intrinsics.checkNotNullParameter(pushService, "$pushService");
                try {
                    // Each listener runs in its own try, so one failing listener is logged and the
                    // rest are still called. The outer catch covers failures in the iteration
                    // itself.
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        TokenListener tokenListener = (TokenListener) it.next();
                        try {
                            tokenListener.onTokenAvailable();
                        } catch (Exception e7) {
                            LogWriter writer3 = SdkLogger.writer;
                            SdkLogger.Companion.log(1, e7, PushErrorRunnable.INSTANCE);
                        }
                    }
                    return;
                } catch (Exception e8) {
                    LogWriter writer4 = SdkLogger.writer;
                    SdkLogger.Companion.log(1, e8, PushUtils.INSTANCE);
                    return;
                }
            case 14:
                PushMessageListener pushMessageListener = (PushMessageListener) this.second;
                Context context8 = (Context) this.first;
                Intent intent = (Intent) this.third;
                Intrinsics.checkNotNullParameter(pushMessageListener, "this$0");
                Intrinsics.checkNotNullParameter(context8, "$context");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                PushHandler pushHandler = pushMessageListener.i;
                pushHandler.getClass();
                try {
                    PushStatus.INSTANCE.getClass();
                    // When push is disabled for this context and instance, the message is only
                    // logged and the intent is left untouched.
                    if (!PushStatus.getState(context8, pushHandler.sdkInstance).isEnabled()) {
                        SdkLogger.execute(pushHandler.sdkInstance.logger, 0, new PushDisabledRunnable(pushHandler), 3);
                    } else {
                        Bundle extras = intent.getExtras();
                        // An intent without extras is ignored.
                        if (extras != null) {
                            pushHandler.handlePush(context8, extras);
                            // These extras are removed only after handlePush has run, so handling
                            // still sees them and they do not stay on the intent afterward.
                            intent.removeExtra("moe_template_meta");
                            intent.removeExtra("shownOffline");
                            intent.removeExtra("moe_push_source");
                            intent.removeExtra("from_appOpen");
                            intent.removeExtra("moe_cid_attr");
                        }
                    }
                } catch (Exception e9) {
                    pushHandler.sdkInstance.logger.log(1, e9, new PushErrorHandlerRunnable(pushHandler));
                }
                return;
            default:
                // Forwards the throwable to the handler, together with the listener's outer
                // object, with no null checks or catch, so any failure in onError propagates to
                // the caller of run().
                ErrorWrapper.Delegate.Listener listener = (ErrorWrapper.Delegate.Listener) this.first;
                ThrowableHandler throwableHandler = (ThrowableHandler) this.second;
                Throwable throwable4 = (Throwable) this.third;
                throwableHandler.onError(listener.this$0, throwable4);
                return;
        }
    }
}
