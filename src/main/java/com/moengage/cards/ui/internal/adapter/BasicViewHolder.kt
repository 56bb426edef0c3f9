/*
 * Binds one card to a view that can show an image, header, message, call-to-action button, pin
 * mark, unclicked mark and time. onBind first hides every optional view. It then walks the first
 * container's widgets and sends each one, by its type and format pair, to the image, header,
 * message or button setup. After that it sets the pin and unclicked marks, the tap and long-press
 * handlers, an optional background color and the time text. Taps on the card or the button hide
 * the unclicked mark and pass the actions to a new ActionHandler, and a long press offers to
 * delete the card through the list adapter.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.synolin.consumer.R
import com.moengage.cards.ui.widgets.MoEUnClickedIndicator
import cardmodel.BasicPayload
import th.Card
import uj.StringUtils
import cardholder.CardHolderBase
import adapters.CardListAdapter
import yi.Logger
import cardsui.ActionHandler
import cardsui.AsyncImageLoader
import cardsui.DateUtils
import sdk.ImageSize
import app.model.SdkInstance

/**
 * sdkInstance supplies the logger, the remote card config used for the image placeholder, and the
 * context for every ActionHandler this holder creates.
 */
@Keep
internal class BasicViewHolder(private val view: View, private val sdkInstance: SdkInstance) :
    CardHolderBase(view) {
    private val tag = "CardsUI_1.2.1_BasicViewHolder"

    /**
     * Each view is looked up once, at construction. The layout must hold all seven ids, or
     * assigning a missing view to these non-null fields fails.
     */
    private val image: ImageView = view.findViewById(R.id.imageView)
    private val header: TextView = view.findViewById(R.id.header)
    private val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(R.id.unClickedIndicator)
    private val message: TextView = view.findViewById(R.id.message)
    private val time: TextView = view.findViewById(R.id.time)
    private val ctaButton: Button = view.findViewById(R.id.ctaButton)
    private val pinIndicator: ImageView = view.findViewById(R.id.pin)

    /**
     * The image is a square sized from the device width minus 8dp on each side. Example: a
     * 1080px-wide screen at density 2.625 gives 21px of padding and a width of 1038, so the side
     * is 173px in portrait and 103px on a tablet or in landscape (integer division).
     */
    private fun getImageViewDimensions(context: Context): ImageSize {
        val deviceDimensions = StringUtils.getDeviceDimensions(context)
        val devicePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()

        // width leaves out an 8dp padding on both sides.
        val width = deviceDimensions.width - 2 * devicePadding
        val imageViewSize: ImageSize

        sdkInstance.logger.log {
            "$tag getImageViewDimensions() : Device Dimension: $deviceDimensions"
        }

        // moeIsLand is read as a boolean resource, so the branch taken follows whichever resource
        // qualifier the system picks for the current configuration.
        if (StringUtils.isTablet(context) || context.resources.getBoolean(
                R.bool.moeIsLand
            )
        ) {
            // device is in landscape mode or is a tablet
            sdkInstance.logger.log {
                " getImageViewDimensions() : Device is either in landscape mode or it is a tablet.$tag"
            }

            // Picking 1/10th of allotted space for a square.
            val side = width / 10
            imageViewSize = ImageSize(side, side)

            sdkInstance.logger.log {
                "$tag getImageViewDimensions() : ImageView Demension: $imageViewSize"
            }
        } else {
            // device is held in portrait mode
            sdkInstance.logger.log {
                " getImageViewDimensions() : Device is in portrait mode.$tag"
            }

            // Picking 1/6th of allotted space for a square.
            val side = width / 6
            imageViewSize = ImageSize(side, side)

            sdkInstance.logger.log {
                "$tag getImageViewDimensions() : ImageView Dimension: $imageViewSize"
            }
        }
        return imageViewSize
    }

    /**
     * onBind calls this before it reads any widget. Views that an earlier card made visible on
     * this holder are hidden again unless the new card has the matching widget. The background is
     * reset too, because onBind sets it only when the template gives a color.
     */
    private fun resetDefaultState(context: Context) {
        image.visibility = View.GONE
        unClickedIndicator.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        message.visibility = View.GONE

        view.setBackgroundColor(context.resources.getColor(R.color.moe_card_background_color))
    }

    private fun setUpImage(activity: Activity, payload: BasicPayload) {
        val imageSize = getImageViewDimensions(activity)
        // An empty value leaves the image hidden, as resetDefaultState left it.
        if (payload.value.isEmpty()) {
            return
        }
        image.layoutParams.height = imageSize.height
        image.layoutParams.width = imageSize.width
        image.visibility = View.VISIBLE

        var placeHolder = sdkInstance.remoteConfig.cardConfig.placeholder
        // A configured placeholder of -1 or less counts as unset, and the bundled drawable is
        // used.
        if (placeHolder <= -1) {
            placeHolder = R.drawable.moe_card_placeholder
        }

        if (StringUtils.isGif(payload.value)) {
            // GIFs are loaded only when every class in gifClassNames can be loaded
            var isGifSupported = false
            // Only the first two entries of gifClassNames are checked. If loading either one
            // throws, a catch leaves isGifSupported false, and the image goes to the ordinary
            // center-cropped load below.
            try {
                val classLoader = Any().javaClass.classLoader
                var index = 0
                while (true) {
                    if (index >= 2) {
                        isGifSupported = true
                        break
                    }
                    val className = StringUtils.gifClassNames[index]
                    index++
                    if (Class.forName(className, false, classLoader) == null) {
                        break
                    }
                }
            } catch (e: Exception) {
                Logger.print { "setUpImage() : GIF support check failed." }
            } catch (t: Throwable) {
                Logger.print { "setUpImage() : GIF support check failed with an error." }
            }
            if (isGifSupported) {
                Glide
                    .with(activity)
                    .asGif()
                    .load(payload.value)
                    .placeholder(placeHolder)
                    .into(image)
                return
            }
        }
        // Non-GIF images, and GIFs whose support check failed, are center-cropped into the square
        // computed above.
        Glide
            .with(activity)
            .load(payload.value)
            .optionalCenterCrop()
            .placeholder(placeHolder)
            .into(image)
    }

    private fun setupCta(widget: BasicPayload, activity: Activity, card: Card) {
        // An empty label keeps the button hidden from resetDefaultState, and no click listener is
        // attached.
        if (widget.value.isEmpty()) {
            sdkInstance.logger.log {
                " setupCta() : Widget text missing will not show widget.$tag"
            }
            return
        }
        ctaButton.text = HtmlCompat.fromHtml(widget.value, HtmlCompat.FROM_HTML_MODE_COMPACT)
        ctaButton.visibility = View.VISIBLE
        // Each bind replaces the listener left by the card previously bound to this holder. The
        // tap hides the unclicked mark at once, without waiting for a rebind.
        ctaButton.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            ActionHandler(sdkInstance).performActions(
                activity,
                widget.actions,
                card,
                widget.type
            )
        }
    }

    /**
     * Returns the view this holder was created with.
     */
    override fun getView(): View {
        return view
    }

    override fun onBind(
        activity: Activity,
        card: Card,
        imageLoader: AsyncImageLoader,
        position: Int,
        cardListAdapter: CardListAdapter
    ) {
        resetDefaultState(activity.applicationContext)

        // Only the first container is read. Its widgets fill the views and its actions drive the
        // whole-card tap.
        val cardPayload = card.payload.containers[0]

        // Process widgets
        cardPayload.widgets.forEach {
            sdkInstance.logger.log {
                "$tag onBind() : Widget: $it"
            }

            when {
                // Any type and format pair not listed here is skipped, so its widget draws
                // nothing. Unlike the message, the header is set even when its value is empty.
                it.type == 0 &&
                    it.format == 1 -> {
                    setUpImage(activity, it)
                }

                it.type == 1 &&
                    it.format == 2 -> {
                    header.text = HtmlCompat.fromHtml(it.value, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                it.type == 2 &&
                    it.format == 2 -> {
                    if (it.value.isEmpty()) {
                        sdkInstance.logger.log(1) {
                            " onBind() : Widget text missing will not show widget.$tag"
                        }
                    } else {
                        message.text = HtmlCompat.fromHtml(it.value, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        message.visibility = View.VISIBLE
                    }
                }

                it.type == 3 &&
                    it.format == 3 -> {
                    setupCta(it, activity, card)
                }
            }
        }
        // The pin mark shows only for a pinned card at position 0. A pinned card anywhere else in
        // the list shows no mark.
        if (card.meta.isPinned && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }
        if (!card.meta.state.isClicked) {
            unClickedIndicator.visibility = View.VISIBLE
        }

        // A whole-card tap passes -1 as the widget type, where the button passes its own widget's
        // type.
        view.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            ActionHandler(sdkInstance).performActions(
                activity,
                cardPayload.actions,
                card,
                -1
            )
        }

        val backgroundColor = cardPayload.template?.backgroundColor
        // Only a non-empty template color overrides the default from resetDefaultState. The string
        // must be in a form Color.parseColor accepts.
        if (backgroundColor != null && backgroundColor.isNotEmpty()) {
            view.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        // The dialog's single item calls deleteCard with the position and card captured at this
        // bind. Returning true marks the long press as handled.
        view.setOnLongClickListener {
            sdkInstance.logger.log {
                " onBind() : Long click callback$tag"
            }
            AlertDialog.Builder(activity)
                .setItems(arrayOf(activity.applicationContext.getString(R.string.moe_card_delete_title))) { _, _ ->
                    cardListAdapter.deleteCard(position, card)
                }
                .create()
                .show()

            return@setOnLongClickListener true
        }

        // The card's timestamp is multiplied by 1000 before it is formatted.
        time.text = DateUtils.formatTime(sdkInstance, card.meta.timestamp * 1000)
    }

    companion object {
        /** A widget's tap, as CardClickListener forwards it: the same as the button's in setupCta. */
        @JvmStatic
        fun c(holder: BasicViewHolder, activity: Activity, widget: BasicPayload, card: Card, view: View) {
            // Because this code is in the companion, it can reach the holder's private indicator
            // and sdkInstance.
            holder.unClickedIndicator.visibility = View.GONE
            ActionHandler(holder.sdkInstance).performActions(activity, widget.actions, card, widget.type)
        }
    }
}
