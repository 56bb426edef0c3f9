// Stand-in for the MoEngage cards SDK's illustration-card view holder (the MoEngage SDK is not served
// here): only the click handlers CardClickListener forwards to; no adapter creates one.
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.view.View
import app.model.SdkInstance
import cardholder.CardHolderBase
import cardmodel.BasicPayload
import cardmodel.CardPayload
import cardsui.ActionHandler
import model.CardItem

abstract class IllustrationViewHolder(view: View, private val sdkInstance: SdkInstance) : CardHolderBase(view) {
    companion object {
        /** A tap on the card: its container's actions, with no widget. */
        @JvmStatic
        fun a(holder: IllustrationViewHolder, activity: Activity, container: CardPayload, card: CardItem, view: View) =
            ActionHandler(holder.sdkInstance).performActions(activity, container.actions, card, -1)

        /** A tap on one of its widgets: that widget's actions. */
        @JvmStatic
        fun d(holder: IllustrationViewHolder, activity: Activity, widget: BasicPayload, card: CardItem, view: View) =
            ActionHandler(holder.sdkInstance).performActions(activity, widget.actions, card, widget.type)
    }
}
