/*
 * Bundles many unrelated deferred jobs into one Runnable. The constructor captures an integer
 * selector and two objects, and run() casts those objects to the types that selector's branch
 * expects, then performs that one job. The jobs include library-presence reporting, timer
 * rescheduling, event submission, completing result sources with a value or an exception, gauge
 * sampling, card delivery tracking, token registration, in-app campaign display and plain
 * callbacks. The three fields are final, so an instance holds no mutable state of its own; each
 * branch works only on its captured pair and the singletons or static fields it reads. Branches 6
 * to 8 guard their work with CrashTracker, and several others catch and log exceptions instead of
 * rethrowing them.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import analytics.EventAttributes;

import campaigns.Campaign;

import cards.CardsHelper;
import cards.CardsRegistry;

import clock.Stamp;

import com.garvatro.android_sdk.FramesLogger;
import com.garvatro.android_sdk.PaymentForm;
import com.garvatro.android_sdk.network.InternalGooglePayTokenGeneratedListener;
import com.garvatro.android_sdk.network.TokenisationRequestLoggingListener;
import com.garvatro.android_sdk.network.TokenisationResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.synolin.consumer.payment.secure.SecureWebViewFragment;
import com.moengage.core.internal.exception.NetworkRequestDisabledException;

import components.LazyProvider;

import config.AppInstance;

import core.CoreController;
import core.CoreServices;
import core.InstanceRegistry;

import util.crash.CrashTracker;

import data.DataBundle;

import delivery.CardEligibility;
import cards.CardParser;
import cards.CardRepository;
import delivery.DeliveryErrorMessage;
import delivery.DeliveryStartMessage;
import delivery.DeliveryTracker;

import diagnostics.SdkLogger;

import entities.Card;
import entities.CardRecord;

import events.EventLogger;
import events.LoggedEvent;

import feeds.CardFeed;

import functions.Action1;

import gauges.CpuSampler;
import gauges.MemorySampler;

import helpers.CardAttributes;

import identity.IdProvider;

import inapp.CampaignFoundMessage;
import inapp.CampaignProcessor;
import inapp.InAppCache;
import inapp.InAppChecks;
import inapp.ShowErrorMessage;
import inapp.ShowStartMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import jobs.Job;

import listeners.DataListener;

import logging.LogQueue;

import logs.GaugeLogger;

import metrics.CpuReading;
import metrics.MemoryReading;

import model.Report;

import payloads.CampaignPayload;

import pricing.PriceFormatter;

import providers.Deferred;
import providers.Source;

import registration.BlankAppKeyMessage;
import registration.RegistrationErrorMessage;
import registration.RegistrationHandler;
import registration.RequestsDisabledMessage;

import reports.ReportSender;

import runnables.EventDispatcher;
import runnables.TaskRunner;

import runtime.DefaultSink;
import runtime.SendContext;
import runtime.SinkRuntime;

import sdk.EventBus;
import sdk.SdkCore;
import sdk.Session;

import shake.ShakeIndexer;
import shake.ShakeTracker;

import sync.SyncWorker;

import tasks.ResultSource;

import text.Texts;

import transport.Sink;
import transport.Urgency;

import util.Checks;
import util.Lists;

import viewmodels.CardsViewModel;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #a},
 * on the two captured objects {@link #b} and {@link #c}.
 */
public final class a_2 implements Runnable {
    /**
     * Picks the branch in run(): values 0 to 24 have their own case, and any other value,
     * negatives included, reaches the default branch.
     */
    public final int a;
    /**
     * First captured object; its expected type depends entirely on the selector.
     */
    public final Object b;
    /**
     * Second captured object; cases 9 and 12 never read it.
     */
    public final Object c;

