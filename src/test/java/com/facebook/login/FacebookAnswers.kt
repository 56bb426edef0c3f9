package com.facebook.login

import android.content.Intent
import com.facebook.AccessToken

/**
 * Facebook's login screen can't be reached here: the answer it sends back to the login request
 * that LoginManager put in the intent that opens it.
 */
fun facebookLoginAnswer(loginIntent: Intent, token: AccessToken): Intent {
    val request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
    return Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
}
