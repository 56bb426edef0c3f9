/*
 * Handles the cancel and try-again buttons after a failed payment, choosing by the int given at
 * construction and reading the card and transaction data from the fragment's navigation args.
 * Cancel records a tracking event for booking or balance transactions and leaves the screen, and
 * for balance it pops back past the payments screen. Try-again records its own event, then retries
 * with a saved card when a CVV is present or with a new card when a card number is present, and
 * otherwise just navigates up. Retries are handed to the view model's actors instead of being run
 * here.
 */
package app.payment.confirmation;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.synolin.consumer.R;
import com.synolin.consumer.domain.model.payment.TransactionType;
import com.synolin.consumer.payment.failure.ConfirmationFailureFragment;

import app.common.ValidationUtilsKt;

import app.payment3.NewCardTransaction;
import app.payment3.SavedCardTransaction;

public final class ConfirmationFailureClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ConfirmationFailureFragment f$0;

    public /* synthetic */ ConfirmationFailureClickListener(ConfirmationFailureFragment confirmationFailureFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = confirmationFailureFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.$r8$classId;
        ConfirmationFailureFragment confirmationFailureFragment = this.f$0;
        // Starts empty so that a missing card CVV or card token becomes an empty string in the
        // transaction built below.
        String str2 = "";
        switch (i) {
            case 0:
                int i2 = ConfirmationFailureFragment.initialFlag;
                // Transaction types other than BOOKING and BALANCE record no event and only
                // navigate up.
                switch (confirmationFailureFragment.getArgs().getTransactionType()) {
                    case BOOKING:
                        confirmationFailureFragment.getTracker().trackEvent("tap_fail_cancel", null);
                        FragmentKt.findNavController(confirmationFailureFragment).navigateUp();
                        return;
                    case BALANCE:
                        confirmationFailureFragment.getTracker().trackEvent("Top_up_fail_cancel", null);
                        // The true flag also removes paymentsFragment itself, so the user lands on
                        // the screen below it.
                        FragmentKt.findNavController(confirmationFailureFragment).popBackStack(R.id.paymentsFragment, true);
                        return;
                    default:
                        FragmentKt.findNavController(confirmationFailureFragment).navigateUp();
                        return;
                }
            default:
                int i4 = ConfirmationFailureFragment.initialFlag;
                if (confirmationFailureFragment.getArgs().getTransactionType() == TransactionType.BOOKING) {
                    confirmationFailureFragment.getTracker().trackEvent("Tap_fail_tryagain", null);
                } else if (confirmationFailureFragment.getArgs().getTransactionType() == TransactionType.BALANCE) {
                    confirmationFailureFragment.getTracker().trackEvent("Top_up_fail_try_again", null);
                }
                String str3 = confirmationFailureFragment.getArgs().getCardCvv();
                // The CVV decides the path: when it is present the retry uses the saved card and
                // the card-number check below is never reached.
                String nullIfLiteralNull = str3 != null ? ValidationUtilsKt.nullIfLiteralNull(str3) : null;
                if (nullIfLiteralNull != null) {
                    ConfirmationFailureViewModel viewModel = confirmationFailureFragment.getViewModel();
                    String str4 = confirmationFailureFragment.getArgs().getPaymentToken();
                    String str5 = confirmationFailureFragment.getArgs().getCardId();
                    // The card id falls back to an empty string when it is null or when
                    // nullIfLiteralNull returns null; for example, cardId null with cardCvv "123"
                    // gives SavedCardTransaction(token, "", "123").
                    if (str5 != null) {
                        str = ValidationUtilsKt.nullIfLiteralNull(str5);
                        if (str == null) {
                            str = "";
                        }
                    } else {
                        str = "";
                    }
                    String str6 = confirmationFailureFragment.getArgs().getCardCvv();
                    if (str6 != null) {
                        str2 = ValidationUtilsKt.nullIfLiteralNull(str6);
                        if (str2 == null) {
                            str2 = "";
                        }
                    }
                    // The payment token is passed exactly as read from the args, without the
                    // empty-string fallback used for the card fields.
                    viewModel.getSavedCardTransactionActor().offer(new SavedCardTransaction(str4, str, str2));
                    return;
                }
                String str7 = confirmationFailureFragment.getArgs().getCardNumber();
                // This is reached only without a usable CVV; a card number then selects a new-card
                // retry built from the card number and card token.
                if ((str7 != null ? ValidationUtilsKt.nullIfLiteralNull(str7) : null) != null) {
                    ConfirmationFailureViewModel viewModel2 = confirmationFailureFragment.getViewModel();
                    String str8 = confirmationFailureFragment.getArgs().getPaymentToken();
                    String str9 = confirmationFailureFragment.getArgs().getCardNumber();
                    if (str9 != null) {
                        str = ValidationUtilsKt.nullIfLiteralNull(str9);
                        if (str == null) {
                            str = "";
                        }
                    } else {
                        str = "";
                    }
                    String str10 = confirmationFailureFragment.getArgs().getCardToken();
                    if (str10 != null) {
                        str2 = ValidationUtilsKt.nullIfLiteralNull(str10);
                        if (str2 == null) {
                            str2 = "";
                        }
                    }
                    viewModel2.getNewCardTransactionActor().offer(new NewCardTransaction(str8, str, str2));
                    return;
                }
                // With neither a CVV nor a card number there is nothing to retry, so the button
                // just leaves the screen.
                FragmentKt.findNavController(confirmationFailureFragment).navigateUp();
                return;
        }
    }
}
