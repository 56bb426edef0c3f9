/*
 * Style that passes backgroundColor to its base and adds a font size.
 */
package app.ui.styles

import com.google.gson.internal.d_2

class ButtonStyle(
    backgroundColor: String,
    val fontSize: Int
) : d_2(backgroundColor) {

    override fun toString(): String {
        return "ButtonStyle(fontSize=$fontSize, backgroundColor=$a)"
    }
}
