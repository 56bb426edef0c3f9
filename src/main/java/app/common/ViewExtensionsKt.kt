/*
 * Holds top-level extension helpers shared across screens: visibility, margins and padding,
 * keyboard control, input validation and formatting, navigation hosts, locale switching, plural
 * and time text, and values derived from bookings. The text watchers use extractDigits,
 * formatWithSeparator and isFormatted to reformat input, and applyValidation and showFirstError to
 * set errors. show and hide back setVisibleIf and setVisible, and createNavOptions backs
 * navigateWithOptions. bottomNavTag names the hosts that showNavGraphs places in
 * hostFragmentContainer, the same container findOrCreateNavHost uses. withLocale changes the
 * process default locale, which getLocalizedText later reads.
 */
@file:JvmName("ViewExtensionsKt")

package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.processphoenix.ProcessPhoenix
import com.squareup.picasso.Picasso
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.calendar.CalendarEvent
import com.synolin.consumer.domain.model.config.LocalizedConfig
import com.synolin.consumer.domain.model.settings.UserLanguage
import app.connectivity.PriceFormatter.pickLocalized
import app.ui.base.Resource
import ui.booking.state.DateSelectionState
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

// Relaunches the app's default activity in a fresh process through ProcessPhoenix.
fun restartApp(context: Context) {
    val packageName = context.packageName
    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        ?: throw IllegalStateException(
            "Unable to determine default activity for $packageName. Does an activity specify the DEFAULT category in its intent filter?"
        )
    // NEW_TASK with CLEAR_TASK makes the relaunched activity start a fresh task instead of
    // stacking on the old one.
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    val restartIntent = Intent(context, ProcessPhoenix::class.java)
    restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The restart activity reads the intents to launch and the current process id from these two
    // extras.
    restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", arrayListOf(launchIntent))
    restartIntent.putExtra("phoenix_main_process_pid", android.os.Process.myPid())
    context.startActivity(restartIntent)
}

fun ViewGroup.setBackgroundColorRes(@ColorRes color: Int) =
    setBackgroundColor(ContextCompat.getColor(context, color))

fun View.setBackgroundDrawableRes(@DrawableRes drawable: Int) {
    background = ContextCompat.getDrawable(context, drawable)
}


