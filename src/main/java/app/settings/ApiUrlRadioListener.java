/*
 * Reacts to changes in the API environment radio group on the settings screen. Picking dev,
 * staging or live reads the matching base URL string resource and writes it to the settings view
 * model. Picking custom focuses the custom URL field and opens the keyboard. After any change, the
 * custom URL layout is shown only while the custom button is checked.
 */
package app.settings;

import android.view.View;
import android.widget.RadioGroup;

import app.common.ViewExtensionsKt;
import com.google.android.material.textfield.TextInputEditText;
import com.synolin.consumer.R;
import com.synolin.consumer.misc.settings.SettingsFragment;
import com.synolin.consumer.misc.databinding.FragmentSettingsBinding;
import support.ServiceLocator;

public final class ApiUrlRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentSettingsBinding binding;
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FragmentSettingsBinding binding = this.binding;
        SettingsFragment fragment = this.fragment;
        TextInputEditText customUrlEditText = binding.customUrlEditText;
        // The keyboard is hidden first on every change, so leaving the custom option closes it.
        // The custom branch below opens it again.
        ViewExtensionsKt.hideKeyboard(customUrlEditText);
        if (checkedId == binding.devRadioButton.getId()) {
            fragment.getViewModel().setBaseUrl(ServiceLocator.INSTANCE.resolveService().getResourceProvider().getString(R.string.api_base_url_dev));
        } else if (checkedId == binding.stagingRadioButton.getId()) {
            fragment.getViewModel().setBaseUrl(ServiceLocator.INSTANCE.resolveService().getResourceProvider().getString(R.string.api_base_url_staging));
        } else if (checkedId == binding.liveRadioButton.getId()) {
            fragment.getViewModel().setBaseUrl(ServiceLocator.INSTANCE.resolveService().getResourceProvider().getString(R.string.api_base_url));
        } else if (checkedId == binding.customRadioButton.getId()) {
            binding.customUrlEditText.requestFocus();
            TextInputEditText editText = binding.customUrlEditText;
            ViewExtensionsKt.showKeyboard(editText);
        }
        View customUrlLayout = binding.customUrlLayout;
        // Visibility uses the group's current checked id rather than the checkedId argument passed
        // in.
        customUrlLayout.setVisibility(radioGroup.getCheckedRadioButtonId() == binding.customRadioButton.getId() ? View.VISIBLE : View.GONE);
    }

    public ApiUrlRadioListener(FragmentSettingsBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
