/*
 * A map screen where the user picks a location by typing a search, choosing a prediction or recent
 * place, tapping the map, or using the device location; every path ends in
 * mapBehaviors.onLocationResult. Typed text goes to the view model, whose LiveData results come
 * back through the observers in initAdapters to the shared adapter, and the adapter's click
 * handler sends the chosen place to the map. The device path runs as a chain: permission check,
 * then device-settings check, then user-location fetch, with useCurrentLocation as the fallback on
 * each failure. The fragment and view model share currentLocation, pendingIndex, sessionToken and
 * skipNextLocationUpdate.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AlertDialogs
import app.common.hasPermissions
import app.common.hide
import app.common.hideKeyboard
import app.common.setVisibleIf
import app.common.show
import app.ui.base.BaseBindingFragment
import app.ui.base.ResourceState
import app.ui.place.PlaceAndHoursAdapter
import com.synolin.consumer.R
import com.synolin.consumer.address.databinding.FragmentLocationBinding
import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.address.PlacePrediction
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

open class LocationPickerFragment : BaseBindingFragment<FragmentLocationBinding>(FragmentLocationBinding::inflate),
    EasyPermissions.PermissionCallbacks {

    /**
     * Must be assigned before any observer or callback below fires, since each result path calls
     * it without a check.
     */
    lateinit var mapBehaviors: LocationCallback2
    val viewModel: LocationViewModel by viewModel()
    /**
     * Assigned in onViewCreated; calling showPredictions before that throws because the property
     * is lateinit.
     */
    lateinit var placePredictionsAdapter: PlaceAndHoursAdapter
    /**
     * When true, the next updateSelectedLocation fetches a short description; typing a query sets
     * it false so the following update is skipped once and the flag resets.
     */
    var skipNextLocationUpdate: Boolean = true

    override val titleRes: Int? get() = R.string.map_title

    override val screenName = "map_main"

    override fun updateActionBar() {
        super.updateActionBar()
        // The up arrow is shown only when the view model already holds a saved address state.
        supportActionBar?.setDisplayHomeAsUpEnabled(viewModel.getAddressState().value != null)
    }

    override fun initViews() {
        requireBinding().let { binding ->
            binding.myLocationButton.setOnClickListener(FragmentClickHandler(this, 0))
            binding.closeImageView.setOnClickListener {
                binding.placeSearchEditText.text = null
                binding.placeSearchEditText.requestFocus()
            }
            binding.continueButton.setOnClickListener(FragmentClickHandler(this, 1))
            binding.placeSearchHolder.setOnClickListener {
                binding.placeSearchEditText.requestFocus()
            }
        }
    }

    override fun initArguments() {
        requireBinding().let { binding ->
            binding.placeSearchEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // On focus the last fetched predictions are shown again, or an empty list,
                    // which still lists the recents.
                    showPredictions(viewModel.placePredictions.value?.data ?: emptyList())
                    binding.closeImageView.setImageResource(R.drawable.ic_back)
                    binding.closeImageView.contentDescription = getString(R.string.back_content_description)
                    binding.continueButton.hide()
                } else {
                    // After focus is lost, the icon, its description and the continue button
                    // depend on whether a location has been chosen yet.
                    val selected = viewModel.currentLocation != null
                    if (selected) binding.closeImageView.setImageResource(R.drawable.ic_close_circle) else binding.closeImageView.setImageResource(R.drawable.ic_search)
                    binding.continueButton.setVisibleIf(selected)
                    if (!selected)
                        binding.closeImageView.contentDescription = getString(R.string.search_content_description)
                    else
                        binding.closeImageView.contentDescription = getString(R.string.clear_text)

                    hidePredictions()
                }

            }
            // Calls to setText from the description observer, applyAddress and the adapter click
            // also reach this listener, and only changeView keeps them from starting a new search.
            binding.placeSearchEditText.doAfterTextChanged {
                if (it.isNullOrBlank()) {
                    // Recents are shown only if the list is not INVISIBLE, so clearing the text
                    // while predictions are up swaps in the recent places.
                    if (binding.placePredictionsRecyclerView.visibility != View.INVISIBLE) {
                        val recentPlace = viewModel.recentPlaces.value
                        showPredictions(recentPlace ?: emptyList())
                    }
                    if (viewModel.currentLocation == null) {
                        binding.closeImageView.setImageResource(R.drawable.ic_search)
                        binding.closeImageView.contentDescription = getString(R.string.search_content_description)
                    }


                } else {
                    if (!viewModel.changeView) {
                        val query = it.toString()
                        viewModel.searchQuery = query
                        viewModel.launchAsync { viewModel.fetchPlacePredictionsCoroutine(query) }
                        // Marks the next map update as coming from a search so
                        // updateSelectedLocation skips its description fetch once.
                        skipNextLocationUpdate = false
                    }
                    binding.closeImageView.setImageResource(R.drawable.ic_back)
                    binding.closeImageView.contentDescription = getString(R.string.back_content_description)
                }
            }
            binding.placeSearchEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // The search action only hides the keyboard and consumes the event; any other
                    // action returns false so the default handling runs.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        binding.placeSearchEditText.hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun initAdapters() {
        // Results from the query launched in the text listener arrive here; a failure only stops
        // the spinner and keeps the list as it was.
        viewModel.placePredictions.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Loading -> {
                    requireBinding().placeSearchProgressBar.show()
                }
                is ResourceState.Success -> {
                    resource.data?.let { showPredictions(it) }
                    requireBinding().placeSearchProgressBar.hide()
                }
                is ResourceState.Failure -> {
                    requireBinding().placeSearchProgressBar.hide()
                }
            }

        }
        // Fires after fetchPlacePredictionInfoCoroutine from the adapter click; the result is
        // forwarded only when both coordinates are present.
        viewModel.placeDetails.observe(this) { info ->
            if (info.latitude != null && info.longitude != null) mapBehaviors.onLocationResult(
                LocationDetails(
                    info.latitude!!,
                    info.longitude!!
                ), false
            )
        }
        // Second step of the device path: once settings are confirmed the user location is
        // fetched, and its result comes back through userLocationState.
        viewModel.deviceSettingsState.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Loading -> viewModel.setLoading(true)
                is ResourceState.Success -> {
                    viewModel.launchAsync { viewModel.fetchUserLocationCoroutine() }
                }
                is ResourceState.Failure -> {
                    viewModel.setLoading(false)
                    resource.exception?.let { mapBehaviors.onError(it) }
                }
            }
        }

        // Final step of the device path; on failure the message is shown and the map falls back to
        // the held current location.
        viewModel.userLocationState.observe(this) { resource ->
            when (resource.state) {
                is ResourceState.Loading -> {
                    viewModel.setLoading(true)
                }
                is ResourceState.Success -> {
                    viewModel.setLoading(false)
                    resource.data?.let { mapBehaviors.onLocationResult(it, true) }
                }
                is ResourceState.Failure -> {
                    viewModel.setLoading(false)
                    resource.message?.let { showSnackbar(it) }
                    useCurrentLocation()
                }
            }
        }
        viewModel.locationDescription.observe(this) { location ->
            requireBinding().placeSearchEditText.setText(location.locationName)
            // A null details name becomes an empty session token.
            viewModel.sessionToken = location.locationDetailsName ?: ""
        }
    }

    override fun isFormEnabled(): Boolean = false

    override fun onBackPressed(): Boolean {
        // Back closes an open prediction list first and consumes the event; otherwise it is left
        // to the caller.
        if (requireBinding().placePredictionsRecyclerView.visibility == View.VISIBLE) {
            hidePredictions()
            return true
        }
        return false
    }

    override fun onNavigateUp(): Boolean {
        if (requireBinding().placePredictionsRecyclerView.visibility == View.VISIBLE) {
            hidePredictions()
            return true
        }
        // Up behaves like back but falls through to the base class when no list is open.
        return super.onNavigateUp()
    }

    /**
     * Clearing focus also runs the focus listener's lost-focus branch, which updates the icon and
     * the continue button.
     */
    private fun hidePredictions() {
        requireBinding().let { binding ->
            binding.placePredictionsRecyclerView.hide()
            binding.placeSearchEditText.hideKeyboard()
            binding.placeSearchEditText.clearFocus()
        }
    }

    /**
     * A null or unparseable coordinate becomes 0.0; for example "abc" and "12.5" give a map
     * location of (0.0, 12.5).
     */
    private fun applyAddress(latitude: String?, longitude: String?, name: String?) {
        requireBinding().placeSearchEditText.setText(name)
        mapBehaviors.onLocationResult(
            LocationDetails(
                latitude?.toDoubleOrNull() ?: 0.0,
                longitude?.toDoubleOrNull() ?: 0.0
            ), false
        )
        viewModel.setLoading(false)
    }

    fun updateSelectedLocation(location: LocationDetails) {
        // The location is stored on every call, whether or not the description fetch runs.
        viewModel.currentLocation = location
        // The pending index is cleared only on updates that are not skipped, so a typed search
        // keeps the index from a later prediction click.
        if (skipNextLocationUpdate) viewModel.pendingIndex = null
        if (skipNextLocationUpdate) {
            viewModel.launchAsync(FetchLocationShortDescriptionCoroutine(viewModel, location))
        } else {
            skipNextLocationUpdate = true
        }
    }

    fun onMapTapped(position: LocationDetails) {
        requireBinding().let { binding ->
            tracker.trackEvent("map_tap", null)
            binding.placeSearchEditText.clearFocus()
            binding.placeSearchEditText.hideKeyboard()
        }
        mapBehaviors.onLocationResult(position, true)
    }

    /**
     * Starts the device path: with fine location already granted it goes straight to the settings
     * check, otherwise the request result returns through onRequestPermissionsResult.
     */
    fun requestLocationPermission() {

        context?.let { context ->
            if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                viewModel.launchAsync(CheckDeviceLocationSettingsCoroutine(viewModel))
            } else {

                // Request code 1; the grant or denial comes back through onPermissionsGranted or
                // onPermissionsDenied.
                EasyPermissions.requestPermissions(
                    this, getString(R.string.map_location_permission_title),
                    1, *AlertDialogs.locationPermissions
                )
            }
        }
    }

    /**
     * Exposed as a plain field for Java callers; restoreLocation reads it.
     */
    @JvmField
    var addressDetails: AddressDetails? = null

    /**
     * Priority: passed address details with an address id, then the view model's saved address,
     * which also sets the pending index to its id, and only then a fresh device location request.
     */
    fun restoreLocation() {
        if (addressDetails != null && addressDetails!!.hasAddressId) {
            addressDetails?.let { applyAddress(it.latitude, it.longitude, it.name) }
        } else {
            viewModel.getAddressState().value?.run {
                applyAddress(lat, lon, name)
                viewModel.pendingIndex = id
            } ?: requestLocationPermission()
        }
    }

    /**
     * Requires the current location holder to hold a value; both coordinates are read from it and
     * sent to the map.
     */
    fun useCurrentLocation() {
        val location = LocationDetails(
            viewModel.getCurrentLocationHolder().getValue()!!.latitude,
            viewModel.getCurrentLocationHolder().getValue()!!.longitude
        )
        mapBehaviors.onLocationResult(location, true)
    }

    fun showPredictions(list: List<PlacePrediction>) {
        requireBinding().let { binding ->
            binding.markerImageView.setVisibleIf(list.isEmpty())
            binding.placePredictionsRecyclerView.setVisibleIf(!list.isEmpty())
        }
        // Recent places are always appended after the given list, once each, so an empty list
        // still shows the recents in the adapter while the marker stays visible.
        placePredictionsAdapter.items = list.toMutableList().also {
            // filterNot removes recents already in the given list, so each place appears once.
            it.addAll((viewModel.recentPlaces.value ?: arrayListOf()).filterNot(list::contains))
        }
        // The whole list is replaced, so the adapter is refreshed in full.
        placePredictionsAdapter.notifyDataSetChanged()
    }


    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val message = "These permissions are permanently denied by the user: $perms"
            // The tag holder is created here, so no tag is ever found and nothing is logged.
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
                Timber.d(message)
            }
        }
        // After a denial, loading stops and the map falls back to the held current location.
        viewModel.setLoading(false)
        useCurrentLocation()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        tracker.trackEvent("location_permission_granted", null)
        // Continues the device path at the settings check, the same step requestLocationPermission
        // takes when the permission is already held.
        viewModel.launchAsync(CheckDeviceLocationSettingsCoroutine(viewModel))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the device-settings screen; OK goes on to fetch the user location,
            // anything else shows a message and uses the held location.
            READ_LOCATION_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.launchAsync { viewModel.fetchUserLocationCoroutine() }
                } else {
                   showSnackbarRes(R.string.location_settings_disabled)
                    useCurrentLocation()
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The window pans rather than resizes while this fragment is attached; onDetach sets it
        // back to resize.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDestroyView() {
        // Clearing the adapter before the view goes lets the RecyclerView drop its link to the
        // adapter, which the fragment keeps in a field.
        requireBinding().placePredictionsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        context?.let {
            // Tracked after forwarding, as the string form of hasPermissions for the location
            // permissions.
            tracker.trackEvent(
                "granted_location_access",
                it.hasPermissions(AlertDialogs.locationPermissions).toString()
            )
        }


    }

    companion object {

        const val CLASS_INIT = 0
        /**
         * Request code matched in onActivityResult for the settings screen result.
         */
        private const val READ_LOCATION_SETTINGS = 12
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts on; it is cleared by applyAddress, the device path or the permission
        // callbacks.
        viewModel.setLoading(true)
        val layoutManager = LinearLayoutManager(context)
        // The click handler is the selection path for predictions and recents.
        placePredictionsAdapter = PlaceAndHoursAdapter(viewModel.getRecentAddressNames()) {
            hidePredictions()
            requireBinding().placeSearchEditText.setText(it.title)
            viewModel.sessionToken = it.details ?: ""
            // Non-user places are recorded through AddPlacePredictionCoroutine.
            if (!it.isUserAddress) viewModel.launchAsync(AddPlacePredictionCoroutine(viewModel, it))
            // User addresses with coordinates go straight to the map; all other places fetch their
            // details by id, and the placeDetails observer moves the map.
            if (it.isUserAddress && it.lat != null && it.lon != null) {
                mapBehaviors.onLocationResult(LocationDetails(it.lat!!, it.lon!!), false)
            } else {
                viewModel.launchAsync { viewModel.fetchPlacePredictionInfoCoroutine(it.id) }
            }
            // A non-numeric id gives a null pending index; for example "42" gives 42 and "abc"
            // gives null.
            viewModel.pendingIndex = it.id.toIntOrNull()

        }
        requireBinding().let { binding ->
            binding.placePredictionsRecyclerView.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                adapter = placePredictionsAdapter
            }
            // The drawable is null when no context is attached; otherwise it is inset by 3 on top
            // and 7 on the right.
            binding.myLocationButton.setImageDrawable(
                context?.let {
                    InsetDrawable(ContextCompat.getDrawable(it, R.drawable.ic_location), 0, 3, 7, 0)
                }
            )
        }
    }
}
