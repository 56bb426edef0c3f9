package di

import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import kotlinx.coroutines.runBlocking
import network.service.EnvironmentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import usecase.AuthUseCases

/** The app's own Koin modules on a Robolectric application, with the base-URL setting at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val server = StandInServer().start()

    @Before
    fun startApp() {
        // What the platform does with the manifest's provider at process start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.synolin.consumer.firebaseinitprovider")
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(coreModule, networkingModule, databaseModule, repositoryModule, useCaseModule)
        }.koin
        koin.get<EnvironmentService>().setEnvironmentBaseUrl(server.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun signsInWithTheSmsCode() = runBlocking {
        val auth = org.koin.core.context.GlobalContext.get().get<AuthUseCases>()
        val phone = "971500000001"
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", true))
        println(server.sentCodes)
    }
}