    /**
     * The caller must pair kind with objects of the types its branch casts to. A mismatch is not
     * detected here; it only surfaces as a ClassCastException when run() executes.
     */
    public a_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }
    
    /**
     * Each branch finishes its own work with a return or a throw, so no branch falls through into
     * the next one.
     */
    @Override
    public final void run() {
        switch (a) {
            case 0: {
                ViewTransition.a((ViewTransition) b, (View[]) c);
                return;
            }
            case 1: {
                PaymentForm.c((PaymentForm) b, (FramesLogger) c);
                return;
            }
            case 2: {
                // The argument order differs from the next branch: here the result comes before
                // the listener, while case 3 passes the listener first, so b and c must be
                // captured in the order each helper takes them.
                InternalGooglePayTokenGeneratedListener.a((TokenisationResult) b,
                        (InternalGooglePayTokenGeneratedListener) c);
                return;
            }
            case 3: {
                TokenisationRequestLoggingListener.c(
                    (TokenisationRequestLoggingListener) b, (TokenisationResult) c
                );
                return;
            }
            case 4: {
                final EventBus eventBus = (EventBus) b;
                final Session.Listener listener = (Session.Listener) c;
                Checks.checkParam(eventBus, "this$0");
                eventBus.dispatch(listener);
                return;
            }
            case 5: {
                Context context = (Context) b;
                EventLogger logger = (EventLogger) c; 
                Checks.checkParam(context, "$context");
                Checks.checkParam(logger, "$logger");
        
                // The bundle gets a value of 1 for each library class that loads; absent libraries
                // get no key at all, rather than a 0.
                Bundle bundle = new Bundle();
                int bitmask = 0;
                int i = 0;
        
                // The two arrays are parallel. Entry i of libClasses is the class probed, entry i
                // of libNames is the bundle key stored for it, and i also picks the bit, so both
                // arrays must keep the same order and hold eleven entries.
                String[] libClasses = {
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                };
        
                String[] libNames = {
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                };
        
                // One bit per library found on the classpath.
                while (true) {
                    // The loop covers i = 0 through 10. After i = 10, iPlusOne is 11, which passes
                    // the check below and ends the loop, so all eleven entries are probed; shorter
                    // arrays would throw ArrayIndexOutOfBoundsException.
                    int iPlusOne = i + 1;
                    String className = libClasses[i];
                    String libraryName = libNames[i];
        
                    try {
                        // A ClassNotFoundException leaves that key and bit unset. For example, if
                        // only entries 0 and 9 load, bitmask ends as 1 | 512 = 513.
                        Class.forName(className);
                        bundle.putInt(libraryName, 1);
                        bitmask |= (1 << i);
                    } 
                    catch (ClassNotFoundException e) {}
                    
                    if (iPlusOne > 10) {
                        break;
                    }
                    i = iPlusOne;
                }
        
                // Mode 0 is the private preferences mode. The stored mask defaults to 0 when
                // absent, so on a first run where no library loads, the two masks match and no
                // event is logged.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // The event is logged only when the set of detected libraries differs from the
                    // last saved one. The new mask goes through apply(), which writes
                    // asynchronously.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    logger.logEvent("fb_sdk_initialize", bundle);
                }
                return;
            }
            case 6: {
                final String eventName =  (String) b;
                final Bundle parameters = (Bundle) c;
                    ShakeTracker tracker = ShakeTracker.instance;
                    // The whole body is skipped when CrashTracker reports ShakeTracker as tracked.
                    // Otherwise any Throwable, including one from the parameter checks, goes to
                    // reportCrash instead of escaping run().
                    if (!CrashTracker.isTracked(ShakeTracker.class)) {
                        
                        try {
                            Checks.checkParam(eventName, "$eventName");
                            Checks.checkParam(parameters, "$parameters");
                            // A fresh EventLogger is built on each call from the SDK context with
                            // a null second argument; note that logImplicitly takes the parameters
                            // before the event name.
                            new EventLogger(SdkCore.getContext(), null)
                            .logImplicitly(parameters, eventName);
                        }
                        catch (Throwable th) {
                            CrashTracker.reportCrash(ShakeTracker.class, th);
                        }
                    }
                return;
            }
            case 7: {
                final ShakeIndexer indexer =  (ShakeIndexer) b;
                final TimerTask indexingTask = (TimerTask) c;
                    String tag = ShakeIndexer.TAG;
                    if (!CrashTracker.isTracked(ShakeIndexer.class)) {
                        
                        try {
                            Checks.checkParam(indexer, "this$0");
                            Checks.checkParam(indexingTask, "$indexingTask");
                    
                            try {
                                // Any previous timer is cancelled first, so at most one timer
                                // created here stays active for this indexer.
                                Timer timer = indexer.timer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                                indexer.pending = null;
                                // A new Timer is needed because a cancelled Timer rejects further
                                // scheduling. The task runs at once and then every 1000 ms at a
                                // fixed rate. If indexingTask was already scheduled or cancelled,
                                // scheduleAtFixedRate throws IllegalStateException before
                                // indexer.timer is reassigned, so the field keeps the old,
                                // cancelled timer.
                                Timer timer2 = new Timer();
                                timer2.scheduleAtFixedRate(indexingTask, 0, 1000);
                                indexer.timer = timer2;
                            } catch (Exception e) {
                                Log.e(ShakeIndexer.TAG, "Error scheduling indexing job", e);
                            }
                        }
                        catch (Throwable th) {
                            CrashTracker.reportCrash(ShakeIndexer.class, th);
                        }
                    }
                return;
            }
            case 8: {
                final String applicationId = (String) b;
                final LoggedEvent event = (LoggedEvent) c;
                EventDispatcher eventDispatcher = EventDispatcher.instance;
                if (!CrashTracker.isTracked(EventDispatcher.class)) {
                    
                    try {
                        // The two guards nest. A failure while submitting is reported against
                        // TaskRunner, while one from the parameter checks or the list creation is
                        // reported against EventDispatcher; in neither case does it propagate.
                        Checks.checkParam(applicationId, "$applicationId");
                        Checks.checkParam(event, "$event");
                        TaskRunner taskRunner = TaskRunner.instance;
                        TaskRunner.TaskType taskType = TaskRunner.TaskType.CUSTOM_APP_EVENTS;
                        // The single event is wrapped in a one-element list because submit takes a
                        // list of events for the given application id.
                        List events = Lists.singletonOf(event);
                        if (!CrashTracker.isTracked(TaskRunner.class)) {
                            
                            try {
                                TaskRunner.instance.submit(taskType, applicationId, events);
                            }
                            catch (Throwable th) {
                                CrashTracker.reportCrash(TaskRunner.class, th);
                            }
                        }
                    }
                    catch (Throwable th) {
                        CrashTracker.reportCrash(EventDispatcher.class, th);
                    }
                }
                return;
            }
            case 9: {
                final PriceFormatter.Callback callback = (PriceFormatter.Callback) b;
                PriceFormatter formatter = PriceFormatter.instance;
                // The success callback fires with no arguments; nothing is passed to it from the
                // captured objects.
                callback.onSuccess();
                return;
            }
            case 10: {
                final LazyProvider provider = (LazyProvider) b;
                final Source value = (Source) c;
                
                    // A value may be supplied only once: once delegate holds anything other than
                    // EMPTY, a second call throws IllegalStateException before the lock is taken.
                    if (provider.delegate != LazyProvider.EMPTY) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    Deferred.Handler handler;
                    // Taking and clearing the waiting handler and publishing the value happen
                    // together under the provider's lock, so code that synchronises on the
                    // provider sees either the old pair or the new one.
                    synchronized (provider) {
                        handler = provider.pendingHandler;
                        provider.pendingHandler = null;
                        provider.delegate = value;
                    }
                    // The handler runs after the lock is released, so its work does not hold the
                    // provider's monitor.
                    handler.handle(value);
                    return;
            }
            case 11: {
                final ReportSender sender = (ReportSender) b;
                final CountDownLatch countDownLatch = (CountDownLatch) c;
                final Sink<Report> transport = sender.transport;
                final Urgency urgency = Urgency.HIGHEST;
                // Only a DefaultSink carries the context used for the upload; any other Sink ends
                // the task with IllegalArgumentException, and the latch is not counted down.
                if (!(transport instanceof DefaultSink)) {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
                // A context with HIGHEST urgency is derived from the sink's own context and
                // passed, together with 1, to the runtime's uploader.
                final SendContext sendContext = ((DefaultSink) transport).context.withUrgency(urgency);
                SinkRuntime.getInstance().uploader.upload(sendContext, 1);
                // The latch is counted down only after upload returns, so a thread awaiting it
                // resumes once the upload call has finished.
                countDownLatch.countDown();
                return;
            }
            case 12: {
                final LogQueue.Worker worker = (LogQueue.Worker) b;
                LinkedBlockingQueue logRequests = LogQueue.requests;
                throw null;
            }
            case 13: {
                final FirebaseMessaging messaging = (FirebaseMessaging) b;
                final ResultSource taskCompletionSource = (ResultSource) c;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
                
                    // The value a() returns becomes the result, and any Exception it throws
                    // becomes the source's error instead of escaping run(); Errors are not caught.
                    try {
                        taskCompletionSource.setResult(messaging.a());
                    }
                    catch (java.lang.Exception ex) {
                        taskCompletionSource.setError(ex);
                    }
                    return;
            }
            case 14: {
                final IdProvider provider = (IdProvider) b;
                final ResultSource taskCompletionSource = (ResultSource) c;
                
                    // Same pattern as the previous branch: the value from fetch(), or the
                    // Exception it throws, completes the source.
                    try {
                        taskCompletionSource.setResult(provider.fetch());
                    }
                    catch (Exception ex) {
                        taskCompletionSource.setError(ex);
                    }
                    return;
            }
            case 15: {
                final CpuSampler sampler = (CpuSampler) b;
                final Stamp initializationData = (Stamp) c;
                GaugeLogger logger = CpuSampler.LOG;
                    // takeSample can return null; such readings are dropped rather than added to
                    // the sample list.
                    CpuReading reading = sampler.takeSample(initializationData);
                    if (reading != null) {
                        sampler.samples.add(reading);
                    }
                    return;
            }
            case 16: {
                final MemorySampler sampler = (MemorySampler) b;
                final Stamp initializationData = (Stamp) c;
                GaugeLogger logger = MemorySampler.LOG;
                    // Same as the CPU branch: only non-null memory readings are added to the
                    // samples.
                    MemoryReading reading = sampler.takeSample(initializationData);
                    if (reading != null) {
                        sampler.samples.add(reading);
                    }
                    return;
            }
            case 17: {
                final WebView webView = (WebView) b;
                final SecureWebViewFragment fragment = (SecureWebViewFragment) c;
                // With a null WebView nothing is loaded; otherwise the URL comes from the
                // fragment's navigation arguments.
                if (webView != null) {
                    webView.loadUrl(fragment.getNavArgs().url);
                }
                return;
            }
            case 18: {
                final CardsHelper helper = (CardsHelper) b;
                final Context context = (Context) c;
                Checks.checkParam(helper, "this$0");
                Checks.checkParam(context, "$context");
        
                AppInstance sdkInstance = helper.instance;
                // The tracker is created before the try block so that the catch block can log
                // through it.
                DeliveryTracker tracker = new DeliveryTracker(sdkInstance);
                try {
                    sdkInstance = tracker.instance;
                    // The start message is logged before any card is read, so it appears even when
                    // loading fails later.
                    SdkLogger.logWithDefaults(sdkInstance.logger, 0, new DeliveryStartMessage(tracker), 3);
                    
                    CardsRegistry cardsCache = CardsRegistry.instance;
        
                    sdkInstance = tracker.instance;
        
                    cardsCache.getClass();
                    CardRepository repository = CardsRegistry.getRepository(context, sdkInstance);
                    
                    List<CardRecord> cardList = repository.getCards();
        
                    // With no stored cards the branch ends here, after only the start message.
                    if (!cardList.isEmpty()) {
                        
                        AppInstance sdkInstance2 = tracker.instance;
        
                        CardParser parser = new CardParser(sdkInstance2.logger);
                        
                        AppInstance sdkInstance3 = tracker.instance;
                        
                        ArrayList cards = parser.parse(cardList);
        
                        CardEligibility expiryChecker = new CardEligibility(sdkInstance3.logger);
                        
                        // The timestamp is taken once, before the loop, so every card in the batch
                        // is tested for eligibility against the same moment.
                        long currentTime = System.currentTimeMillis();
        
                        Iterator<Card> i = cards.iterator();
                        while(i.hasNext()) {
                            Card card = i.next();
        
                            // Only cards that are active and accepted by the eligibility check at
                            // that time are reported and marked; the rest are left untouched.
                            if (card.isActive && expiryChecker.isEligible(card, currentTime)) {
                                EventAttributes attributes = new EventAttributes();
                                CardAttributes.addCardAttributes(card.metadata, card.category, attributes);
                                attributes.prepare();
        
                                AppInstance sdkInstance4 = tracker.instance;
                                
                                String appId = (String) sdkInstance4.meta.appId;
                                Checks.checkParam(appId, "appId");
                                
                                // The delivery event is tracked only if the registry returns an
                                // instance for the card's app id; a null result skips tracking.
                                sdkInstance4 = InstanceRegistry.getInstance(appId);
                                if (sdkInstance4 != null) {
                                    CoreServices coreServices = CoreServices.instance;
                                    CoreServices.trackerFor(sdkInstance4)
                                            .trackEvent(context, "MOE_CARD_DELIVERED", attributes);
                                }
                
                                // The card is marked delivered even when no instance was found and
                                // no event was tracked.
                                repository.markDelivered(card.id);
                            }
                        }
                    }
                }
                catch (Exception exception) {
                    // Any Exception aborts the rest of the loop and is logged; cards already
                    // marked delivered stay marked.
                    AppInstance sdkInstance2 = tracker.instance;
                    sdkInstance2.logger.log(1, exception, new DeliveryErrorMessage(tracker));
                }
                return;
            }
            case 19: {
                final CardsViewModel viewModel = (CardsViewModel) b;
                final String category = (String) c;
                Checks.checkParam(viewModel, "this$0");
                Checks.checkParam(category, "$category");
                // The feed for the given category comes from the repository's source and is handed
                // to cardsLiveData through postValue.
                CardFeed cards = viewModel.repository.source.getCardsForCategory(category);
                viewModel.cardsLiveData.postValue(cards);
                return;
            }
            case 20: {
                final Context context = (Context) b;
                final CoreController controller = (CoreController) c;
                Checks.checkParam(context, "$context");
                Checks.checkParam(controller, "this$0");

                CoreServices appServices = CoreServices.instance;
                AppInstance sdkInstance = controller.instance;
                // Refreshes the repository that CoreServices returns for this context and the
                // controller's instance; nothing from it is kept.
                CoreServices.repositoryFor(context, sdkInstance).refresh();
                return;
            }
            case 21: {
                final RegistrationHandler handler = (RegistrationHandler) b;
                final Context context = (Context) c;
                Checks.checkParam(handler, "this$0");
                Checks.checkParam(context, "$context");
                AppInstance sdkInstance = handler.instance;
                Checks.checkParam(sdkInstance, "sdkInstance");

                try {
                    // A blank app key skips registration and only logs a message; otherwise
                    // register receives the token that the repository returns.
                    if (Texts.isBlank(sdkInstance.initConfig.appKey)) {
                        SdkLogger.logWithDefaults(sdkInstance.logger, 0, new BlankAppKeyMessage(handler), 3);
                    }
                    else {
                        CoreServices coreServices = CoreServices.instance;
                        handler.register(context, CoreServices.repositoryFor(context, sdkInstance).getToken());
                    }
                }
                catch (Exception exception) {
                    // A NetworkRequestDisabledException gets its own message and arguments; every
                    // other Exception is logged with the exception attached.
                    if (exception instanceof NetworkRequestDisabledException) {
                        SdkLogger.logWithDefaults(sdkInstance.logger, 1, new RequestsDisabledMessage(handler), 2);
                    }
                    else {
                        sdkInstance.logger.log(1, exception, new RegistrationErrorMessage(handler));
                    }
                }
                return;
            }
            case 22: {
                final SyncWorker worker = (SyncWorker) b;
                final Context context = (Context) c;
                Checks.checkParam(worker, "this$0");
                Checks.checkParam(context, "$context");
                worker.execute(context);
                return;
            }
            case 23: {
                final Job job = (Job) b;
                final Action1 onComplete = (Action1) c;
                Checks.checkParam(job, "$job");
                Checks.checkParam(onComplete, "$onComplete");
                // The job's runnable runs first, and onComplete receives the job only if that
                // runnable returns normally; an exception from it skips the callback.
                job.runnable.run();
                onComplete.invoke(job);
                return;
            }
            case 24: {
                final Context context = (Context) b;
                final AppInstance sdkInstance = (AppInstance) c;
                Checks.checkParam(context, "$context");
                Checks.checkParam(sdkInstance, "$sdkInstance");
                CampaignProcessor campaignHelper = new CampaignProcessor(context, sdkInstance);
                try {
                    // The start message is logged before the show checks, so it appears even when
                    // nothing is shown.
                    SdkLogger.logWithDefaults(sdkInstance.logger, 0, new ShowStartMessage(campaignHelper), 3);

                    // Nothing is shown unless canShow approves; prepare then runs before a
                    // campaign is chosen from the instance's cached campaigns.
                    if (InAppChecks.canShow(context, sdkInstance)) {
                        InAppChecks.prepare(context, sdkInstance);
                        InAppCache.instance.getClass();

                        // A null campaign ends the branch quietly. buildPayload is called with a
                        // null second argument, and a null payload likewise stops before display.
                        Campaign campaign = campaignHelper.selectCampaign(InAppCache.forInstance(sdkInstance).campaigns);
                        if (campaign != null) {
                            SdkLogger.logWithDefaults(sdkInstance.logger, 0,
                                    new CampaignFoundMessage(campaignHelper, campaign), 3);
                            CampaignPayload payload = campaignHelper.buildPayload(campaign, null);
                            if (payload != null) {
                                campaignHelper.module.viewHandler.show(context, campaign, payload);
                            }
                        }
                    }
                }
                catch (Exception exception) {
                    // Failures anywhere in selection or display are logged through the helper's
                    // instance logger, not rethrown.
                    campaignHelper.instance.logger.log(1, exception, new ShowErrorMessage(campaignHelper));
                }
                return;
            }
            // Every selector outside 0 to 24 lands here. The data bundle is only passed to the
            // parameter check, since onDataAvailable takes no argument.
            default: {
                final DataListener listener = (DataListener) b;
                final DataBundle data = (DataBundle) c;
                Checks.checkParam(listener, "$listener");
                Checks.checkParam(data, "$data");
                listener.onDataAvailable();
                return;
            }
        }
    }
}
