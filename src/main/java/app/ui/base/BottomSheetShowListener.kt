/*
 * Makes a bottom sheet dialog open fully expanded when shown. It finds the Material sheet
 * container in the fragment's dialog, sets its behavior to expanded, skips the collapsed state,
 * and copies the fragment's isHideable flag.
 */
package app.ui.base

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R.id as ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(private val fragment: BaseBindingBottomSheetFragment<*>) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // design_bottom_sheet is the id of the Material frame that holds the sheet content, and
        // its behavior controls the sheet's states.
        val bottomSheet1 = fragment.dialog?.findViewById<View>(ViewIds.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet1)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, hiding goes straight from expanded to hidden without stopping at
        // the peek height.
        bottomSheetBehavior.skipCollapsed = true
        // Read on every show, so a subclass value of isHideable applies each time the dialog
        // appears.
        bottomSheetBehavior.isHideable = fragment.isHideable
    }
}
