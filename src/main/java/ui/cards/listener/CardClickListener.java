/*
 * Routes a click on a card view to a static handler on one of two view holder classes, picked by
 * an integer fixed at construction. The listener captures the holder, activity, payload and card
 * item once, and onClick casts holder and payload to the chosen handler's types before forwarding
 * them with the clicked view.
 */
package ui.cards.listener;

import android.app.Activity;
import android.view.View;

import com.moengage.cards.ui.internal.adapter.BasicViewHolder;
import com.moengage.cards.ui.internal.adapter.IllustrationViewHolder;

import cardmodel.BasicPayload;
// The shown card is model.CardItem (cardmodel.Card is a Kotlin alias, which Java cannot import).
import model.CardItem;
import cardmodel.CardPayload;

import cardholder.CardHolderBase;

public final class CardClickListener implements View.OnClickListener {
    public final CardHolderBase holder;
    public final Activity activity;
    public final Object payload;
    public final CardItem action;
    public final int actionType;

    public CardClickListener(CardHolderBase holder, Activity activity, Object payload, CardItem action, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.activity = activity;
        this.payload = payload;
        this.action = action;
    }

    // actionType selects which view holder handler receives the click
    @Override
    public final void onClick(View view) {
        // Every value other than 0 and 1 falls to default; holder and payload must match the
        // branch's casts or a ClassCastException is thrown.
        switch (actionType) {
            case 0:
                BasicViewHolder.c((BasicViewHolder) holder, activity, (BasicPayload) payload, action, view);
                return;
            case 1:
                IllustrationViewHolder.a((IllustrationViewHolder) holder, activity, (CardPayload) payload, action, view);
                return;
            default:
                // Unlike case 1, the payload is cast to BasicPayload here, so the same holder
                // class takes a different payload type.
                IllustrationViewHolder.d((IllustrationViewHolder) holder, activity, (BasicPayload) payload, action, view);
                return;
        }
    }
}
