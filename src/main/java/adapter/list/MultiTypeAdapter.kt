/*
 * Shows one list of rows that all share a single row kind, fixed when the adapter is built:
 * package filters, verticals as icon rows or banners, self-service categories or subcategories, or
 * promo codes. The one payload field is either a click callback or, for promo codes, a currency
 * string, and it is cast back to the expected type when it is used. onCreateViewHolder inflates
 * the row and attaches a click listener that reads the row's view tag. onBindViewHolder fills in
 * the views and stores the bound item in that same tag, so a click always reports the item most
 * recently bound to the row.
 */
package adapter.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.getLocalizedText
import app.common.setVisibleIf
import app.connectivity.PriceFormatter
import adapter.list.BindingViewHolder as FilterOptionViewHolder
import app.ui.binding.EmojiTextRowBinding
import app.ui.binding.IconTextRowBinding
import app.ui.binding.VerticalCardBinding
import app.ui.holders.PrimaryViewHolder
import app.ui.holders.SecondaryViewHolder
import app.verticals2.BannerViewHolder
import app.verticals2.PackageViewHolder
import databinding.PromoCodeItemBinding
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.PackageFilter
import com.synolin.consumer.domain.model.config.SelfServiceCategory
import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import com.synolin.consumer.domain.model.config.Vertical
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.domain.model.promocodes.PromoCodeDeductType
import com.squareup.picasso.Picasso
import imaging.RoundedCornersTransformation
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import promocodes.ui.PromoCodeViewHolder
import databinding.SelfServiceItemBinding

