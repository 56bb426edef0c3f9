/*
 * Holds a ticket parsed from JSON by Moshi, reports whether it is closed, turns it into a
 * SupportTicketCommentData, and writes itself to an Android Parcel. The parcel order is the id
 * flag and value, subject, description, status, the source flag and value, both timestamps, then
 * visit number, and CREATOR reads them back in that same order.
 */
package com.synolin.consumer.domain.model.ralrolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SupportTicketData(

    @Json(name = "id")
    val id: Long?,

    @Json(name = "subject")
    val subject: String?,

    @Json(name = "description_text")
    private val descriptionText: String?,

    @Json(name = "status")
    private val status: String?,

    @Json(name = "source")
    val source: Int?,

    @Json(name = "created_at")
    val createdAt: String?,

    @Json(name = "updated_at")
    private val updatedAt: String?,

    @Json(name = "visit_number")
    val visitNumber: String?

) : Parcelable {

    /**
     * Checks whether support ticket is closed or not
     */
    val isClosed
        get() = status == "Closed"

    /**
     * Turns the ticket into a comment, using the subject when there is no description
     */
    fun toCommentData() = SupportTicketCommentData(
            id,
            if (descriptionText.isNullOrEmpty()) subject else descriptionText,
        0L,
        createdAt,
        updatedAt
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if(id==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(id)
            }
            writeString(subject)
            writeString(descriptionText)
            // Status is a String here and goes straight through writeString, so isClosed still
            // compares it with "Closed" after the object is rebuilt from the parcel.
            writeString(status)
            if(source==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(source)
            }
            writeString(createdAt)
            writeString(updatedAt)
            writeString(visitNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportTicketData> {
        override fun createFromParcel(parcel: Parcel): SupportTicketData {
            // Each argument is read in the order writeToParcel wrote it, and swapping two reads
            // would shift every later field. For example, a source flag of 1 makes the next
            // readInt the source value.
            return SupportTicketData(
                parcel.readInt().let { if (it == 0) null else parcel.readLong()},
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt()},
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SupportTicketData?> {
            return arrayOfNulls(size)
        }
    }
}
