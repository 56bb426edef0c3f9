/*
 * Turns each promo code list result into screen state. Loading and its end go through
 * promoViewModel's loading flag. On success, a new MultiTypeAdapter is built from the currency
 * argument and the list, and it is installed with an empty state. On failure, a snackbar shows the
 * resource's message via valueOrDefault, with a general API error string as the default.
 */
package promocodes.ui

import adapter.list.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.valueOrDefault
import app.common.nullIfLiteralNull
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.profile.promo.PromoCodesFragment
import app.common.setAdapterWithEmptyState

class PromoCodesListHandler(val fragment: PromoCodesFragment) : (Resource<List<PromoCodeData>>) -> Unit {
    override fun invoke(resource: Resource<List<PromoCodeData>>) {
        when (resource.state) {
            is ResourceState.Loading -> {
                fragment.promoViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.promoViewModel.setLoading(false)

                // A success with null data only clears loading and leaves the current adapter
                // untouched.
                resource.data?.let {
                    fragment.binding.run {
                        // An absent currency, or one that nullIfLiteralNull turns into null,
                        // becomes an empty string.
                        val currency = fragment.navArgs.currency?.nullIfLiteralNull() ?: ""
                        MultiTypeAdapter(currency, it).run {
                            // Each success sets a fresh layout manager and adapter, replacing the
                            // previous ones.
                            promoCodesRecyclerView.layoutManager = LinearLayoutManager(
                                fragment.requireContext()
                            )
                            promoCodesRecyclerView.setAdapterWithEmptyState(emptyState, this)
                        }
                    }
                }
            }

            is ResourceState.Failure -> {
                fragment.promoViewModel.setLoading(false)
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
