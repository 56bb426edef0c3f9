/*
 * Holds a chosen booking day with an optional duration and time slot, turns it into display and
 * request strings, and carries it between Android components as a Parcelable. Each nullable field
 * is written after a 1 or 0 presence flag, so createFromParcel must read in exactly the order
 * writeToParcel writes.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.synolin.consumer.domain.model.booking.ServiceProviderUserBody
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

data class SelectedAvailableDate(
  val date: LocalDate,
  val duration: Double?,
  val availableTime: AvailableTime?,
) : Parcelable {
  fun formatDate(): String {
    return date.format(DateTimeFormatter.ofPattern("EEE, d MMM"))
  }

  /**
   * The slot's start time is combined in, but the pattern prints only year, month and day, so the
   * result depends on the date alone.
   */
  fun formatAvailabilityDate(): String {
    return LocalDateTime
      .of(date, availableTime?.startTime ?: LocalTime.MIDNIGHT)
      .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
  }

  /**
   * A missing slot or bound falls back to the device's current time instead of failing; a 09:00 to
   * 11:30 slot gives "09:00-11:30".
   */
  fun getTimeRange(): String {
    val startTime: LocalTime = availableTime?.startTime ?: LocalTime.now()
    val endTime: LocalTime = availableTime?.endTime ?: LocalTime.now()

    return "$startTime-$endTime"
  }

  // Keys the selected providers by the booked time range.
  fun buildUserBodyMap(selectedServiceProvidersList: List<ServiceProvider>): Map<String, List<ServiceProviderUserBody>> {
    val rangeKey = getTimeRange()

    // Each provider is reduced to its id, and the whole list sits under one key.
    val body = selectedServiceProvidersList.map {
      ServiceProviderUserBody(sp = it.id)
    }

    return mapOf(Pair(rangeKey, body))
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SelectedAvailableDate> = Creator()
  }

  class Creator : Parcelable.Creator<SelectedAvailableDate> {
    override fun createFromParcel(parcel: Parcel): SelectedAvailableDate {
      // Reads the serialized date, then the duration flag and value, then the flag and the nested
      // AvailableTime.
      return SelectedAvailableDate(
        date = parcel.readSerializable() as LocalDate,
        duration = if (parcel.readInt() == 0) null else parcel.readDouble(),
        availableTime = if (parcel.readInt() != 0) AvailableTime.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<SelectedAvailableDate?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * When a value is null, only the 0 flag is written, and the reader then skips the value read.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(date)
    duration?.let {
      out.writeInt(1)
      out.writeDouble(it)
    } ?: run {
      out.writeInt(0)
    }
    availableTime?.let {
      out.writeInt(1)
      it.writeToParcel(out, flags)
    } ?: run {
      out.writeInt(0)
    }
  }
}
