/*
 * Hosts the cards screen. On creation it picks which SDK instance to use from the launching
 * intent, sets the toolbar up with an up button, and places a CardsFragment in the feed container
 * with that instance's app id. The chosen instance is kept in a lateinit field that every
 * lifecycle callback uses for logging, so onCreate must set it before any other callback reads it.
 * If no instance can be found, onCreate throws and the screen never shows.
 */
package com.moengage.cards.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.synolin.consumer.R

import app.sdk.SdkInstance
import app.sdk.SdkInstanceManager
import cards.ui.CardsFragment

class CardActivity : AppCompatActivity() {

    /**
     * Added to each lifecycle log message so this activity's entries can be told apart.
     */
    private val tag = "CardsUI_1.2.1_CardActivity"

    /**
     * Assigned only in onCreate. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdkInstance: SdkInstance

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.moe_activity_card)
        val extras = intent.extras
        // An empty string means no app id was passed. A missing extras bundle and a null value
        // both end up in this case.
        var appIdExtra = ""
        if (extras != null) {
            val string: String? = extras.getString("moe_app_id", "")
            if (string != null) {
                appIdExtra = string
            }
        }
        // An intent without the extra gives an empty id, so the default instance is used. An extra
        // with an id picks the instance registered for that id. An unknown id throws instead of
        // falling back to the default.
        if (appIdExtra.length == 0) {
            val defaultInstance = SdkInstanceManager.defaultInstance
            if (defaultInstance != null) {
                sdkInstance = defaultInstance
            } else {
                throw IllegalStateException("Either pass instance Id or initialise default Instance")
            }
        } else {
            val instance = SdkInstanceManager.getInstance(appIdExtra)
            if (instance != null) {
                sdkInstance = instance
            } else {
                throw IllegalStateException("SDK not initialised with given App-id")
            }
        }
        sdkInstance.logger.log { " onCreate() : " + tag }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The fragment gets the chosen instance's own app id, not the raw extra, so it still
        // receives an id when the activity was launched without one.
        val appId: String = sdkInstance.config.appId
        val cardsFragment = CardsFragment()
        val bundle2 = Bundle()
        bundle2.putString("moe_app_id", appId)
        cardsFragment.arguments = bundle2
        // replace swaps out any fragment already in the container, including one restored after
        // recreation, so the screen always starts with a new CardsFragment.
        beginTransaction.replace(R.id.feedFragment, cardsFragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log { " onDestroy() : " + tag }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log { " onPause() : " + tag }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        sdkInstance.logger.log { " onRestoreInstanceState() : " + tag }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log { " onResume() : " + tag }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sdkInstance.logger.log { " onSaveInstanceState() : " + tag }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log { " onStart() : " + tag }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log { " onStop() : " + tag }
    }

    /**
     * The toolbar's up arrow acts like the back button. Returning true marks the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
