/*
 * Shows one expandable row per sub-vertical of a Vertical, and each row holds package cards built
 * by hand from view_item_package. onBindViewHolder fills the row through IconRowBinding and
 * rebuilds its cards. The cards are visible only while the row's entry in expandedStates is true.
 * Tapping a card passes its FullPackageData to packageClickListener, while a tap on the row itself
 * goes to an ExpandToggleListener. The sub-vertical list and expandedStates are sized once at
 * construction, and both are indexed by adapter position.
 */
package app.faq.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.getQuantityText
import app.common.hide
import app.common.setExpandIcon
import app.common.setVisibleIf
import app.common.show
import app.common.wrapInLtrMarks
import app.connectivity.PriceFormatter
import app.ui.binding.IconRowBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.Vertical
import com.synolin.consumer.domain.model.region.FullPackageData
import com.squareup.picasso.Picasso
import app.common.loadImage
import imaging.RoundedCornersTransformation
import java.util.ArrayList

class SubVerticalAdapter(
    vertical: Vertical,
    @JvmField val analyticsCallback: () -> Unit,
    private val packageClickListener: (FullPackageData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null or empty sub-vertical list becomes an empty list, so getItemCount returns 0 and no
     * row is bound.
     */
    private val subVerticals = if (vertical.subVerticals.isNullOrEmpty()) emptyList() else vertical.subVerticals!!

    /**
     * Holds one flag per sub-vertical, all false at first, so every row starts collapsed; three
     * sub-verticals give [false, false, false]. It is read only while binding, so a change shows
     * once the row is bound again.
     */
    @JvmField val expandedStates: ArrayList<Boolean> = arrayListOf<Boolean>().apply {
        var i = 0
        val count = subVerticals.count()
        while (i < count) {
            add(false)
            i++
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IconRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubVerticalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return subVerticals.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubVerticalViewHolder
        // The listener is set again on every bind because a recycled holder may now show a
        // different position.
        holder.itemView.setOnClickListener(ExpandToggleListener(this, position, 0))
        val subVertical = subVerticals[position]
        val packageClickListener = packageClickListener
        val isExpanded = expandedStates[position]


        with(holder.binding) {
            subVerticalImageView.loadImage(subVertical.image)
            subVerticalNameTextView.text = PriceFormatter.pickLocalized(subVertical.title, subVertical.titleAr)
            subVerticalNameTextView.setExpandIcon(isExpanded)
            // Holders are recycled, so the previous sub-vertical's cards are cleared first.
            // Without this, cards would pile up with each bind.
            packagesHolderLayout.removeAllViews()

            subVertical.packages.forEach {

                // Each card is inflated fresh on every bind, so any view property not set below
                // keeps its default from the layout.
                val itemView = LayoutInflater.from(root.context).inflate(R.layout.view_item_package, root, false)
                // Each lookup throws NullPointerException, naming the id, when view_item_package
                // lacks that view.
                val discountTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.discountTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.discountTextView))
                val flexiPackageLabelTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.flexiPackageLabelTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.flexiPackageLabelTextView))
                val hotDealImageView = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.hotDealImageView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.hotDealImageView))
                val packageDescriptionTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.packageDescriptionTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.packageDescriptionTextView))
                val packageImageView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.packageImageView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.packageImageView))
                val packageTitleTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.packageTitleTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.packageTitleTextView))
                val priceTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.priceTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.priceTextView))
                val spCountTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.spCountTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.spCountTextView))
                val vatTextView = ViewBindings.findChildViewById<TextView>(itemView, R.id.vatTextView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.vatTextView))

                (itemView as ConstraintLayout).apply {
                    tag = it

                    // Inside this lambda, it is the clicked View and not the package, so the data
                    // is read back from the tag set above.
                    setOnClickListener { packageClickListener.invoke(it.tag as FullPackageData) }
                    packageTitleTextView.text = it.packageData.name

                    // A missing sp count is shown as 0 in the plural text.
                    spCountTextView.text = root.context.getQuantityText(it.packageData.spsCount ?: 0, R.plurals.home_number_of_cleaners_short_plural)

                    // A null price or currency becomes an empty string before formatting, and the
                    // result is wrapped in LTR marks.
                    priceTextView.text = PriceFormatter.formatPriceString(it.packageData.totalPrice.orEmpty(), it.packageData.currency.orEmpty()).wrapInLtrMarks()
                    packageDescriptionTextView.text = it.packageData.description


                    // Prices arrive as strings, and a null or non-numeric value becomes 0.0.
                    val currentPrice = it.packageData.totalPrice?.toDoubleOrNull() ?: 0.0
                    val originalPrice = it.packageData.packageOriginalPrice?.toDoubleOrNull() ?: 0.0
                    // A discount shows only for a positive current price below the original. For
                    // example, "80" against "100" passes both values to discountPercent, while an
                    // original of "80", or a total of "0" or "abc", hides the discount.
                    if (currentPrice > 0.0 && originalPrice > currentPrice) {
                        discountTextView.text = root.context.getString(R.string.home_discount, PriceFormatter.discountPercent(currentPrice, originalPrice))
                        discountTextView.show()
                    } else {
                        discountTextView.hide()
                    }
                    // The image view is shown for any non-null URL, but the image is loaded only
                    // when the URL is not blank.
                    if (it.packageData.imageUrl != null) {
                        val imageUrl = it.packageData.imageUrl
                        val transformation = RoundedCornersTransformation(80)
                        if (!imageUrl.isNullOrBlank()) {
                            // Picasso shrinks images larger than 500 by 500 to that size, leaves
                            // smaller ones unscaled, and then applies the rounded-corner
                            // transformation.
                            Picasso.get()
                                .load(imageUrl)
                                .resize(500, 500)
                                .onlyScaleDown()
                                .transform(transformation)
                                .into(packageImageView, null)
                        }
                        packageImageView.show()
                        // The hot-deal badge is shown only inside this branch, so it appears only
                        // on a hot deal that also has an image URL.
                        if (it.packageData.isHotDeal == true) {
                            hotDealImageView.show()
                        }
                    } else {
                        packageImageView.hide()
                    }

                    // Hot-deal styling takes precedence over flexi styling. Both turn all text
                    // white on their own background, and other packages keep the layout's colours.
                    if (it.packageData.isHotDeal == true) {
                        setBackgroundResource(R.drawable.background_orange_rounded_corners)
                        packageTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        spCountTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        priceTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        packageDescriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        discountTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        vatTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    } else if (it.packageData.isFlexi) {
                        setBackgroundResource(R.drawable.background_gradient_rounded_corners)
                        packageTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        spCountTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        priceTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        packageDescriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        discountTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        vatTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }

                    // The label depends only on isFlexi, so a hot deal that is also flexi shows it
                    // on the orange style.
                    flexiPackageLabelTextView.visibility = if (it.packageData.isFlexi) View.VISIBLE else View.GONE
                    packagesHolderLayout.addView(this)
                }
            }
            // Packages are shown only when the row is expanded, and the delimiter only when it is
            // collapsed.
            packagesHolderLayout.setVisibleIf(isExpanded)
            delimiterView.setVisibleIf(!isExpanded)
        }
    }
}
