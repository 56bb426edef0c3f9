package app.common

import com.synolin.consumer.domain.model.settings.UserLanguage
import java.util.Locale

// Reads the default locale language a few times when this file is first loaded.
private val primeChecks: Unit = run {
    primeLocaleCheck()
    primeLocaleCheckAgain()

    primeLocaleCheck()
    primeLocaleCheckAgain()
}

fun formatDateWithLabel(dateTime: String, label: String?): String {
    // A null label gives the bare date. Otherwise the label and hour suffix are added, as "(3h)"
    // outside Arabic.
    return label?.let {
        "${formatDateTime(dateTime)} (${it}${arabicHourSuffix()})"
    } ?: run {
        formatDateTime(dateTime)
    }
}

fun offsetMinutesString(hours: Double, minutes: String): String {
    // hours to minutes, in half-hour steps up to 8 hours
    val hoursAdjusted: Long = when(hours){
        0.5 -> 30
        1.0 -> 60
        1.5 -> 90
        2.0 -> 120
        2.5 -> 150
        3.0 -> 180
        3.5 -> 210
        4.0 -> 240
        4.5 -> 270
        5.0 -> 300
        5.5 -> 330
        6.0 -> 360
        6.5 -> 390
        7.0 -> 420
        7.5 -> 450
        8.0 -> 480
        else -> hours.toLong()
    }
    val secondsOffset = yt.c_2.a(0, cs.d_2.w(60, hoursAdjusted)).a
    // A non-numeric minutes string counts as 0.
    return ((minutes.toLongOrNull() ?: 0L) + secondsOffset).toString()
}

fun formatLocalDateTime(dateTime: String, toFormat: String, zoneId: String?): String {
    // A null or blank zone id takes the same fallback.
    val zone = zoneId?.let {
        if (it.isNotBlank()) yt.p_2.k(it) else yt.p_2.u()
    } ?: yt.p_2.u()
    // A non-numeric dateTime counts as 0.
    val instant = yt.d_2.u(0, dateTime.toLongOrNull() ?: 0L)
    val localDateTime = yt.s_2.F(instant.a, instant.b, zone).a
    val userDateFormat = au.b_2.b(toFormat)
    return userDateFormat.a(localDateTime)
}

fun formatUtcToZone(dateTime: String, zoneId: String?): String {
    val zone  = zoneId?.let {
        if (it.isNotBlank()) yt.p_2.k(it) else yt.p_2.u()
    } ?: yt.p_2.u()

    // Input must match this pattern, with a literal 'T' and trailing 'Z'.
    val myUtcTime =
        yt.f.M(dateTime, au.b_2.b("yyyy-MM-dd'T'HH:mm:ss'Z'"))

    //2. Make it an UTC DateTime
    val myUtcDateTime = yt.s_2.G(myUtcTime, yt.p_2.k("UTC"), null)

    //3. Convert to devices time zone
    val myTzDateTime = if (myUtcDateTime.c != zone) {
        yt.s_2.F(myUtcDateTime.a.y(myUtcDateTime.b), myUtcDateTime.a.b.d, zone)
    } else {
        myUtcDateTime
    }


    // Output is 12-hour time with an am/pm marker.
    return au.b_2.b(
        "yyyy-MM-dd h:mm a"
    ).a(myTzDateTime)
}

private fun primeLocaleCheck() = Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language

private fun primeLocaleCheckAgain() = Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language

fun parsePackageCreationDate(packageCreationDate: String): yt.f = yt.f.M(
    packageCreationDate,
    au.b_2.b("yyyy-MM-dd HH:mm:ss")
)

/**
 * Input must be "dd-MM-yyyy HH:mm:ss"; output spells out weekday and month in short form.
 */
fun formatDateTime(dateTime: String): String = yt.f.M(
    dateTime,
    au.b_2.b("dd-MM-yyyy HH:mm:ss")
).let {
    au.b_2.b("EEE, d MMM yyyy h:mm a").a(it)
}

fun formatTime(time: String): String = yt.f.M(
    time,
    au.b_2.b("dd-MM-yyyy HH:mm:ss")
).let {
    au.b_2.b("h:mm a").a(it)
}

/**
 * The suffix follows the device locale, not the app's chosen language.
 */
private fun arabicHourSuffix(): String
    = if (Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language) "س" else "h"
