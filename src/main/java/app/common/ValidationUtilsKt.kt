@file:JvmName("ValidationUtilsKt")

package app.common

import android.webkit.URLUtil
import java.util.regex.Pattern

/**
 * "00" then 10 to 19 digits, with nothing else allowed.
 */
private val internationalNumberPattern = Regex("^00[0-9]{10,19}$")
private val phoneNumberPattern = Regex("^[0-9]{8,13}$")
/**
 * First word needs at least 3 letters; later words are split by single spaces.
 */
val namePattern = Regex("\\p{L}{3,}( \\p{L}+\\b)*")
val fourDigitsPattern = Regex("[0-9]{4}")
/**
 * Without DOTALL, text with a line break does not match.
 */
val nonBlankPattern = Regex("^(?=\\s*\\S).*$") // includes emojis
val threeDigitGroupPattern = Regex("(\\d{3})")
val threeDigitsPattern = Regex("[0-9]{3}")
val latinLettersPattern = Regex("[a-zA-Z ]+")
val expiryDatePattern = Regex("[0-9]{2}/[0-9]{2}")
/**
 * The lookahead keeps the last zero: "000" becomes "0", "007" becomes "7".
 */
val leadingZerosPattern = Regex("^0+(?!$)")

val arabicDatePattern: Pattern = Pattern.compile("^\\.*[0-9]{2}\\.*\\s")
val internationalDatePattern: Pattern = Pattern.compile("^[0-9]+-")

/**
 * Only the exact lowercase "null" is mapped.
 */
fun String.nullIfLiteralNull(): String? = if (this == "null") null else this

/**
 * Throws for strings shorter than six characters.
 */
fun String.firstSixChars(): String = this.substring(0, 6)

/**
 * Turns a string into a phone number by adding a space every three digits.
 * A leading "00" of an international number is replaced with "+".
 * @return the formatted number wrapped in left-to-right marks, or an empty string
 * if the input does not look like a phone number.
 */
fun String.formatPhoneNumber(): String {
    return if (!isBlank() && internationalNumberPattern.matches(this)) {
        // The match guarantees "00" is the prefix, so only it is replaced.
        val withPlusPrefix = this.replaceFirst("00", "+")
        // "001234567890" becomes "+123 456 789 0".
        threeDigitGroupPattern.replace(withPlusPrefix, "$0 ").wrapInLtrMarks()
    } else if (!isBlank() && phoneNumberPattern.matches(this)) {
        threeDigitGroupPattern.replace(this, "$0 ").wrapInLtrMarks()
    } else ""
}

/**
 * Wraps the string in left-to-right marks so it keeps its order inside RTL text.
 */
fun String.wrapInLtrMarks() = "\u200E${this}\u200E" // U+200E LEFT-TO-RIGHT MARK

/**
 * Removes leading zeros, keeping a single zero if the string only contains zeros, then trims it.
 * @return version of the input with leading zeros removed.
 */
fun String.stripLeadingZeros(): String = leadingZerosPattern.replaceFirst(this, "").trim()

fun String.isNonBlankText(): Boolean = !this.isBlank() && nonBlankPattern.matches(this)

fun String.isThreeDigits(): Boolean =  !this.isBlank() && threeDigitsPattern.matches(this)

fun String.isValidName(): Boolean = !this.isBlank() && namePattern.matches(this)

fun String.isValidUrl(): Boolean = !this.isBlank() && URLUtil.isValidUrl(this)
