/*
 * Adapts one class to many callback sites in in-app messaging, campaign caching and push-token
 * handling. Behavior is chosen by an integer action, and the stored target is cast to the type
 * that action expects. accept handles stream values: it displays triggered messages, completes a
 * task source, clears campaign or impression caches, collects analytics trigger names and logs
 * impression checks. onComplete handles push-token task results, either starting a registration
 * job or reporting the token as received or unavailable.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import campaign.CampaignMessage;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import coroutines.CoroutineLauncher;
import enums.EnumHelper;
import inapp.InAppMessagingController;
import inapp.TriggeringCondition;
import inapplog.AnnotationUtils;
import inappmodel.InAppMessageData;
import inappmodel.TriggeredMessage;
import messaging.AnalyticsEventsManager;
import messaging.CallbacksFactory;
import messaging.CampaignStore;
import messaging.DisplayCallbacks;
import messaging.ImpressionList;
import messaging.ImpressionStore;
import proto.CachedCampaigns;
import proto.FetchResponse;
import push.PushTokenHelper;
import push.TokenErrorMessage;
import push.TokenFetchFailedMessage;
import rx.MaybeValue;
import rx.ValueConsumer;
import rxinternal.EmptyMaybe;
import sdklog.SdkLogger;
import tasks.CompletionListener;
import tasks.TaskResult;
import tasks.TaskSource;
import text.StringUtils;

import java.util.HashSet;
import java.util.Iterator;

public final class MultiCallback implements CompletionListener, ValueConsumer {
    public final int action;
    /**
     * Its runtime type depends on both the action and which method is called. A mismatch fails
     * with ClassCastException.
     */
    public final Object target;

    public MultiCallback(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (action) {
            case 0:
                {
                    InAppMessagingController controller = (InAppMessagingController) target;
                    TriggeredMessage triggered = (TriggeredMessage) value;
                    FirebaseInAppMessagingDisplay display = controller.display;
                    // When no display is registered, the triggered message is dropped without any
                    // log.
                    if (display != null) {
                        InAppMessageData message = triggered.message;
                        CallbacksFactory factory = controller.callbacksFactory;
                        String triggeringEvent = triggered.triggeringEvent;
                        // A fresh DisplayCallbacks is built for each message. It combines the
                        // factory's shared impression storage, clock, schedulers, rate limiter,
                        // campaign cache, rate limit and metrics logger with this message and the
                        // event that triggered it.
                        display.displayMessage(message, new DisplayCallbacks(factory.impressionStorage, factory.clock, factory.schedulers,
                                factory.rateLimiter, factory.campaignCache, factory.rateLimit, factory.metricsLogger, message, triggeringEvent));
                    }
                    return;
                }
            case 1:
                ((TaskSource) target).setResult(value);
                return;
            case 2:
                {
                    CampaignStore store = (CampaignStore) target;
                    // Replaces the store's cached campaigns with an empty Maybe, discarding the
                    // value it held.
                    store.cachedCampaigns = (MaybeValue<CachedCampaigns>) (MaybeValue) EmptyMaybe.INSTANCE;
                    return;
                }
            case 3:
                {
                    AnalyticsEventsManager manager = (AnalyticsEventsManager) target;
                    FetchResponse response = (FetchResponse) value;
                    // Collects distinct, non-empty event names across every trigger condition of
                    // every message in the response. Because a HashSet is used, two campaigns
                    // triggered by the same event yield one entry.
                    HashSet set = new HashSet<>();
                    Iterator iterator = response.getMessagesList().iterator();
                    while (iterator.hasNext()) {
                        for (TriggeringCondition condition : (com.google.protobuf.p_2.d_2<TriggeringCondition>) ((CampaignMessage) iterator.next()).getTriggeringConditionsList()) {
                            if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                                set.add(condition.getEvent().getName());
                            }
                        }
                    }
                    if (set.size() > 50) {
                        AnnotationUtils.logDebug("Too many contextual triggers defined - limiting to 50");
                    }
                    AnnotationUtils.logInfo("Updating contextual triggers for the following analytics events: " + set);
                    manager.eventsListener.setTriggers(set);
                    return;
                }
            case 4:
                {
                    CampaignMessage message = (CampaignMessage) target;
                    Boolean impressed = (Boolean) value;
                    // Payload case 1 logs the vanilla payload's campaign id, and case 2 logs the
                    // experimental payload's. Any other case logs nothing.
                    if (EnumHelper.same(message.getPayloadCase(), 1)) {
                        AnnotationUtils.logDebug(String.format("Already impressed campaign %s ? : %s", message.getVanillaPayload().getCampaignId(), impressed));
                    } else if (EnumHelper.same(message.getPayloadCase(), 2)) {
                        AnnotationUtils.logDebug(String.format("Already impressed experiment %s ? : %s", message.getExperimentalPayload().getCampaignId(), impressed));
                    }
                    return;
                }
            default:
                {
                    ImpressionStore store = (ImpressionStore) target;
                    // Resets the cached impressions to an empty Maybe, just as the campaign cache
                    // is reset in action 2.
                    store.cachedImpressions = (MaybeValue<ImpressionList>) (MaybeValue) EmptyMaybe.INSTANCE;
                    return;
                }
        }
    }

    @Override
    public void onComplete(TaskResult task) {
        switch (action) {
            case 0:
                {
                    PushTokenManager manager = (PushTokenManager) target;
                    // Failed tasks and null tokens are ignored. Only a non-null token starts a
                    // RegisterTokenJob for that token.
                    if (task.isSuccessful()) {
                        String token = (String) task.getResult();
                        if (token != null) {
                            CoroutineLauncher.launch(manager, null, new RegisterTokenJob(manager, token, null), 3);
                        }
                    }
                    return;
                }
            default:
                {
                    Context context = (Context) target;
                    try {
                        // A failed task, a null token and a blank token all end in
                        // onTokenUnavailable. Only a non-blank token reaches onTokenReceived. An
                        // exception thrown while reading the result or inside the helpers is
                        // logged and then also treated as unavailable.
                        if (!task.isSuccessful()) {
                            SdkLogger.Printer.print(1, task.getException(), TokenFetchFailedMessage.INSTANCE);
                            PushTokenHelper.onTokenUnavailable(context);
                        } else {
                            String token = (String) task.getResult();
                            if (token == null || StringUtils.isBlank(token)) {
                                PushTokenHelper.onTokenUnavailable(context);
                            } else {
                                PushTokenHelper.onTokenReceived(context, token);
                            }
                        }
                    } catch (Exception e) {
                        SdkLogger.Printer.print(1, e, TokenErrorMessage.INSTANCE);
                        PushTokenHelper.onTokenUnavailable(context);
                    }
                    return;
                }
        }
    }
}
