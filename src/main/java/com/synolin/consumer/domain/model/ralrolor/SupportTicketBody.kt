/*
 * Holds a support ticket's fields, mapped from JSON keys by Moshi through @Json, and flattens them
 * into an Android Parcel. writeToParcel and CREATOR.createFromParcel must visit the fields in the
 * same order, with the nested custom fields last.
 */
package com.synolin.consumer.domain.model.ralrolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SupportTicketBody(

    @Json(name = "id")
    val id: Long?,

    @Json(name = "subject")
    val subject: String?,

    @Json(name = "description_text")
    val descriptionText: String?,

    @Json(name = "status")
    val status: Int?,

    @Json(name = "created_at")
    val createdAt: String?,

    @Json(name = "updated_at")
    val updatedAt: String?,

    @Json(name = "custom_fields")
    val customFields: CustomFields

) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A lone 0 marks a null id; otherwise a 1 is followed by the Long, so id 42 writes 1
            // then 42 and the reader knows whether to read a value.
            if(id==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(id)
            }
            writeString(subject)
            writeString(descriptionText)
            if(status==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(status)
            }
            writeString(createdAt)
            writeString(updatedAt)
            // The nested fields come last and are read back through CustomFields.CREATOR after the
            // six scalar fields, so both sides must agree on that position.
            customFields.writeToParcel(this,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportTicketBody> {
        override fun createFromParcel(parcel: Parcel): SupportTicketBody {
            return SupportTicketBody(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                CustomFields.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SupportTicketBody?> {
            return arrayOfNulls(size)
        }
    }
}
