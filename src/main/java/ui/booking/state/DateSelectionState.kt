/*
 * Holds a label and a callback that takes a String and returns a Boolean.
 */
package ui.booking.state

class DateSelectionState(
    val label: String,
    val onSelected: (String) -> Boolean
) {
}
