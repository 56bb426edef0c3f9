// Stand-in for androidx.emoji's EmojiAppCompatTextView (androidx.emoji is not served; the app sets up
// EmojiCompat through androidx.emoji2): the type app.ui.binding.ListBinding names for its emoji text.
package androidx.emoji.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class EmojiAppCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
