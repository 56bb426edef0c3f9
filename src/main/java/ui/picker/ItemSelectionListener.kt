/*
 * Reports either the id of a picked item, or a cancelled dialog.
 */
package ui.picker

interface ItemSelectionListener {
    fun onItemSelected(selectedItemId: Long)
    fun onDialogCancelled()
}
