/*
 * Sends profile edits through the flow built by createFlow, which runs editProfile for each
 * submitted body. profileState moves to loading, then to success with the server response or to
 * error with a message. A reply carrying a non-blank name and email also updates the session
 * before success is posted.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.profile.EditProfileBody
import usecase.CustomerUseCases

class EditProfileViewModel(
    private val customerUseCase: CustomerUseCases
) : BaseViewModel() {
    val profileState = MutableLiveData<Resource<ApiResponse<CustomerData?>>>()
    val savingState = MutableLiveData<Boolean>()
    val editProfileActor = createFlow<EditProfileBody> {
        editProfile(it)
    }
    var draftEmail = ""
    var draftFirstName = ""
    var draftLastName = ""

    private suspend fun editProfile(editProfileBody: EditProfileBody) {
        profileState.postLoading()
        try {
            customerUseCase.customerRepository.editProfile(editProfileBody).also { response ->
                response.data?.takeIf { name ->
                    name.name?.isNotBlank() == true && name.email?.isNotBlank() == true
                }?.let {
                    // Both assertions hold because takeIf passes only when name and email are
                    // non-null and not blank.
                    sessionState.updateUserNameAndEmail(it.name!!, it.email!!)
                }
                profileState.postSuccess(response)
            }
        } catch (error: Throwable) {
            // handleError gets a retry lambda that reruns editProfile with the same body; the
            // error is posted afterwards whatever handleError does.
            handleError(error) {
                editProfile(editProfileBody)
            }
            profileState.postError(error.getErrorMessage())
        }
    }
}
