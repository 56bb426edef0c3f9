/*
 * Binds one support phone entry, showing its localized name and number and reporting taps on the
 * number.
 */
package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.getLocalizedText
import com.synolin.consumer.domain.model.config.SupportPhoneConfig
import databinding.SupportPhoneBinding

class SupportPhoneViewHolder(val binding: SupportPhoneBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * ItemAdapter compares against this value to pick the support phone layout.
         */
        const val VIEW_TYPE = 0
    }

    fun bind(
        supportPhone: SupportPhoneConfig,
        callback: (SupportPhoneConfig?, View) -> Unit
    ) = with(binding) {
        // A null name leaves the text empty.
        binding.supportNameTextView.text = supportPhone.name?.getLocalizedText()
        binding.supportPhoneTextView.text = supportPhone.phone
        // The listener is replaced on each bind, so a recycled holder reports its current entry
        // and the tapped view.
        binding.supportPhoneTextView.setOnClickListener {
            callback.invoke(
                supportPhone,
                it
            )
        }
    }

}
