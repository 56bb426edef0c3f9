package ui.viewstate

import android.os.Parcelable

/**
 * View state of a view should contain all the related data
 * of the associated view needed to fully represent the view
 * and handle its state.
 *
 * Implementors of the interface could use DataClasses for example.
 * As the view state is saved and restored together with the view,
 * this interface extends [Parcelable] contract.
 */
interface ViewState: Parcelable
