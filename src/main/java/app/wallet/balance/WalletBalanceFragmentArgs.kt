/*
 * Rebuilds the wallet balance screen's navigation arguments from a Bundle. amount and currency are
 * optional and come back null when their key is absent, while hasUserCards is required.
 */
package app.wallet.balance

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletBalanceFragmentArgs(
  val amount: String?,
  val currency: String?,
  val hasUserCards: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
	fun fromBundle(bundle: Bundle): WalletBalanceFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents with this
      // class's loader.
      bundle.setClassLoader(WalletBalanceFragmentArgs::class.java.classLoader)
      val __amount : String?
      if (bundle.containsKey("amount")) {
        __amount = bundle.getString("amount")
      } else {
        __amount = null
      }
      val __currency : String?
      if (bundle.containsKey("currency")) {
        __currency = bundle.getString("currency")
      } else {
        __currency = null
      }
      val __hasUserCards : Boolean
      if (bundle.containsKey("hasUserCards")) {
        __hasUserCards = bundle.getBoolean("hasUserCards")
      } else {
        // hasUserCards has no default, so a bundle without it fails here instead of yielding
        // false.
        throw IllegalArgumentException(
            "Required argument \"hasUserCards\" is missing and does not have an android:defaultValue")
      }
      return WalletBalanceFragmentArgs(__amount, __currency, __hasUserCards)
    }
  }
}