/**
 * The suppression covers the casts of payload back to typed callbacks, which cannot be checked at
 * runtime. A callback that does not match the item kind fails only when a row is clicked.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeAdapter private constructor(
        private val itemType: Int,
        private val items: List<Any>,
        private val payload: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A callback for any one item type fits here, because a function type taking one item type is
     * a subtype of (Nothing) -> Unit. itemType must be one of the ItemType values. A value other
     * than 0 to 4 falls into the promo branch, where casting this callback to String throws.
     */
    constructor(items: List<Any>, onItemClick: (Nothing) -> Unit, itemType: Int) : this(
            itemType,
            items,
            onItemClick
    )

    /**
     * Fixes the kind to promo codes and stores the currency as the payload, which the promo branch
     * casts to String.
     */
    constructor(currency: String, items: List<Any>) : this(
            ItemType.PROMO_CODE,
            items,
            currency
    )

    override fun getItemCount(): Int = items.size

    /**
     * The switch is on itemType, not viewType. getItemViewType is not overridden, so every row
     * gets the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (itemType) {
        ItemType.FILTER_OPTION -> {
            val binding = EmojiTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                val layout = rootView
                // The listener is attached once per holder and looks up the item through the tag
                // when clicked. It therefore relies on onBindViewHolder having set the tag first.
                layout.setOnClickListener {
                    (payload as (PackageFilter) -> Unit)(layout.tag as PackageFilter)
                }
            }

            FilterOptionViewHolder(binding)
        }

        ItemType.VERTICAL -> {
            val binding = IconTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = PackageViewHolder(binding)
            binding.rootView.setOnClickListener {
                (payload as (Vertical) -> Unit)(binding.rootView.tag as Vertical)
            }

            holder
        }

        ItemType.BANNER -> {
            val binding = VerticalCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = BannerViewHolder(binding)
            binding.rootView.setOnClickListener {
                (payload as (Vertical) -> Unit)(binding.rootView.tag as Vertical)
            }
            holder
        }

        ItemType.SELF_SERVICE_ITEM -> {
            val binding = SelfServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val rootView = binding.rootView
            rootView.setOnClickListener {
                (payload as (SelfServiceCategory) -> Unit)(rootView.tag as SelfServiceCategory)
            }
            PrimaryViewHolder(binding)
        }

        ItemType.SELF_SERVICE_SUB_ITEM -> {
            val binding = SelfServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val rootView = binding.rootView
            rootView.setOnClickListener {
                (payload as (SelfServiceSubCategory) -> Unit)(rootView.tag as SelfServiceSubCategory)
            }
            SecondaryViewHolder(binding)
        }

        // promo codes and any other type
        else -> {
            val binding = PromoCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PromoCodeViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemType) {
            ItemType.FILTER_OPTION -> {
                val filterOptionViewHolder = holder as FilterOptionViewHolder
                val filter = items[position] as PackageFilter
                filterOptionViewHolder.binding.apply {
                    rootView.tag = filter

                    emojiTextView.text = filter.name

                    // Only enabled options are listed. Null options are treated as empty. For
                    // example, A enabled, B disabled and C enabled gives "A, C".
                    val options = filter.options
                            ?.filter { it.isEnabled }
                            ?.map { it.name }
                            ?: mutableListOf()

                    // An empty list shows the localized "any" text in the primary text colour. Any
                    // selection is shown in the accent colour instead.
                    filterValueTextView.text = if (options.isEmpty()) {
                        rootView.resources.getString(R.string.filter_any)
                    } else {
                        TextUtils.join(", ", options)
                    }

                    filterValueTextView.setTextColor(
                            ContextCompat.getColor(
                                    rootView.context,
                                    if (options.isEmpty()) {
                                        R.color.primaryText
                                    } else {
                                        R.color.primaryGradientEnd
                                    }
                            )
                    )
                }
            }

            ItemType.VERTICAL -> {
                val verticalViewHolder = holder as PackageViewHolder
                with(verticalViewHolder) {
                    val vertical = items[position] as Vertical
                    binding.apply {
                        labelTextView.text = PriceFormatter.pickLocalized(vertical.title, vertical.titleAr)

                        val iconUrl = vertical.image2
                        val roundedCornersTransformation = RoundedCornersTransformation(8)
                        // Picasso sizes the icon to a height of 1000, and the zero width keeps its
                        // aspect ratio.
                        if (!iconUrl.isNullOrBlank()) {
                            Picasso.get()
                                    .load(iconUrl)
                                    .resize(0, 1000)
                                    .transform(roundedCornersTransformation)
                                    .into(iconImageView)
                        } else {
                            // Holders are recycled, so any load still pending for an earlier item
                            // is cancelled and the image cleared. Otherwise the previous icon
                            // could show or arrive late.
                            Picasso.get().cancelRequest(iconImageView)
                            iconImageView.setImageDrawable(null)
                        }
                        rootView.tag = vertical
                    }
                }
            }

            ItemType.BANNER -> {
                val bannerViewHolder = holder as BannerViewHolder
                with(bannerViewHolder) {
                    val vertical = items[position] as Vertical
                    // The localized title is split on single spaces. "Home Cleaning Service" gives
                    // "Home" as the name and "Cleaning" as the subtext, and words after the second
                    // are not shown.
                    val split = PriceFormatter.pickLocalized(vertical.title, vertical.titleAr)
                            .split(" ")
                            .toTypedArray()

                    binding.apply {
                        verticalNameTextView.text = split[0]
                        // A one-word title, including an empty one that splits to a single empty
                        // string, hides the subtext view and blanks it.
                        if (split.size > 1) {
                            verticalSubTextView.text = split[1]
                            verticalSubTextView.setVisibleIf(true)
                        } else {
                            verticalSubTextView.text = ""
                            verticalSubTextView.setVisibleIf(false)
                        }

                        val imageUrl = vertical.image
                        if (!imageUrl.isNullOrBlank()) {
                            Picasso.get()
                                    .load(imageUrl)
                                    .resizeDimen(R.dimen.profile_person_img_width, R.dimen.profile_person_img_width)
                                    .into(verticalImageView)
                        } else {
                            // Same recycling reset as the icon rows: cancel any pending load and
                            // clear the image.
                            Picasso.get().cancelRequest(verticalImageView)
                            verticalImageView.setImageDrawable(null)
                        }
                        rootView.tag = vertical
                    }
                }
            }

            ItemType.SELF_SERVICE_ITEM -> {
                val holderItem = holder as PrimaryViewHolder
                val item = items[position] as SelfServiceCategory
                holderItem.binding.apply {
                    // A null title leaves the label with null text.
                    labelTextView.text = item.title?.getLocalizedText()
                    rootView.tag = item
                }
            }

            ItemType.SELF_SERVICE_SUB_ITEM -> {
                val holderItem = holder as SecondaryViewHolder
                val item = items[position] as SelfServiceSubCategory
                holderItem.binding.apply {
                    labelTextView.text = item.title?.getLocalizedText()
                    rootView.tag = item
                }
            }

            // promo codes and any other type
            else -> {
                val holderItem = holder as PromoCodeViewHolder
                val promoCodeData = items[position] as PromoCodeData
                val currency = payload as String

                holderItem.binding.apply {
                    promoCodeTextView.text = promoCodeData.code

                    // The expiry date is read as day-month-year with dashes and shown with dots. A
                    // null date gives null text. A string that does not match the pattern makes
                    // LocalDate.parse throw during binding.
                    expiresDateTextView.text = promoCodeData.validUntil
                            ?.let {
                                LocalDate.parse(it, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                            }
                            ?.let {
                                it.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                            }

                    // The deduct type is lowercased and compared with each PromoCodeDeductType
                    // value. A null type or an unknown type gives an empty string, and so does a
                    // null amount.
                    promoCodeAmountTextView.text = promoCodeData.deductAmount?.let { deductAmount ->
                        if (promoCodeData.deductType?.toLowerCase()
                                        .equals(PromoCodeDeductType.DEDUCT_TYPE_PERCENTAGE.value)) {
                            // return percentage
                            PriceFormatter.formatDecimal(("-" + deductAmount).toDoubleOrNull() ?: 0.0) + "%"
                        } else if (promoCodeData.deductType?.toLowerCase().equals(PromoCodeDeductType.DEDUCT_TYPE_PRICE.value)) {
                            // return priceFormat
                            PriceFormatter.formatPriceString("-" + deductAmount, currency)
                        } else if (promoCodeData.deductType?.toLowerCase().equals(PromoCodeDeductType.DEDUCT_TYPE_WORK_ITEMS.value)) {
                            // return workItems
                            val hour = rootView.context.getString(R.string.promo_code_hour_unit)
                            "${PriceFormatter.formatDecimal(deductAmount.toDoubleOrNull() ?: 0.0)} $currency/$hour"
                        } else {
                            ""
                        }
                    } ?: ""
                }
            }
        }
    }
}

// Item types the adapter can be created with
private object ItemType {
    /**
     * These values are private to this file. Callers of the public item constructor pass the
     * matching plain integers, and PROMO_CODE is used only by the currency constructor.
     */
    const val FILTER_OPTION = 0
    const val VERTICAL = 1
    const val BANNER = 2
    const val SELF_SERVICE_ITEM = 3
    const val SELF_SERVICE_SUB_ITEM = 4
    const val PROMO_CODE = 5
}
