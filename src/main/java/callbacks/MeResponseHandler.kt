package callbacks

import app.common.postError
import app.common.postSuccess
import auth.start.StartViewModel
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.synolin.consumer.domain.model.auth.FacebookUserInfo
import org.json.JSONObject

/**
 * The answer to the Graph "me" request (id, name, email) of the current token, posted to the
 * start screen's facebookLoginResult: the user's details with the token, or the request's error.
 * The id only tells this callback from the others built the same way; it changes nothing.
 */
class MeResponseHandler(
    private val id: Int,
    private val token: AccessToken,
    private val viewModel: StartViewModel
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val error = response?.error
        if (obj == null || error != null) {
            viewModel.facebookLoginResult.postError(error?.errorMessage)
        } else {
            viewModel.facebookLoginResult.postSuccess(
                FacebookUserInfo(
                    email = obj.optString("email"),
                    name = obj.optString("name"),
                    method = "facebook",
                    fbToken = token.token,
                    fbId = token.userId
                )
            )
        }
    }
}
