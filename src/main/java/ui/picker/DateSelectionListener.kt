/*
 * Reports either a picked year, month and day, or a cancelled dialog.
 */
package ui.picker

interface DateSelectionListener {
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)
    fun onDateDialogCancelled()
}
