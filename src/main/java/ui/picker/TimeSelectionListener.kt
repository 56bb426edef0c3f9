/*
 * Reports either a picked hour and minute, or a cancelled dialog.
 */
package ui.picker

interface TimeSelectionListener {
    fun onTimeSelected(hour: Int, minute: Int)
    fun onTimeDialogCancelled()
}
