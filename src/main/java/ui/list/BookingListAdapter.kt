/*
 * Shows one of three kinds of list in a RecyclerView: package cards, checkable work items or
 * booking date rows. Which one is fixed by the constructor used, which stores a mode number, a
 * listener and a mode-specific selection value. Each mode later casts the listener and selection
 * back to its own shape. Creation and binding both branch on the stored mode, so every row in one
 * adapter gets the same layout and binding code.
 */
package ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableRowBinding
import app.ui.binding.DetailTextBinding
import booking.BookingDateTime
import app.bookings.BookingViewHolder
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.region.FullPackageData
import com.synolin.consumer.domain.model.region.WorkItemData
import app.common.getQuantityText
import app.common.hide
import app.common.setVisibleIf
import app.common.wrapInLtrMarks
import app.connectivity.PriceFormatter
import app.ui.binding2.TextPairBinding
import ui.adapter.ItemViewHolder as ToolsViewHolder

/**
 * An adapter that manages required view types:
 * - Package
 * - Cleaning tool
 * - Booking
 */
class BookingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Package mode. The context is kept in selection so processParent can pass it to each
   * PackageViewHolder for strings and plurals.
   */
  constructor(items: List<Any>, context: Context, listener: (FullPackageData) -> Unit) {
    this.viewType = PackageViewHolder.VIEW_TYPE
    this.items = items
    this.selection = context
    this.listener = listener
  }

  /**
   * Tools mode. Selection is the list of already chosen work items. The listener receives an item
   * together with its new checked state.
   */
  constructor(items: ArrayList<Any>, selection: List<WorkItemData>, listener: (WorkItemData, Boolean) -> Unit) {
    this.viewType = 1
    this.items = items
    this.selection = selection
    this.listener = listener
  }

  /**
   * Booking mode. Selection is the id of the highlighted row, where "-1" stands for the plain
   * String row.
   */
  constructor(items: ArrayList<Any>, selection: String, listener: (String) -> Unit) {
    this.viewType = 2
    this.items = items
    this.selection = selection
    this.listener = listener
  }

  /**
   * PackageViewHolder.VIEW_TYPE (0) selects packages and 1 selects tools. Any other value, here 2,
   * falls to the booking branches.
   */
  private val viewType: Int
  private val items: List<Any>
  /**
   * Holds one of three function shapes. Each use site casts it back to the shape its constructor
   * accepted.
   */
  private val listener: Function<*>
  /**
   * Holds a Context, a List<WorkItemData> or a String, depending on viewType.
   */
  private var selection: Any

  /** Booking mode: the chosen booking's id (PendingAddressClicks' date tab sets it). */
  var selectedItem: String
    get() = selection as String
    set(value) { selection = value }

  /** Booking mode: hands the chosen id to the listener. */
  fun onItemSelected(id: String) = (listener as (String) -> Unit)(id)

  /**
   * Every mode returns items.size.
   */
  override fun getItemCount(): Int {
    return when (viewType) {
      PackageViewHolder.VIEW_TYPE -> items.size
      1 -> items.size
      else -> items.size
    }
  }

  /**
   * Branches on the adapter's own mode, not the viewType argument, so one holder type is built per
   * adapter.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (this.viewType) {
      PackageViewHolder.VIEW_TYPE -> {
        processParent(parent)
      }
      1 -> {
        processTools(parent)
      }
      else -> {
        processBooking(parent)
      }
    }
  }

  private fun processParent(parent: ViewGroup): PackageViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val itemView = layoutInflater.inflate(R.layout.list_item_package, parent, false)
    val binding = DetailTextBinding.bind(itemView)
    return PackageViewHolder(binding, this.selection as Context)
  }

  private fun processTools(parent: ViewGroup): ToolsViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val itemView = layoutInflater.inflate(R.layout.list_item_cleaning_tool, parent, false)
    val binding = CheckableRowBinding.bind(itemView)
    return ToolsViewHolder(binding)
  }

  private fun processBooking(parent: ViewGroup): BookingViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val itemView = layoutInflater.inflate(R.layout.list_item_job_visit, parent, false)
    val binding = TextPairBinding.bind(itemView)
    // The clicked row's tag holds the id of the booking it shows
    binding.root.setOnClickListener {
      // Selection takes the id that onBindViewHolder stored in the tag. The full rebind then
      // updates isSelected on every row, so the highlight moves. For example, tapping the row
      // tagged "42" deselects the "-1" row. The listener gets the new id afterwards.
      selection = binding.root.tag as String
      notifyDataSetChanged()
      (listener as (String) -> Unit)(selection as String)
    }
    return BookingViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (viewType) {
      PackageViewHolder.VIEW_TYPE -> {
        processPackage((holder as PackageViewHolder), position)
      }
      1 -> {
        processBindTool((holder as ToolsViewHolder), position)
      }
      else -> {
        processBooking((holder as BookingViewHolder), position)
      }
    }
  }

  /**
   * A BookingDateTime is shown as "date, " plus time. A String is shown alone and stands for the
   * reserved "-1" id.
   */
  private fun processBooking(holder: BookingViewHolder, position: Int) {
    val item = this.items[position]
    val selection = this.selection as String
    val binding = holder.binding
    when (item) {
      is BookingDateTime -> {
        binding.leftText.text = "${item.date}, "
        binding.rightText.text = item.time
        binding.root.isSelected = selection == item.bookingId
        binding.root.tag = item.bookingId
      }
      is String -> {
        binding.leftText.text = item
        binding.rightText.text = ""
        binding.root.isSelected = selection == "-1"
        binding.root.tag = "-1"
      }
    }
  }

  private fun processPackage(holder: PackageViewHolder, position: Int) {
    val item = this.items[position] as FullPackageData
    val listener = this.listener as (FullPackageData) -> Unit
    val packageData = item.packageData

    val binding = holder.binding
    binding.sixthTextView.text = packageData.name

    // A null hours value is formatted as 0.0 with one decimal digit. The result is wrapped in LTR
    // marks and used as the argument of the plural selected by occurrencesPerSps.
    val hoursWithCurrency = holder.context.getString(R.string.home_occurrences_multiplication_sign,
      PriceFormatter.formatDecimal(item.hours?: 0.0, digits = 1))

    val timesPerVisitLabel = holder.context.getQuantityText(packageData.occurrencesPerSps,
      R.plurals.home_occurrences_duration_plural, hoursWithCurrency.wrapInLtrMarks())
    binding.seventhTextView.text = timesPerVisitLabel

    binding.secondTextView.text =
      holder.context.getQuantityText(packageData.spsCount ?: 0, R.plurals.home_number_of_cleaners_plural)
    binding.fifthTextView.text =
      PriceFormatter.formatPriceString(packageData.totalPrice ?: "", packageData.currency ?: "").wrapInLtrMarks()

    binding.firstTextView.setVisibleIf(packageData.isFlexi)
    val visit = item.packageData
    // Stays empty when durationWeeksCount is null, so the flexi text or the "(...)" part shows no
    // duration.
    val durationWeeks = visit.durationWeeksCount?.let { weeks -> PriceFormatter.formatDuration(weeks, holder.context) } ?: ""
    binding.run {
      if (visit.isFlexi) {
        val flexiPackage = holder.context.getString(R.string.flexi_package_info)
        fourthTextView.text = String.format(flexiPackage, durationWeeks)
      } else {
        val visits = holder.context.getQuantityText(item.days ?: 0, R.plurals.home_number_of_visits)
        fourthTextView.text = String.format("%s (%s)", visits, durationWeeks)
      }
    }

    binding.run {
      // Prices that are null or not numeric become 0.0, which hides the discount. With price 80
      // and original 100, discountPercent(80.0, 100.0) fills the label. With an original of 0, or
      // one at or below the price, the label stays hidden.
      val price = visit.totalPrice?.toDoubleOrNull() ?: 0.0
      val originalPrice = visit.packageOriginalPrice?.toDoubleOrNull() ?: 0.0
      if (price > 0.0 && originalPrice > price) {
        thirdTextView.text = holder.context.getString(R.string.home_discount, PriceFormatter.discountPercent(price, originalPrice))
        thirdTextView.setVisibleIf(true)
      } else {
        thirdTextView.hide()
      }
    }

    holder.binding.run {
      // Set on every bind, so a recycled row always reports the item it currently shows.
      rootView.setOnClickListener { listener(item) }
    }
  }

  private fun processBindTool(holder: ToolsViewHolder, position: Int) {
    // Matching is by id, so a different WorkItemData object with the same id still counts as
    // selected.
    val selectedList = this.selection as List<WorkItemData>
    val selectionExists = selectedList.any { servicePrice ->
      servicePrice.id == (this.items[position] as WorkItemData).id
    }

    val item = this.items[position] as WorkItemData
    val listener = this.listener as (WorkItemData, Boolean) -> Unit
    val binding = holder.binding
    binding.labelTextView.text = PriceFormatter.formatPriceString(item.price?: "", item.currency?: "")
    // The listener is attached before isChecked is assigned. Assigning it below therefore calls
    // the listener whenever the recycled box's state differs from selectionExists.
    binding.checkBox.setOnCheckedChangeListener { _, isChecked -> listener(item, isChecked) }
    // A tap on the row toggles the box, which reaches the listener through the checked-change
    // callback.
    binding.rootView.setOnClickListener { binding.checkBox.toggle() }
    binding.checkBox.isChecked = selectionExists
  }
}
