/*
 * Renders one of three unrelated row kinds: vertical packages, support tickets, or full packages
 * in an endlessly repeating carousel. The kind is chosen by an adapter-wide type fixed at
 * construction, not by per-item view types. onCreateViewHolder inflates the layout for that type,
 * looks up every required child and builds the binding and holder, throwing with the resource name
 * of the first child not found. onBindViewHolder casts the holder and the untyped list element to
 * the classes for that type and fills the texts. packageCurrency is shared by all types and is
 * cast to a String for types 0 and 1 and to a Context for type 2.
 */
package app.packages.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.formatUtcToZone
import app.common.getQuantityText
import app.common.hide
import app.common.setVisibleIf
import app.common.wrapInLtrMarks
import app.connectivity.PriceFormatter
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import com.synolin.consumer.domain.model.region.FullPackageData
import com.synolin.consumer.domain.model.verticals.VerticalPackageData
import ui.binding.FourTextBinding
import app.ui.binding.SevenTextBinding
import app.ui.binding.TextPairBinding
import ui.chat.MiddleBubbleViewHolder
import ui.list.GenericItemViewHolder

/**
 * Available types:
 * [VerticalPackageViewHolder] -> 0
 * [MiddleBubbleViewHolder] -> 1
 * [GenericItemViewHolder] -> 2
 */
class PackageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses layout, holder and bind logic for every row; the viewType argument of
     * onCreateViewHolder is not consulted.
     */
    private val type: Int
    /**
     * Elements must be VerticalPackageData for type 0, SupportTicketData for type 1 and
     * FullPackageData otherwise, or the casts in onBindViewHolder throw ClassCastException.
     */
    private val packageList: List<Any>

    // A currency or zone string for types 0 and 1, a Context for type 2
    private val packageCurrency: Any?
    private val itemClick: (Any) -> Unit

    /**
     * Used for types 0 and 1; the string is handed to the created holders rather than read by the
     * adapter itself.
     */
    constructor(
        packageList: List<Any>,
        packageCurrency: String?,
        itemClick: (Any) -> Unit,
        type: Int
    ) : super() {
        this.type = type
        this.packageList = packageList
        this.packageCurrency = packageCurrency
        this.itemClick = itemClick
    }

    /**
     * Always builds the type 2 carousel. The application context goes into packageCurrency for
     * GenericItemViewHolder, and the typed click is wrapped so each clicked item is cast back to
     * FullPackageData.
     */
    constructor(
        packageList: List<FullPackageData>,
        applicationContext: Context,
        packageClick: (FullPackageData) -> Unit
    ) : super() {
        this.type = 2
        this.packageList = packageList
        this.packageCurrency = applicationContext
        this.itemClick = { packageClick(it as FullPackageData) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_vertical_package, parent, false)
                // The price lookup has no failure branch of its own, so missingId keeps this
                // initial value. For example, if the barrier and card are found but no price view
                // exists, the message names packagePriceTextView.
                var missingId = R.id.packagePriceTextView
                // Children are checked in the order barrier, card, price, title, VAT; the barrier,
                // card and VAT views must exist but are not kept in the binding.
                if (ViewBindings.findChildViewById<Barrier>(view, R.id.packageBarrier) != null) {
                    if (ViewBindings.findChildViewById<CardView>(view, R.id.packageCardView) != null) {
                        val priceTextView =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.packagePriceTextView)
                        if (priceTextView != null) {
                            val titleTextView =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.packageTitleTextView)
                            if (titleTextView != null) {
                                if (ViewBindings.findChildViewById<AppCompatTextView>(
                                        view,
                                        R.id.packageVatTextView
                                    ) != null
                                ) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val layout = view as ConstraintLayout
                                    val binding = TextPairBinding(layout, priceTextView, titleTextView)
                                    // Sends the root view's tag, which onBindViewHolder sets to
                                    // the bound VerticalPackageData, so a recycled row reports the
                                    // item it currently shows.
                                    layout.setOnClickListener {
                                        itemClick(binding.rootView.tag)
                                    }
                                    return VerticalPackageViewHolder(binding, packageCurrency as String?)
                                }
                                missingId = R.id.packageVatTextView
                            } else {
                                missingId = R.id.packageTitleTextView
                            }
                        }
                    } else {
                        missingId = R.id.packageCardView
                    }
                } else {
                    missingId = R.id.packageBarrier
                }
                // Reached only after a failed lookup, since every success path returns.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_ticket, parent, false)
                // Here missingId is advanced before each lookup, so when the throw is reached it
                // names the first child that was not found.
                var missingId = R.id.separatorView
                if (ViewBindings.findChildViewById<View>(view, R.id.separatorView) != null) {
                    missingId = R.id.ticketDateTextView
                    val dateTextView =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ticketDateTextView)
                    if (dateTextView != null) {
                        missingId = R.id.ticketSolvedStatusTextView
                        val solvedStatusTextView =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ticketSolvedStatusTextView)
                        if (solvedStatusTextView != null) {
                            missingId = R.id.ticketTitleAnchor
                            if (ViewBindings.findChildViewById<View>(view, R.id.ticketTitleAnchor) != null) {
                                missingId = R.id.ticketTitleBarrier
                                if (ViewBindings.findChildViewById<Barrier>(view, R.id.ticketTitleBarrier) != null) {
                                    missingId = R.id.ticketTitleTextView
                                    val titleTextView =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ticketTitleTextView)
                                    if (titleTextView != null) {
                                        missingId = R.id.ticketUnreadMessagesNumberTextView
                                        val unreadTextView = ViewBindings.findChildViewById<AppCompatTextView>(
                                            view,
                                            R.id.ticketUnreadMessagesNumberTextView
                                        )
                                        if (unreadTextView != null) {
                                            val layout = view as ConstraintLayout
                                            val baseBinding = FourTextBinding(
                                                layout,
                                                dateTextView,
                                                solvedStatusTextView,
                                                titleTextView,
                                                unreadTextView
                                            )
                                            // The callback receives the row's root view instead of
                                            // a data item; onBindViewHolder stores the
                                            // SupportTicketData as the tag of binding.rootLayout.
                                            layout.setOnClickListener { itemClick(layout) }
                                            // A null string is turned into an empty one before it
                                            // reaches the holder.
                                            return MiddleBubbleViewHolder(baseBinding, (packageCurrency as String?).orEmpty())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_hot_deal, parent, false)
                // Starts at the price id because the price lookup has no else branch. Every other
                // failed lookup sets its own id, and the occurrence id is set just before its
                // lookup.
                var missingId = R.id.packagePriceTextView
                val flexiLabelTextView =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.flexiPackageLabelTextView)
                if (flexiLabelTextView != null) {
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hotDealTitleTextView) != null) {
                        val cleanersTextView =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.packageCleanersTextView)
                        if (cleanersTextView != null) {
                            val discountTextView =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.packageDiscountTextView)
                            if (discountTextView != null) {
                                val visitsTextView = ViewBindings.findChildViewById<AppCompatTextView>(
                                    view,
                                    R.id.packageNumberOfVisitsTextView
                                )
                                if (visitsTextView != null) {
                                    val priceTextView =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.packagePriceTextView)
                                    if (priceTextView != null) {
                                        val titleTextView =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.packageTitleTextView)
                                        if (titleTextView != null) {
                                            // The VAT view must exist but, like the hot deal
                                            // title, is not passed into SevenTextBinding.
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                    view,
                                                    R.id.packageVatTextView
                                                ) != null
                                            ) {
                                                missingId = R.id.packageVisitsOccurrenceTextView
                                                val occurrenceTextView = ViewBindings.findChildViewById<AppCompatTextView>(
                                                    view,
                                                    R.id.packageVisitsOccurrenceTextView
                                                )
                                                if (occurrenceTextView != null) {
                                                    val binding = SevenTextBinding(
                                                        view as ConstraintLayout,
                                                        flexiLabelTextView,
                                                        cleanersTextView,
                                                        discountTextView,
                                                        visitsTextView,
                                                        priceTextView,
                                                        titleTextView,
                                                        occurrenceTextView
                                                    )
                                                    // Casts packageCurrency back to the Context stored
                                                    // by the second constructor.
                                                    return GenericItemViewHolder(binding, packageCurrency as Context)
                                                }
                                            } else {
                                                missingId = R.id.packageVatTextView
                                            }
                                        } else {
                                            missingId = R.id.packageTitleTextView
                                        }
                                    }
                                } else {
                                    missingId = R.id.packageNumberOfVisitsTextView
                                }
                            } else {
                                missingId = R.id.packageDiscountTextView
                            }
                        } else {
                            missingId = R.id.packageCleanersTextView
                        }
                    } else {
                        missingId = R.id.hotDealTitleTextView
                    }
                } else {
                    missingId = R.id.flexiPackageLabelTextView
                }
                // Any failed lookup in the type 2 chain ends here with the resource name of
                // missingId.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * With two or more items, type 2 reports Int.MAX_VALUE so the carousel scrolls without end,
     * and onBindViewHolder wraps positions with a modulo. With zero or one item the real size is
     * used, so an empty list never reaches position % 0.
     */
    override fun getItemCount() = when (type) {
        0 -> packageList.size
        1 -> packageList.size
        else -> if (packageList.size <= 1) packageList.size else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                // Shadows the parameter with the holder cast to this type's class.
                val holder = holder as VerticalPackageViewHolder
                val item = packageList[position] as VerticalPackageData
                val binding = holder.binding
                // The name is chosen between the English and Arabic fields by
                // PriceFormatter.pickLocalized.
                binding.secondaryTextView.text = PriceFormatter.pickLocalized(item.nameEn, item.nameAr)
                // A null currency is formatted as an empty string.
                binding.primaryTextView.text = PriceFormatter.formatPrice(item.totalPrice, holder.packageCurrency ?: "")
                // Read by the click listener set in onCreateViewHolder.
                binding.rootView.tag = item
            }
            1 -> {
                val holder = holder as MiddleBubbleViewHolder
                val item = packageList[position] as SupportTicketData
                val binding = holder.binding
                binding.thirdText.text = "#" + item.subject
                // A null createdAt sets the text to null, leaving the date empty.
                binding.firstText.text = item.createdAt?.let { formatUtcToZone(it, holder.appId) }
                // The unread-count view is always hidden in this list, and the solved status shows
                // only for closed tickets.
                binding.fourthText.hide()
                binding.secondText.setVisibleIf(item.isClosed)
                binding.rootLayout.tag = item
            }
            else -> {
                val holder = holder as GenericItemViewHolder
                // Maps the virtual position into the list: with three packages, position 7 gives 7
                // % 3 = 1, the second package.
                val item = packageList[position % packageList.size] as FullPackageData
                with(item.packageData) {
                    holder.binding.sixthTextView.text = name
                    val context = holder.context
                    // The plural is picked by occurrencesPerSps and filled with the hours,
                    // formatted to one decimal place (null becomes 0.0) inside the
                    // multiplication-sign string, then passed through wrapInLtrMarks.
                    holder.binding.seventhTextView.text = context.getQuantityText(
                        occurrencesPerSps,
                        R.plurals.home_occurrences_duration_plural,
                        context.getString(
                            R.string.home_occurrences_multiplication_sign,
                            PriceFormatter.formatDecimal(item.hours ?: 0.0, digits = 1)
                        ).wrapInLtrMarks()
                    )
                    // A null cleaner count is shown with the zero plural.
                    holder.binding.secondTextView.text =
                        context.getQuantityText(spsCount ?: 0, R.plurals.home_number_of_cleaners_plural)
                    // totalPrice and currency are strings here; nulls become empty strings before
                    // formatting.
                    holder.binding.fifthTextView.text = PriceFormatter.formatPriceString(totalPrice ?: "", currency ?: "").wrapInLtrMarks()
                    holder.binding.firstTextView.setVisibleIf(isFlexi)
                }
                with(item.packageData) {
                    with(holder.binding) {
                        // A null durationWeeksCount gives an empty duration, so the flexi template
                        // gets an empty argument and the non-flexi text ends in empty parentheses.
                        val durationWeeks = durationWeeksCount?.let {
                            PriceFormatter.formatDuration(it.toInt(), holder.context)
                        } ?: ""

                        if (isFlexi) {
                            // Flexi rows fill the flexi_package_info template with the duration
                            // alone.
                            fourthTextView.text =
                                holder.context.getString(R.string.flexi_package_info).format(durationWeeks)
                        } else {
                            // Non-flexi rows read as the visit plural followed by the duration in
                            // parentheses; a null days count is treated as 0.
                            fourthTextView.text = String.format(
                                "%s (%s)",
                                holder.context.getQuantityText(
                                    item.days ?: 0,
                                    R.plurals.home_number_of_visits
                                ),
                                durationWeeks
                            )
                        }

                        // Prices arrive as strings; null or unparsable values become 0.0, which
                        // hides the discount below.
                        val totalPriceDouble =
                            item.packageData.totalPrice?.toDoubleOrNull() ?: 0.0
                        val originalPriceDouble =
                            item.packageData.packageOriginalPrice?.toDoubleOrNull() ?: 0.0

                        // The discount shows only for a positive price below the original. A price
                        // of 80 against 100 passes discountPercent(80.0, 100.0), while 100 against
                        // 100, or a price of 0, hides the view.
                        if (totalPriceDouble > 0 && originalPriceDouble > totalPriceDouble) {
                            thirdTextView.visibility = View.VISIBLE
                            thirdTextView.text =
                                holder.context.getString(
                                    R.string.home_discount,
                                    PriceFormatter.discountPercent(
                                        totalPriceDouble,
                                        originalPriceDouble
                                    )
                                )
                        } else {
                            thirdTextView.hide()
                        }
                    }
                }

                // Set again on every bind, so a recycled row's listener always passes the item it
                // now shows; unlike type 0, no tag is involved.
                holder.binding.rootView.setOnClickListener {
                    itemClick(item)
                }
            }
        }

    }

}