fun View.setMargins(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null
) {
    // This cast throws ClassCastException unless the view's parent gives it ConstraintLayout
    // params.
    val params = layoutParams as ConstraintLayout.LayoutParams

    // Each null argument keeps the current margin, and the bottom margin is always kept. For
    // example, setMargins(top = someDimen) changes only the top margin. Start and end fall back to
    // leftMargin and rightMargin.
    val newStart = start?.let { context.resources.getDimensionPixelOffset(it) }
        ?: (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0

    val newTop = top?.let { context.resources.getDimensionPixelOffset(it) }
        ?: (layoutParams as? MarginLayoutParams)?.topMargin ?: 0

    val newEnd = end?.let { context.resources.getDimensionPixelOffset(it) }
        ?: (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0

    val bottom = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0

    params.setMargins(newStart, newTop, newEnd, bottom)
    // Reassigning layoutParams makes the view request a new layout, so the changed margins take
    // effect.
    layoutParams = params
}

fun View.setPaddingPx(
    @DimenRes top: Int? = null,
    @DimenRes bottom: Int? = null
) {
    // A null argument keeps the current padding on that side, and left and right padding are
    // always kept.
    setPadding(
        paddingLeft,
        top?.let { context.resources.getDimensionPixelOffset(it) } ?: paddingTop,
        paddingRight,
        bottom?.let { context.resources.getDimensionPixelOffset(it) } ?: paddingBottom
    )
}

/**
 * hide uses GONE, so a hidden view also gives up its layout space.
 */
infix fun View.setVisibleIf(visible: Boolean) = if (visible) show() else hide()

/** Shows or hides every one of the views together. */
fun setVisible(visible: Boolean, vararg views: View) = views.forEach { it.setVisibleIf(visible) }

/** Enables or disables every one of the views together. */
fun enableIf(enabled: Boolean, vararg views: View) = views.forEach { it.isEnabled = enabled }

fun TextInputEditText.showKeyboard() {
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as android.view.inputmethod.InputMethodManager
    imm.showSoftInput(this, 0)
}

/**
 * Appends an asterisk each time it is called, so a second call gives "**".
 */
fun TextInputLayout.markRequired() { hint = "$hint*" }

fun FutureBookingData.createCalendarEvent(
    context: Context,
    isSingleVisitOrFinalizedVisit: Boolean
): CalendarEvent {
    // For a single or finalized visit the id is visitId, otherwise effectiveJobId; it is "0" when
    // the chosen value is null. The end time comes from offsetMinutesString applied to visitCode
    // and visitReference.
    return CalendarEvent(
        originalId = (if (isSingleVisitOrFinalizedVisit) visit?.visitId
        else effectiveJobId) ?: "0",
        title = context.getString(R.string.calendar_event_title,
            this.getBookingTitle(context)),
        description = context.getString(R.string.calendar_event_description,
            this.effectiveJobId),
        startTime = visitReference.toLong(),
        endTime = offsetMinutesString(visitCode.toDouble(), visitReference).toLong(),
        eventLocation = address?.addressName ?: "",
        isWeekly = this.visitType == VisitType.RECURRING && !isSingleVisitOrFinalizedVisit
    )
}

/**
 * Entries that are not numbers become 0, so ["5", "x"] gives [5, 0].
 */
fun List<String>.toLongList(): ArrayList<Long> =
    ArrayList(this.map { it.toLongOrNull() ?: 0L })

fun TextInputEditText.bindValidation(
    layout: TextInputLayout, message: String?,
    validator: (String) -> Boolean
) {
    // Validates once immediately so a current error shows before any typing, then the watcher
    // re-validates on each edit.
    applyValidation(layout, message, validator)
    addTextChangedListener(ValidationWatcher(this, layout, message, validator))
}

fun EditText.showFirstError(layout: TextInputLayout, validators: List<DateSelectionState>) {
    layout.setErrorEnabled(false)
    // The first validator whose onSelected returns false supplies the label. If all pass, error is
    // null and the error state stays disabled.
    layout.error = validators.firstOrNull { !it.onSelected(text.toString()) }?.label
    layout.isErrorEnabled = layout.error != null
}

fun EditText.applyValidation(
    layout: TextInputLayout, message: String?,
    validator: (String) -> Boolean
) {
    // Clears any earlier error before re-evaluating. validator runs twice, once for the enabled
    // state and once for the message.
    layout.error = null
    layout.isErrorEnabled = false
    layout.isErrorEnabled = !validator(text.toString())
    layout.error = if (validator(text.toString())) null else message
}

fun View.show(){visibility = View.VISIBLE}

/**
 * Copies the filled characters and appends the separator after every spacing-th slot except the
 * last. For example, 16 slots holding "1234567812345678" with spacing 4 give "1234 5678 1234
 * 5678".
 */
fun CharArray.formatWithSeparator(spacing: Int, separator: Char): String =
    buildString {
        this@formatWithSeparator.forEachIndexed { i, c ->
            if (c != 0.toChar()) {
                append(c)
                // size is the array's capacity, not the count of digits typed. So "1234" in a
                // 16-slot array becomes "1234 " with a trailing space, and a full last group gets
                // none.
                if (i > 0 && i < size - 1 && (i + 1) % spacing == 0) append(separator)
            }
        }
    }

fun Editable.extractDigits(maxLen: Int): CharArray {
    val digits = CharArray(maxLen)
    var j = 0
    var i = 0
    while (i < length && j < maxLen) {
        if (this[i].isDigit()) digits[j++] = this[i]
        i++
    }
    return digits
}

// True when the text fits and holds the separator at every spacing-th position and digits elsewhere.
fun Editable.isFormatted(maxLength: Int, spacing: Int, separator: Char): Boolean =
    length <= maxLength &&
            indices.fold(true) { acc, i ->
                acc && (if (i > 0 && (i + 1) % spacing == 0) separator == get(i) else get(i).isDigit())
            }

fun Context.hasPermissions(list: Array<String>): Boolean {
    return EasyPermissions.hasPermissions(this, *list)
}

fun List<*>?.containsAnyCommon(otherList: List<*>?): Boolean {
    // A null list on either side gives false. Otherwise it checks each element of otherList
    // against this list until one is found.
    this ?: return false
    otherList ?: return false
    otherList.forEach { if (this.contains(it)) return true }
    return false
}

fun TextInputEditText.applyLegacyPadding() {
    // The extra padding applies only on API 21 and lower.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
        val topPadding = resources.getDimension(R.dimen.fix_padding_top_edit_text).toInt()
        val bottomPadding = resources.getDimension(R.dimen.fix_padding_bottom_edit_text).toInt()
        setPadding(paddingStart, topPadding, paddingEnd, bottomPadding)
    }
}

fun LocalizedConfig.getLocalizedText(): String {
    // The Arabic text is picked only when the default locale's language equals the Arabic code;
    // every other language gets the English text.
    return if (Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language) arConfig
    else enConfig
}

/**
 * Keys each bottom-navigation host by its index, for example "bottomNavigation#2".
 */
fun bottomNavTag(id: Int) = "bottomNavigation#$id"

/**
 * Returns the resource's message, or default when the message is null.
 */
fun Resource<*>.valueOrDefault(default: String) = message ?: default

fun createNavOptions(@IdRes popUpTo: Int?): NavOptions = NavOptions.Builder()
    .setEnterAnim(R.anim.fade_in)
    .setExitAnim(R.anim.fade_out)
    .setPopEnterAnim(R.anim.fade_in)
    .setPopExitAnim(R.anim.fade_out)
    .apply { popUpTo?.let { setPopUpTo(it, true) } }
    .build()

fun Context.withLocale(language: String): Context {
    val locale = Locale(language)
    // This also changes the process-wide default locale, which getLocalizedText and formatting
    // later read.
    Locale.setDefault(locale)

    val newConfig = Configuration(resources.configuration)
    newConfig.setLocale(locale)

    return createConfigurationContext(newConfig)
}

fun Context.getHoursText(hours: Double, vararg args: String): String {
    val mutableArgs = args.toMutableList()
    // Whole values drop the decimal and others keep one place: 2.0 gives "2" and 1.5 gives "1.5".
    // "%.1f" uses the default locale.
    val formattedHours = if (hours % 1 == 0.0) hours.toInt().toString() else "%.1f".format(hours)
    mutableArgs.add(0, formattedHours)

    // Only exactly 1.0 picks quantity 1. Any other value, including 0 and 1.5, is treated as
    // quantity 2.
    val pluralsQuantity = if (hours == 1.0) 1 else 2

    val plural = this.resources.getQuantityString(
        R.plurals.package_hours_plural, pluralsQuantity, *mutableArgs.toTypedArray()
    )

    // The plural string is formatted a second time, with the hours as its only argument.
    return plural.format(formattedHours)
}

fun Context.getQuantityText(number: Int, @PluralsRes id: Int, vararg args: String): String {
    val mutableArgs = args.toMutableList()
    mutableArgs.add(0, number.toString())
    // number serves both as the plural quantity and as the first format argument, ahead of args.
    return resources.getQuantityString(id, number, *mutableArgs.toTypedArray())
}

/**
 * Zero-pads the hour and drops the minutes, so 9:45 gives "09:00" and 14:30 gives "14:00".
 */
fun LocalTime.formatHour(): String {
    val formattedStartHour = if (hour < 10) {
        "0$hour"
    } else {
        hour.toString()
    }
    return "$formattedStartHour:00"
}

/**
 * A package booking takes its package name through pickLocalized; any other booking takes its
 * visit-type label.
 */
fun FutureBookingData.getBookingTitle(context: Context) = if (packageDetails != null) {
    pickLocalized(packageDetails?.packageName, packageDetails?.packageNameArabic)
} else {
    visitType.visitTypeLabel(context)
}

fun FutureBookingData.getTotalPrice(): String {
    val checkDaysPrice = this.contractDetails?.price ?: ""
    val checkOccurrences:String = this.packageDaysDetails?.occurrences ?: ""

    // When both strings parse as numbers, the total is occurrences × price, truncated. For
    // example, "3" × "150.5" gives 451. Otherwise it falls back to the package's totalPrice, and
    // returns "" when that is null too.
    val price = if (checkDaysPrice.toDoubleOrNull() != null && checkOccurrences.toDoubleOrNull() != null) {
        (checkOccurrences.toDouble() * checkDaysPrice.toDouble()).toInt()
    } else {
        packageDetails?.totalPrice?.toInt()
    }

    return price?.toString() ?: ""
}

fun AppCompatEditText.getTrimmedText(): String {
    // A null text counts as empty, so the result is never null.
    val text = this.text ?: ""
    return text.toString().trim()
}

fun LocalTime.formatTimeWithPeriod(): String =
    DateTimeFormatter.ofPattern("h:mm a").format(this)

fun View.hide() {visibility = View.GONE}

/** Loads the image at url into this view, through Picasso. */
fun ImageView.loadImage(url: String?) {
    // A blank url is turned into null, since Picasso refuses an empty path but accepts null as a
    // request with no image.
    Picasso.get().load(url?.ifBlank { null }).into(this)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun NavController.navigateWithOptions(uri: Uri, @IdRes untilDestinationId: Int?) {
    navigate(uri, createNavOptions(untilDestinationId))
}

@SuppressLint("CommitTransaction")
fun FragmentManager.findOrCreateNavHost(tag: String, graph: Int): NavHostFragment {
    // Reuses a fragment already added under this tag. The cast throws if that tag holds a fragment
    // of another type.
    findFragmentByTag(tag)?.let { return it as NavHostFragment }

    val fragment = NavHostFragment.create(graph)
    beginTransaction()
        .add(R.id.hostFragmentContainer, fragment, tag)
        .commitNow()
    return fragment
}

fun TextInputEditText.setOnEditorActionCallback(action: () -> Unit) {
    setOnEditorActionListener { _, _, _ ->
        action()
        // Returning true consumes every editor action, whatever its action id.
        true
    }
}

fun TextInputEditText.setOnTouchCallback(onClicked: (EditText) -> Unit) {
    setOnTouchListener(EndDrawableClickListener(this, onClicked))
}

fun TextInputEditText.setOnFocusChangedCallback(
    action: () -> Unit
) {
    setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) action()
    }
}

@SuppressLint("CommitTransaction")
fun List<Int>.showNavGraphs(manager: FragmentManager, parentGraph: Int) {
    // parentGraph is compared with the list index, not a graph id. Every other index gets its host
    // rebuilt. For example, with three graphs and parentGraph 0, indexes 1 and 2 are rebuilt.
    forEachIndexed { idx, graphId ->
        if (idx != parentGraph) {
            val tag = bottomNavTag(idx)
            // A fresh host is created even when one exists under the tag; the old one is removed
            // in the same transaction.
            val fragment = NavHostFragment.create(graphId)
            val existingFragment = manager.findFragmentByTag(tag) as NavHostFragment?
            val transaction = manager.beginTransaction()

            existingFragment?.let { transaction.remove(it) }

            transaction
                .add(R.id.hostFragmentContainer, fragment, tag)
                .detach(fragment)
                .commitNow()
        }
    }
}
