// Stand-in for the card payment gateway SDK's card checks (see CheckoutAPIClient.kt): a number is
// valid with 13 to 19 digits and a good Luhn check digit.
package com.garvatro.android_sdk.Utils

object CardUtils {
    @JvmStatic
    fun isValidCard(number: String): Boolean = number.length in 13..19 && number.all(Char::isDigit) &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { it / 10 + it % 10 } else d } }
            .sum() % 10 == 0
}
