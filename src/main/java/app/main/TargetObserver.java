/*
 * Handles a LiveData emission in one of three owners, cast from target according to the case id.
 * Id 0 switches MainActivity to the bookings tab, and id 1 refreshes a PromoCodesFragment when a
 * refresh is pending. Any other id reacts to a card-updates flag in a CardCategoryFragment. Each
 * id must be paired with a target of the matching type, or the cast throws ClassCastException.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.synolin.consumer.MainActivity;
import com.synolin.consumer.R;
import com.synolin.consumer.profile.promo.PromoCodesFragment;

import cards.ui.CardCategoryFragment;
import cards.ui.CardUiTask;
import cards.ui.CardViewModel;
import cards.ui.UpdatesChangedLogger;
import global.MainThreadHandler;
import app.logger.SdkLogger;
import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

public final class TargetObserver implements Observer {
    // Selects which of the observer bodies runs.
    public final int caseId;
    /**
     * Held as Object because its concrete type depends on caseId.
     */
    public final Object target;

    public TargetObserver(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                MainActivity mainActivity = (MainActivity) obj2;
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.selectTab(R.id.main_bookings_nav_graph);
                return;
            }
            case 1: {
                PromoCodesFragment promoCodesFragment = (PromoCodesFragment) obj2;
                int ignored = PromoCodesFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(promoCodesFragment, "this$0");
                // The emitted value is ignored here. The pending flag is cleared before refresh
                // runs, so each pending mark yields one refresh, and without a mark the emission
                // does nothing.
                if (promoCodesFragment.getRefreshPending()) {
                    promoCodesFragment.setRefreshPending(false);
                    promoCodesFragment.refresh();
                    return;
                }
                return;
            }
            default: {
                CardCategoryFragment cardCategoryFragment = (CardCategoryFragment) obj2;
                Boolean hasUpdates = (Boolean) obj;
                int ignored = CardCategoryFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(cardCategoryFragment, "this$0");
                // The task is posted before the sdkInstance check, so it is queued even when that
                // check throws below.
                MainThreadHandler.handler.post(new CardUiTask(cardCategoryFragment, 1));
                SdkInstance sdkInstance = cardCategoryFragment.sdkInstance;
                if (sdkInstance != null) {
                    // Logging runs before hasUpdates is checked for null, so a null emission is
                    // logged before it fails.
                    SdkLogger.log(sdkInstance.logger, 0, new UpdatesChangedLogger(cardCategoryFragment, hasUpdates), 3);
                    Intrinsics.checkNotNullExpressionValue(hasUpdates, "hasUpdates");
                    // Only a true flag reloads cards for this fragment's category; false ends
                    // after logging.
                    if (hasUpdates.booleanValue()) {
                        CardViewModel viewModel = cardCategoryFragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        viewModel.loadCards(cardCategoryFragment.category);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sdkInstance");
                throw null;
            }
        }
    }
}
