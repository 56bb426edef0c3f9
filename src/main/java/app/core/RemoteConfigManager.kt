package app.core

import androidx.lifecycle.MutableLiveData
import network.service.UserSessionStore

class RemoteConfigManager(val firebaseRemoteConfig: b7.a_2,
                          val appSettings: UserSessionStore) {

    /**
     * This starts with no value, so observers see nothing until a result is posted.
     */
    val configReady: MutableLiveData<Boolean> = MutableLiveData()
}
