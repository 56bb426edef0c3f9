/*
 * Style that only passes a background color to its base class.
 */
package app.ui.styles

import com.google.gson.internal.d_2

class ImageStyle(backgroundColor: String) : d_2(backgroundColor) {

    override fun toString(): String {
        return "ImageStyle(backgroundColor='$a')"
    }
}
