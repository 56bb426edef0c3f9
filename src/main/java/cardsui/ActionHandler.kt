/*
 * Runs the actions attached to a tapped card: performActions first records the click through
 * CardClickTracker, then passes each action in order to handleAction, which turns navigation
 * actions into an Intent and starts it from the given activity. Only actions whose type is
 * NAVIGATION do anything; other types fall through silently. Navigation opens an external VIEW
 * intent, a web view screen in MoEActivity, or an activity class named by the url. The action's
 * key-value pairs travel as query parameters or extras.
 */
package cardsui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cardaction.CardAction
import cardaction.NavigationAction
import cardmodel.Card
import com.moe.pushlibrary.activities.MoEActivity
import coreutils.StringUtils
import sdk.SdkInstance
import app.cards.log.CardClickTracker

/**
 * Uses the SDK instance for logging and for per-app cache setup.
 */
internal class ActionHandler(
    private val sdkInstance: SdkInstance
) {

    private val tag = "CardsUI_1.2.1_ActionHandler"

    /**
     * Function to perform the actions associated with a card.
     *
     * @param activity The activity from which the action is performed.
     * @param actionList The list of actions to be performed.
     */
    fun performActions(
        activity: Activity,
        actionList: List<CardAction>,
        card: Card,
        cardTemplate: Int
    ) {
        // One try wraps tracking and every action, so an exception in tracking or in any action is
        // logged and skips the actions after it.
        try {

            CardClickTracker.trackCardClick(activity, card, cardTemplate)

            actionList.forEach { action ->
                handleAction(activity, action, card)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag onActionPerformed() : " }
        }
    }

    /**
     * Function to handle the action.
     *
     * @param activity The activity from which the action is performed.
     * @param cardData The card data associated with the action.
     * @param action The action to be performed.
     */
    private fun handleAction(activity: Activity, action: CardAction, cardData: Card) {
        // Early returns below end only the current action; performActions continues with the next
        // one.
        when (action.type) {
            NavigationAction.NAVIGATION -> {
                // Guards the type tag against the actual class, and smart-casts action so url,
                // kvPairs and navigationType can be read.
                if (action !is NavigationAction) {
                    sdkInstance.logger.log { "$tag navigationAction() : Action is not of type navigation. Aborting." }
                    return
                }
                sdkInstance.logger.log { "$tag navigationAction() : Navigation $action" }
                if (action.url.isEmpty()) {
                    sdkInstance.logger.log(1) { "$tag navigationAction() : url cannot be empty. Aborting" }
                    return
                }
                // Both setup calls run before any intent is built; initDataCache creates the
                // DataCache for this app id only if none exists yet.
                StringUtils.checkInit(sdkInstance)
                CacheManager.initDataCache(sdkInstance)
                val intent = when (action.navigationType) {
                    NavigationType.EXTERNAL -> {
                        val uri = StringUtils.buildUri(StringUtils.toUri(action.url), action.kvPairs)
                        Intent(Intent.ACTION_VIEW, uri)
                    }

                    NavigationType.WEBVIEW -> {
                        // When web view is disabled this branch yields null and nothing is
                        // started.
                        if (StringUtils.isWebViewEnabled(activity.applicationContext)) {
                            Intent(activity, MoEActivity::class.java).apply {
                                var uri = Uri.parse(action.url)
                                // Each pair is appended as a query parameter using the value's
                                // toString, e.g. the pair (id, 7) adds id=7 to the url.
                                if (action.kvPairs.isNotEmpty()) {
                                    val builder = uri.buildUpon()
                                    action.kvPairs.forEach { (key, value) ->
                                        builder.appendQueryParameter(key, value.toString())
                                    }
                                    uri = builder.build()
                                }
                                putExtra(
                                    "gcm_webUrl",
                                    uri.toString()
                                )
                            }
                        } else {
                            sdkInstance.logger.log { "$tag navigationAction() : WebView disabled." }
                            null
                        }
                    }

                    NavigationType.DEEP_LINK -> {
                        // Here url holds a fully qualified activity class name; an unknown name
                        // throws ClassNotFoundException, which performActions catches and logs.
                        val deepLinkActivity = Class.forName(action.url)
                        Intent(activity, deepLinkActivity).apply {
                            val bundle = Bundle()
                            if (action.kvPairs.isNotEmpty()) {
                                action.kvPairs.forEach { (key, value) ->
                                    bundle.putString(key, value.toString())
                                }
                                if (bundle.isEmpty.not()) {
                                    putExtras(bundle)
                                }
                            }
                        }
                    }

                    else -> {
                        null
                    }
                }
                // Null covers a disabled web view and any navigation type not handled above.
                if (intent != null) {
                    activity.startActivity(intent)
                }

            }

            else -> {
            }
        }
    }
}
