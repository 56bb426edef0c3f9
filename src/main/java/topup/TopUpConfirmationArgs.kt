package topup

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe-Args output for the top-up success screen (profile graph's topUpConfirmationSuccessFragment). */
data class TopUpConfirmationArgs(val amount: String? = null, val currency: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TopUpConfirmationArgs(bundle.getString("amount"), bundle.getString("currency"))
    }
}
