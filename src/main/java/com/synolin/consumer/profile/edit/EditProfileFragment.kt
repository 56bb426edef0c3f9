/*
 * Lets the user edit an e-mail address and a first and last name, prefilled from navigation
 * arguments. Each field's text listener trims its text into a draft property on
 * EditProfileViewModel and recomputes savingState, and an observer turns that into the save
 * button's enabled state. Saving shows each field's validation error, then hands an
 * EditProfileBody to the view model's editProfileActor only if every check passes. The
 * profileState observer shows progress while loading, and on success it shows a message and
 * navigates back.
 */
package com.synolin.consumer.profile.edit

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.profile.EditProfileBody
import app.common.applyLegacyPadding
import app.common.bindValidation
import app.common.hideKeyboard
import app.common.isValidName
import app.common.setOnEditorActionCallback
import app.common.setOnFocusChangedCallback
import databinding.FragmentEditProfileBinding
import app.profile.edit.EditProfileFragmentArgs
import app.profile.edit.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment :
    BaseBindingFragment<FragmentEditProfileBinding>(FragmentEditProfileBinding::inflate) {

    private val profileViewModel by viewModel<EditProfileViewModel>()
    private val args by navArgs<EditProfileFragmentArgs>()

    override val titleRes = R.string.profile_details

    override fun getContentLayout() = requireBinding().parentLayout

    override fun initViews() {
        with(requireBinding()) {
            saveButton.setOnClickListener { saveProfile() }
            // Hides the keyboard on any touch of the background. Returning false leaves the touch
            // unconsumed, so normal handling still runs.
            parentLayout.setOnTouchListener { view, _ ->
                view.hideKeyboard()
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            emailEditText.applyLegacyPadding()
            firstNameEditText.applyLegacyPadding()
            lastNameEditText.applyLegacyPadding()
            // A missing e-mail may also arrive as the text "null"
            if (!args.email.isNullOrEmpty() && !args.email.equals("null")) {
                // A blank value or the text "null" leaves the e-mail field empty.
                emailEditText.setText(args.email)
            }

            firstNameEditText.setText(args.firstName)
            lastNameEditText.setText(args.lastName)
        }
    }

    override fun initArguments() {
        requireBinding().run {

            emailEditText.setOnFocusChangedCallback { validateEmail() }
            firstNameEditText.setOnFocusChangedCallback { validateFirstName() }
            lastNameEditText.setOnFocusChangedCallback { validateLastName() }
            // The keyboard's editor action on the e-mail field saves directly, even if the save
            // button is disabled.
            emailEditText.setOnEditorActionCallback { saveProfile() }

            emailEditText.addTextChangedListener(
                afterTextChanged = {
                    with(profileViewModel) {
                        draftLastName = it?.toString().orEmpty().trim()
                        savingState.value = (draftLastName.isNotBlank() &&
                            Patterns.EMAIL_ADDRESS.matcher(draftLastName).matches() &&
                            draftEmail.isValidName() &&
                            draftFirstName.isValidName())
                    }
                }
            )

            firstNameEditText.addTextChangedListener(
                afterTextChanged = {
                    with(profileViewModel) {
                        // draftEmail holds the trimmed first-name text.
                        draftEmail = it?.toString().orEmpty().trim()
                        savingState.value = (draftLastName.isNotBlank() &&
                            Patterns.EMAIL_ADDRESS.matcher(draftLastName).matches() &&
                            draftEmail.isValidName() &&
                            draftFirstName.isValidName())
                    }
                }
            )

            lastNameEditText.addTextChangedListener(
                afterTextChanged = {
                    with(profileViewModel) {
                        // draftFirstName holds the trimmed last-name text.
                        draftFirstName = it?.toString().orEmpty().trim()
                        savingState.value = (draftLastName.isNotBlank() &&
                            Patterns.EMAIL_ADDRESS.matcher(draftLastName).matches() &&
                            draftEmail.isValidName() &&
                            draftFirstName.isValidName())
                    }
                }
            )
        }
    }

    override fun initAdapters() {
        with(profileViewModel) {
            // The observer is bound to the fragment's own lifecycle, not the view's.
            profileState.observe(this@EditProfileFragment) {
                when (it.state) {
                    is ResourceState.Loading -> setLoading(true)
                    is ResourceState.Success -> {
                        setLoading(false)
                        it.let {
                            showSnackbarRes(R.string.message_profile_edit_successful)
                        }
                        // Navigates back to the previous screen once the edit succeeds.
                        findNavController().navigateUp()
                    }
                    is ResourceState.Failure -> {
                        setLoading(false)
                        // A null message is shown as the text "null".
                        showSnackbar(it.message.toString())
                    }
                }
            }
            savingState.observe(this@EditProfileFragment) { enabled ->
                requireBinding().saveButton.isEnabled = enabled
            }
        }
    }

    private fun saveProfile() {
        // Runs every validator first, so each invalid field shows its error even if it never lost
        // focus.
        validateEmail()
        validateFirstName()
        validateLastName()

        requireBinding().emailEditText.hideKeyboard()

        with(profileViewModel) {
            // Repeats the savingState check because the editor action at 67 can reach this point
            // while the button is disabled.
            if (draftLastName.isNotBlank() &&
                Patterns.EMAIL_ADDRESS.matcher(draftLastName).matches() &&
                draftEmail.isValidName() &&
                draftFirstName.isValidName()
            ) {
                // trySend returns without suspending; its result is not checked here.
                editProfileActor.trySend(
                    EditProfileBody(
                        draftLastName,
                        draftEmail,
                        draftFirstName
                    )
                )
            }
        }
    }

    private fun validateEmail() = with(requireBinding()) {
        emailEditText.bindValidation(
            emailLayout,
            getString(R.string.error_wrong_email)
        ) {
            // Reads the trimmed draft, not the raw field text, so leading or trailing spaces never
            // cause an e-mail error.
            val email = profileViewModel.draftLastName
            email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    private fun validateFirstName() = with(requireBinding()) {
        firstNameEditText.bindValidation(
            firstNameLayout,
            getString(R.string.error_wrong_name)
        ) {
            profileViewModel.draftEmail.isValidName()
        }
    }

    private fun validateLastName() = with(requireBinding()) {
        lastNameEditText.bindValidation(
            lastNameLayout,
            getString(R.string.error_wrong_name)
        ) {
            profileViewModel.draftFirstName.isValidName()
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard before super.onDestroyView, while the binding is still available.
        requireBinding().parentLayout.hideKeyboard()
        super.onDestroyView()
    }
}
