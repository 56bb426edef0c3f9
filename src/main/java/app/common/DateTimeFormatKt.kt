/*
 * Converts date-time strings between server formats and display text using ThreeTen types. The
 * parsers throw when the input does not match their pattern, while the epoch and offset helpers
 * treat non-numeric input as 0. A null or blank zone means the device's default zone, and day and
 * month names follow the default locale.
 */
package app.common

import com.synolin.consumer.domain.model.settings.UserLanguage
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

// Reads the default locale language a few times when this file is first loaded.
private val primeChecks: Unit = run {
    primeLocaleCheck()
    primeLocaleCheckAgain()

    primeLocaleCheck()
    primeLocaleCheckAgain()
}

fun formatDateWithLabel(dateTime: String, label: String?): String {
    // With label "3" the result is the formatted date followed by "(3h)", or by the Arabic hour
    // letter instead of h when the device language is Arabic. A null label gives the date alone.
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
        else -> (hours * 60).toLong()
    }
    // Hours 1.5 gives 90 minutes, which is 5400 seconds, so minutes "100" returns "5500". The
    // offset is added in seconds to the parsed value.
    val secondsOffset = Duration.ofMinutes(hoursAdjusted).seconds
    return ((minutes.toLongOrNull() ?: 0L) + secondsOffset).toString()
}

fun formatLocalDateTime(dateTime: String, toFormat: String, zoneId: String?): String {
    val zone = zoneId?.let {
        if (it.isNotBlank()) ZoneId.of(it) else ZoneId.systemDefault()
    } ?: ZoneId.systemDefault()
    // dateTime is read as epoch seconds, so "0" formats the epoch start in the chosen zone.
    val instant = Instant.ofEpochSecond(dateTime.toLongOrNull() ?: 0L)
    val localDateTime = ZonedDateTime.ofInstant(instant, zone).toLocalDateTime()
    val userDateFormat = DateTimeFormatter.ofPattern(toFormat)
    return userDateFormat.format(localDateTime)
}

fun formatUtcToZone(dateTime: String, zoneId: String?): String {
    val zone  = zoneId?.let {
        if (it.isNotBlank()) ZoneId.of(it) else ZoneId.systemDefault()
    } ?: ZoneId.systemDefault()

    // The input must end in a literal Z, which the parser skips; step 2 then attaches UTC. For
    // example, 12:30 shown in a zone two hours ahead prints as 2:30 PM.
    val myUtcTime =
        LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))

    //2. Make it an UTC DateTime
    val myUtcDateTime = ZonedDateTime.ofLocal(myUtcTime, ZoneId.of("UTC"), null)

    //3. Convert to devices time zone
    val myTzDateTime = myUtcDateTime.withZoneSameInstant(zone)


    return DateTimeFormatter.ofPattern(
        "yyyy-MM-dd h:mm a"
    ).format(myTzDateTime)
}

private fun primeLocaleCheck() = Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language

private fun primeLocaleCheckAgain() = Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language

fun parsePackageCreationDate(packageCreationDate: String): LocalDateTime = LocalDateTime.parse(
    packageCreationDate,
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
)

fun formatDateTime(dateTime: String): String = LocalDateTime.parse(
    dateTime,
    DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
).let {
    DateTimeFormatter.ofPattern("EEE, d MMM yyyy h:mm a").format(it)
}

fun formatTime(time: String): String = LocalDateTime.parse(
    time,
    DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
).let {
    DateTimeFormatter.ofPattern("h:mm a").format(it)
}

fun arabicHourSuffix(): String
    = if (Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language) "س" else "h"
