package ui.viewstate

import android.os.Parcel
import android.os.Parcelable

/**
 * Internal class to abstract out the implementation details of
 * the saved state of the base view and avoid boilerplate code.
 * This class is used, internally to the base abstract classes to
 * hold the [Parcelable] reference that represents the state of the
 * view, in order to restore it when needed.
 * @param superState android view parcelable (super state).
 * @param viewState superclass view state.
 */
internal class SavedState(
    @JvmField val superState: Parcelable?,
    @JvmField val viewState: ViewState?
) : Parcelable {

    /**
     * Write the state of the [SavedState] to a [Parcel].
     * This includes both the super state and the view state.
     * @param out onto which write the [SavedState] state.
     * @param flags additional flags about how the object should be written. May be 0 or #PARCELABLE_WRITE_RETURN_VALUE
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match createFromParcel: super state first, then view state.
        out.writeParcelable(superState, flags)
        out.writeParcelable(viewState, flags)
    }

    /**
     * Describe the kinds of special objects contained in the marshalled representation of this Parcelable's instance.
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    override fun describeContents(): Int {
        // Zero means no file descriptors are marked as contained.
        return 0
    }

    class SavedStateCreator : Parcelable.Creator<SavedState> {
        /**
         * Both nested values are resolved with SavedState's own class loader. The second value is
         * cast to ViewState, so anything else written there fails on restore.
         */
        override fun createFromParcel(parcel: Parcel) = SavedState(
            parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader),
            parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader) as ViewState?
        )

        override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelable contract extension.
     */
    companion object {

        /**
         * Parcelable contract implementation
         */
        @JvmField val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
    }

}
