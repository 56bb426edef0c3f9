/*
 * Builds the first screen of the report-issue flow. The JSON under "self_service_tree" in the view
 * model's config is parsed with that config's Moshi into SelfServiceCategory items. The items fill
 * a vertical list, and each selection goes to a CategorySelectedAction built on this fragment. If
 * parsing fails or the result is null, the list is empty.
 */
package com.synolin.consumer.misc.reportissue.issuesection

import adapter.list.MultiTypeAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.SelfServiceCategory
import com.synolin.consumer.misc.databinding.FragmentIssueSectionBinding
import com.squareup.moshi.Types
import app.issue.nav.CategorySelectedAction
import app.issue.nav.IssueSectionBase
import app.issue.nav.IssueSectionFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class IssueSectionFragment :
    BaseBindingFragment<FragmentIssueSectionBinding>(FragmentIssueSectionBinding::inflate) {
    val navArgs by navArgs<IssueSectionFragmentArgs>()
    private val reportViewModel by viewModel<IssueSectionBase>()

    /**
     * Only sends a tracking event; no navigation is done here.
     */
    override fun onNavigateBack() {
        tracker.trackEvent("report_issue_main_back", null)
    }

    override val titleRes: Int = R.string.bookings_report_issue
    override val screenName: String = "report_issue_main"

    override fun onDestroyView() {
        // Runs before super while the binding is still valid, so the RecyclerView stops holding an
        // adapter whose action references this fragment.
        binding.issuesRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun isFormEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remoteConfigProvider = reportViewModel.config
        // newParameterizedType keeps the element type that List::class alone loses to erasure, so
        // Moshi can build each SelfServiceCategory.
        val categoriesAdapter = remoteConfigProvider.moshi.adapter<List<SelfServiceCategory>>(
            Types.newParameterizedType(List::class.java, SelfServiceCategory::class.java)
        )
        // A JSON null gives a null result, which becomes an empty list. Any exception while
        // reading or parsing is caught below and also ends in an empty list.
        val categories: List<SelfServiceCategory> = try {
            categoriesAdapter.fromJson(remoteConfigProvider.getRawString("self_service_tree")) ?: emptyList()
        } catch (e: Exception) {
            // The failure is only logged when an explicit log tag is present
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(e.toString(), "n/a")
            }
            emptyList()
        }

        binding.issuesRecyclerView.apply {
            adapter = MultiTypeAdapter(
                categories,
                CategorySelectedAction(this@IssueSectionFragment),
                3
            )
            layoutManager = LinearLayoutManager(requireContext())
        }
    }


}
