/*
 * Snapshot of the provider screen's count, full list and selection that can travel through an
 * Android Parcel. writeToParcel and createFromParcel share one layout, taking the fields in
 * declaration order. Each field starts with an int flag, 0 for null or 1 for present. After the
 * flag comes the Int itself, or a list size followed by each provider written by its own
 * writeToParcel.
 */
package app.booking.sp

import android.os.Parcel
import android.os.Parcelable
import com.synolin.consumer.booking.model.ServiceProvider
import ui.viewstate.ViewState
import java.util.ArrayList

data class ServiceProvidersViewState(
    val serviceProvidersNumber: Int?,
    val allServiceProviders: List<ServiceProvider>?,
    val selectedServiceProviders: List<ServiceProvider>?,
) : ViewState {

    /**
     * Android finds the creator through the static CREATOR field that this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<ServiceProvidersViewState> {
        override fun createFromParcel(parcel: Parcel): ServiceProvidersViewState {
            // Reads must mirror the write order exactly; e.g. count 2, no full list and selection
            // [A] read as 1, 2, 0, 1, 1, then A.
            val tempServiceProvidersNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val tempAllServiceProv = if (parcel.readInt() == 0) null else
                parcel.readInt().let { size ->
                    ArrayList<ServiceProvider>(size).apply {
                        for (i in 0 until size) {
                            add(ServiceProvider.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            val tempSelectedServiceProv = if (parcel.readInt() == 0) null else
                parcel.readInt().let { size ->
                    ArrayList<ServiceProvider>(size).apply {
                        for (i in 0 until size) {
                            add(ServiceProvider.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            return ServiceProvidersViewState(
                tempServiceProvidersNumber,
                tempAllServiceProv,
                tempSelectedServiceProv
            )
        }

        override fun newArray(size: Int): Array<ServiceProvidersViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // 0 reports no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (serviceProvidersNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceProvidersNumber)
        }
        if (allServiceProviders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allServiceProviders.size)
            allServiceProviders.forEach { it.writeToParcel(parcel, flags) }
        }
        if (selectedServiceProviders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedServiceProviders.size)
            selectedServiceProviders.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
