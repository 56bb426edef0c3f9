/*
 * Configures a KoinApplication by setting the given application as the Android context, then
 * registering userModule's definitions.
 */
package app.main

import app.di.user.userModule
import com.synolin.consumer.MaticApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class StartKoinConfigurator(
    private val application: MaticApplication
) : (KoinApplication) -> Unit {

    override fun invoke(module: KoinApplication) {
        with(module) {
            androidContext(application)
            modules(userModule)
        }
    }
}
