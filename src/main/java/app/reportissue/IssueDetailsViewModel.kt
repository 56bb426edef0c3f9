/*
 * Builds and sends a support ticket from the selected sub-category, the order id and the signed-in
 * user's session data. submitIssue launches SubmitTicketAsyncCoroutine, which calls submitTicket;
 * that method posts Loading to submitStatus, builds the body with buildSupportTicketBody, hands it
 * to the repository, then posts Success or Error. selectedSubCategory and orderId are read at
 * submit time; when they are unset, the ticket carries null category fields and order id 0.
 */
package app.reportissue

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.getLocalizedText
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import com.synolin.consumer.domain.model.ralrolor.CreateSupportTicketBody
import com.synolin.consumer.domain.model.ralrolor.CustomFields
import usecase.RalroLorUseCase

class IssueDetailsViewModel(val ralroLorUseCase: RalroLorUseCase) : BaseViewModel() {
    var selectedSubCategory: SelfServiceSubCategory? = null
    var orderId: String? = null
    val submitStatus = MutableLiveData<Resource<String>>()

    fun buildSupportTicketBody(description: String, subject: String): CreateSupportTicketBody {
        // Empty values are not sent: an empty form, category or sub-category string becomes null,
        // as does any field of a missing sub-category.
        val form = if (selectedSubCategory?.form?.isNotEmpty() == true) selectedSubCategory?.form else null
        val category = if (selectedSubCategory?.category?.isNotEmpty() == true) selectedSubCategory?.category else null
        val subCategory = if (selectedSubCategory?.subCategory?.isNotEmpty() == true) selectedSubCategory?.subCategory else null

        // Non-numeric or absent ids fall back to zero, e.g. "A12" gives 0 while "512" gives 512; a
        // phone number such as "555 123" likewise gives customerId 0L.
        val orderIdValue = orderId?.toIntOrNull() ?: 0
        val customerId = sessionState.getUserInfo().phoneNumber.toLongOrNull() ?: 0L

        val customFields = CustomFields(null, null, form, category, subCategory, orderIdValue, customerId)

        // Without a subject, the localized title of the selected sub-category is used instead
        val ticketSubject = if (subject.isNotEmpty()) {
            subject
        } else {
            selectedSubCategory?.title?.let { it.getLocalizedText() }
        }

        // The user's id is passed both as a number and as its string form, and a null subject,
        // from a missing sub-category or title, becomes an empty string.
        return CreateSupportTicketBody(
            sessionState.getUserInfo().id,
            sessionState.getUserInfo().name,
            sessionState.getUserInfo().email,
            sessionState.getUserInfo().phoneNumber,
            sessionState.getUserInfo().id.toString(),
            ticketSubject.orEmpty(),
            description,
            selectedSubCategory?.type,
            2,
            selectedSubCategory?.priority,
            1,
            80015415967L,
            customFields
        )
    }

    /** Sends the ticket in the background; the outcome arrives through submitStatus. */
    fun submitIssue(subject: String, message: String) = launchAsync(SubmitTicketAsyncCoroutine(this, message, subject))

    @VisibleForTesting
    suspend fun submitTicket(description: String, subject: String) {
        // Loading is posted before the body is built, so observers see it even when building
        // throws.
        submitStatus.postLoading()

        // Any Throwable, including one from building the body, becomes an error; success posts
        // the selected sub-category's ticket type.
        try {
            val body = buildSupportTicketBody(description, subject)
            ralroLorUseCase.ralroLorRepository.createSupportTicket(body)
            submitStatus.postSuccess(selectedSubCategory?.type.orEmpty())
        } catch (e: Throwable) {
            submitStatus.postError(getErrorMessage(e))
        }
    }
}
