/*
 * Reacts to observed changes for one of three fragments, with the branch fixed by the int passed
 * at construction. Mode 0 tells a booking calendar fragment there are no dates. Mode 1 runs a
 * payments fragment's pending action if one is set. Any other mode reads the emitted value as a
 * card category display state and pushes its cards into the fragment's list adapter, logging each
 * step through the fragment's SDK logger. Each branch casts the stored fragment to its own type,
 * so the fragment and mode must be paired correctly when the observer is built.
 */
package app.booking;

import adapters.CardListAdapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cards.ui.CardCategoryFragment;
import cards.CardsUpdateErrorLogMessage;
import cards.CardsUpdateLogMessage;
import cards.EmptyCardsLogMessage;

import model.CardItem;
import cardstate.CardCategoryDisplayState;

import kotlin.collections.CollectionsKt;

import com.synolin.consumer.payment.payments.PaymentsFragment;

import kotlin.jvm.functions.Function0;

import logging.SdkLogger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.model.SdkInstance;

import java.util.List;

public final class HeaderObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 and 1 have their own cases, and every other value falls to
     * the card category branch.
     */
    public final int mode;

    /**
     * Cast on every change to the type the mode expects, so a mismatched fragment fails with
     * ClassCastException on the first emission rather than at construction.
     */
    public final Fragment fragment;

    public HeaderObserver(Fragment obj, int mode) {
        this.mode = mode;
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                BookingCalendarFragment calendarFragment = (BookingCalendarFragment) this.fragment;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                // The emitted value is ignored here and in mode 1; only the change itself matters.
                calendarFragment.onNoDates();
                return;
            case 1:
                PaymentsFragment paymentsFragment = (PaymentsFragment) this.fragment;
                int code = PaymentsFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(paymentsFragment, "this$0");
                Function0<Unit> pendingAction = paymentsFragment.getPendingAction();
                // With no pending action set, the change is dropped silently.
                if (pendingAction != null) {
                    pendingAction.invoke();
                    return;
                }
                return;
            default:
                CardCategoryFragment cardFragment = (CardCategoryFragment) this.fragment;
                // A null emission skips the whole update, so the list keeps whatever it last
                // showed.
                CardCategoryDisplayState cardCategoryUiDisplayState = (CardCategoryDisplayState) obj;
                int categoryCode = CardCategoryFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(cardFragment, "this$0");
                if (cardCategoryUiDisplayState != null) {
                    List<CardItem> cardCategoryResponseEntity = cardCategoryUiDisplayState.cards;
                    // Any exception in the update path, including the uninitialized-property
                    // exceptions thrown below, is caught and logged rather than reaching the
                    // observer's caller.
                    try {
                        SdkInstance sdkInstance = cardFragment.sdkInstance;
                        if (sdkInstance == null) {
                            // If sdkInstance is unset, this throws inside the try; the catch then
                            // finds it still unset and throws again, so that case does escape.
                            Intrinsics.throwUninitializedPropertyAccessException("sdkInstance");
                            throw null;
                        }
                        SdkLogger.logWithDefaults(sdkInstance.logger, 0, new CardsUpdateLogMessage(cardFragment), 3);
                        // When refreshOnLoad is false, only the update log entry is written and
                        // the views and adapter are left untouched.
                        if (cardFragment.refreshOnLoad) {
                            // An empty card list shows the empty state and returns early, so the
                            // adapter keeps its previous cards and the recycler view's visibility
                            // is not changed here.
                            if (cardCategoryResponseEntity.isEmpty()) {
                                SdkInstance sdkInstance2 = cardFragment.sdkInstance;
                                if (sdkInstance2 != null) {
                                    SdkLogger.logWithDefaults(sdkInstance2.logger, 0,
                                            new EmptyCardsLogMessage(cardFragment), 3);
                                    cardFragment.showEmptyState();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("sdkInstance");
                                throw null;
                            }
                            View view = cardFragment.noCardsLayout;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noCardsLayout");
                                throw null;
                            }
                            // The placeholder hides and the list shows.
                            view.setVisibility(View.GONE);
                            View view2 = cardFragment.recyclerView;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            view2.setVisibility(View.VISIBLE);
                            CardListAdapter cardListAdapter = cardFragment.adapter;
                            if (cardListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // The cards are copied into a new mutable list, so the adapter does
                            // not share the list held by the display state.
                            cardListAdapter.cards = CollectionsKt.toMutableList(cardCategoryResponseEntity);
                            // Rebinds every row instead of computing which items changed.
                            cardListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        SdkInstance sdkInstance3 = cardFragment.sdkInstance;
                        if (sdkInstance3 != null) {
                            sdkInstance3.logger.log(1, e, new CardsUpdateErrorLogMessage(cardFragment));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sdkInstance");
                            throw null;
                        }
                    }
                }
        }
    }
}
