/*
 * View model for the start screen that holds a SingleLiveEvent, through which the Facebook login
 * result reaches observers.
 */
package auth.start

import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.auth.FacebookUserInfo
import support.SingleLiveEvent

class StartViewModel : BaseViewModel() {

    val facebookLoginResult = SingleLiveEvent<Resource<FacebookUserInfo>>()
}
