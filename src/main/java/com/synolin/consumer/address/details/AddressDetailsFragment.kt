package com.synolin.consumer.address.details

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.common.applyLegacyPadding
import app.common.bindValidation
import app.common.hideKeyboard
import app.common.isNonBlankText
import app.common.markRequired
import app.common.nullIfLiteralNull
import app.common.setOnEditorActionCallback
import app.common.setVisibleIf
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.address.databinding.FragmentAddressDetailsBinding
import com.synolin.consumer.domain.model.address.LocationDetails
import address.details.AddressDetailsViewModel

/**
 * Address details form. It edits an existing address when navArgs.addressDetails has an address
 * id, and otherwise creates a new one from the passed coordinates.
 */
class AddressDetailsFragment : BaseBindingFragment<FragmentAddressDetailsBinding>(BindingInflater) {

    /**
     * NONE is enough because the view model is only read from the fragment's main-thread
     * callbacks. It is resolved from this fragment's own ViewModelStore.
     */
    private val viewModel: AddressDetailsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelResolver(this, ViewModelStoreProvider(this))
    )
    /**
     * Reading navArgs throws IllegalStateException if the fragment was started without an
     * arguments bundle.
     */
    private val navArgs by NavArgsLazy(AddressDetailsFragmentArgs::class, ArgumentsProvider(this))
    override val titleRes: Int? get() = R.string.address_details_screen_name

    override fun initViews() {
        binding.continueButton.setOnClickListener {
            syncAddressState()
        }
        // Returning true consumes every touch that reaches the root layout itself.
        binding.parentLayout.setOnTouchListener { _: View, _: MotionEvent ->
            true
        }
    }

    override fun initArguments() {
        val streetEditText = binding.streetEditText

        // The trimmed text is stored before validateForm runs, so validation sees the new value.
        // For example, "  " is stored as "".
        streetEditText.doAfterTextChanged { inputText ->
            viewModel.street = inputText.toString().trim()

            viewModel.validateForm()

            // This handles the invalid character error
            streetEditText.bindValidation(
                layout = binding.streetLayout,
                message = getString(R.string.error_invalid_character),
                validator = ::hasValidCharacters
            )
        }

        val buildingEditText = binding.buildingEditText

        buildingEditText.doAfterTextChanged { inputText ->
            viewModel.building = inputText.toString().trim()

            viewModel.validateForm()

            binding.buildingEditText.bindValidation(
                layout = binding.buildingLayout,
                message = getString(R.string.error_invalid_character),
                validator = ::hasValidCharacters
            )
        }

        val unitNumberEditText = binding.unitNumberEditText

        unitNumberEditText.doAfterTextChanged { inputText ->
            viewModel.unitNumber = inputText.toString().trim()

            viewModel.validateForm()

            binding.unitNumberEditText.bindValidation(
                layout = binding.unitNumberLayout,
                message = getString(R.string.error_invalid_character),
                validator = ::hasValidCharacters
            )
        }

        val additionalInfoEditText = binding.additionalInfoEditText

        additionalInfoEditText.doAfterTextChanged { inputText ->
            viewModel.landmark = inputText.toString().trim()

            viewModel.validateForm()

            binding.additionalInfoEditText.bindValidation(
                layout = binding.additionalInfoLayout,
                message = getString(R.string.error_invalid_character),
                validator = ::hasValidCharacters
            )
        }

        // The keyboard action on the last field submits the same way the continue button does,
        // even while that button is disabled.
        additionalInfoEditText.setOnEditorActionCallback {
            syncAddressState()
        }
    }

    override fun initAdapters() {
        // Each setText here fires the doAfterTextChanged listeners above, so the view model inputs
        // are refilled and revalidated. Null fields become "". The saved address then returns to
        // the address list, or to the screen before the form.
        viewModel.addressData.observe(this) { resource ->
            val textFieldsModel = resource.data ?: return@observe
            binding.streetEditText.setText(textFieldsModel.street.orEmpty())
            binding.buildingEditText.setText(textFieldsModel.building.orEmpty())
            binding.unitNumberEditText.setText(textFieldsModel.unit.orEmpty())
            binding.additionalInfoEditText.setText(textFieldsModel.landmark.orEmpty())
            findNavController().run { popBackStack(R.id.addressFragment, false) || popBackStack() }
        }


        viewModel.saveEnabled.observe(this) { isValid ->
            binding.continueButton.isEnabled = isValid
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Additional info is left optional and gets no required marker.
        binding.streetLayout.markRequired()
        binding.buildingLayout.markRequired()
        binding.unitNumberLayout.markRequired()

        with(binding) {
            streetEditText.applyLegacyPadding()
            buildingEditText.applyLegacyPadding()
            unitNumberEditText.applyLegacyPadding()
            additionalInfoEditText.applyLegacyPadding()
        }

        with(viewModel) {
            with(navArgs) {
                if (addressDetails?.hasAddressId == true) {
                    binding.streetEditText.setText(addressDetails?.street)
                    binding.buildingEditText.setText(addressDetails?.building)
                    binding.unitNumberEditText.setText(addressDetails?.unitNumber)
                    binding.additionalInfoEditText.setText(addressDetails?.additionalInfo)

                    binding.continueButton.setText(R.string.address_update)
                } else {
                    launchAsync {
                        fetchCityName(LocationDetails(
                            addressDetails?.latitude?.toDoubleOrNull() ?: 0.0,
                            addressDetails?.longitude?.toDoubleOrNull() ?: 0.0
                        ))
                    }
                }
            }
        }

        with(binding) {
            // This part checks if we got a title from the navigation arguments
            navArgs.screenTitle?.nullIfLiteralNull()?.let { cityName ->
                addressDetailsTitleTextView.setVisibleIf(true)
                addressDetailsTitleTextView.text = cityName
            }
        }
    }

    override fun trackScreen() {
        // Existing and new addresses are logged under two different screen names, and the names
        // differ in case.
        tracker.trackScreen(
            if (this.navArgs.addressDetails?.hasAddressId == true) {
                "addresses_details"
            } else {
                "Address_details"
            },
        )
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while the binding's views still exist.
        binding.parentLayout.hideKeyboard()
        super.onDestroyView()
    }

    override fun onNavigateBack() {
        // The address search that reset its message here (addressSearchViewModel,
        // navigateAddressFromSearchBack) exists nowhere in the app.
        tracker.trackEvent("address_details_back", null)
    }

    /**
     * Submits the form. It is shared by the continue button and the keyboard action on the
     * additional info field.
     */
    fun syncAddressState() {
        if (navArgs.addressDetails?.isUserAddingAddress == true) {
            // A missing coordinate is stored as "".
            viewModel.latitude = navArgs.addressDetails?.latitude?.nullIfLiteralNull().orEmpty()
            viewModel.longitude = navArgs.addressDetails?.longitude?.nullIfLiteralNull().orEmpty()
        }
        if (navArgs.addressDetails?.hasAddressId == true) {
            // Send an event to track where users update the details of an existing address
            tracker.trackEvent("addresses_details_continue", null)

            // The original value is compared untrimmed, with null treated as "", against the
            // trimmed input. So "Main St " against "Main St" logs an edit.
            if (navArgs.addressDetails?.street.orEmpty() != viewModel.street) {
                // Send an event to track if users have updated the street of an existing address
                tracker.trackEvent("addresses_edit_street", null)
            }

            if (navArgs.addressDetails?.building.orEmpty() != viewModel.building) {
                // Send an event to track if users have updated the building of an existing address
                tracker.trackEvent("addresses_edit_building", null)
            }

            if (navArgs.addressDetails?.unitNumber.orEmpty() != viewModel.unitNumber) {
                // Send an event to track if users have updated the unit number of an existing address
                tracker.trackEvent("addresses_edit_unit", null)
            }

            if (navArgs.addressDetails?.additionalInfo.orEmpty() != viewModel.landmark) {
                // Send an event to track if users have updated the directions of an existing address
                tracker.trackEvent("addresses_edit_directions", null)
            }

            binding.additionalInfoEditText.hideKeyboard()

            // The id is set before the edit event is sent, so whoever handles the event sees it.
            viewModel.addressId = navArgs.addressDetails?.addressId
            // The form validity is checked again here because the keyboard action path skips the
            // button's enabled state.
            if (viewModel.saveEnabled.value == true) {
                viewModel.editAddressActor.trySend(Any())
            }
        } else {

            // Send an event to track when users continue with the details of a new address
            tracker.trackEvent("address_details_continue", null)

            binding.additionalInfoEditText.hideKeyboard()
            if (viewModel.saveEnabled.value == true) {
                viewModel.createAddressActor.trySend(Any())
            }
        }
    }

    fun isRootScreen(): Boolean = false

    /** Empty, or text the address fields take (not blank, on one line). */
    private fun hasValidCharacters(text: String) = text.isEmpty() || text.isNonBlankText()

    companion object {

        const val CLASS_INIT = 0
        const val DEFAULT_INDEX =
            0
    }
}
