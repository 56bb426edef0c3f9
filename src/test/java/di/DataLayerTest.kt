/*
 * Exercises the app's Koin graph and network layer through AppHost under Robolectric, with no
 * screens. Use cases and holders are taken from host.koin and called directly, and results are
 * checked against what host.server recorded or returned. Most tests sign in first through
 * host.signIn, and the header test compares the token it returns with the header that reaches the
 * server. Suspend calls run inside runBlocking, and the remote-config test drives the main looper
 * by hand while the fetch runs on Dispatchers.IO.
 */
package di

import app.cards.dependencies.CardTokenModule
import app.cards.dependencies.RepositoryModule
import app.config3.RemoteConfigProvider
import app.core.LocaleHelper
import app.core.PushManager
import app.core.UserManager
import app.network.JsonAdapterHolder
import app.repo.holders.AddressRepositoryHolder
import app.repo.holders.LocationRepositoryHolder
import app.repo.holders.PlacesHistoryRepositoryHolder
import app.repo.holders.PlacesRepositoryHolder
import com.synolin.consumer.domain.model.ErrorResponse
import android.os.Looper
import com.synolin.consumer.domain.model.address.AddressBody
import com.synolin.consumer.domain.model.config.Faq
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.service.UserSessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.synolin.consumer.AppHost
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import usecase.AuthUseCases
import usecase.BookingUseCases
import usecase.BookingsUseCases
import usecase.CalendarUseCases
import usecase.EnvironmentUseCases
import usecase.LocaleUseCases
import usecase.PackageUseCases
import usecase.PreferenceUseCases
import usecase.PromoCodeUseCases
import usecase.RalroLorUseCase
import usecase.RealtimeDatabaseUseCases
import usecase.SessionUseCases
import usecase.SettingsUseCases
import usecase.VerticalsUseCases
import usecase.CustomerUseCases
import usecase.RegionUseCases

/**
 * The app's own Koin modules, as MaticApplication starts them, with the app's base-URL setting
 * pointing at the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var host: AppHost
    /**
     * These are getters rather than values because host is lateinit and is only set in startApp.
     */
    private val server get() = host.server
    private val koin get() = host.koin

    @Before
    fun startApp() {
        host = AppHost()
    }

    @After
    fun stop() = host.stop()

    @Test
    fun theModulesBuildEveryUseCaseAndHolder() {
        // Resolving each class is the whole test: koin.get throws when a definition, or one of its
        // dependencies, is missing, so no assertion is needed.
        listOf(
            AuthUseCases::class, BookingUseCases::class, BookingsUseCases::class, CalendarUseCases::class,
            CustomerUseCases::class, EnvironmentUseCases::class, LocaleUseCases::class, PackageUseCases::class,
            PreferenceUseCases::class, PromoCodeUseCases::class, RalroLorUseCase::class, RealtimeDatabaseUseCases::class,
            RegionUseCases::class, SessionUseCases::class, SettingsUseCases::class, VerticalsUseCases::class,
            AddressRepositoryHolder::class, PlacesHistoryRepositoryHolder::class, PlacesRepositoryHolder::class,
            LocationRepositoryHolder::class, RepositoryModule::class, network.service.AppConfigService::class,
            CardTokenModule::class, UserManager::class, PushManager::class, LocaleHelper::class, JsonAdapterHolder::class,
        ).forEach { koin.get<Any>(it) }
    }

    private fun signIn(phone: String) = host.signIn(phone)

    @Test
    fun signsInWithTheSmsCodeTheServerSent() {
        // host.signIn returns the session token, and that token must be non-blank with UserManager
        // reporting a sign-in.
        val token = signIn("971500000001")

        assertTrue(token.isNotBlank())
        assertTrue(koin.get<UserManager>().isLoggedIn)
    }

    @Test
    fun fetchingTheProfileKeepsTheAccount() = runBlocking {
        signIn("971500000002")
        val customers = koin.get<CustomerUseCases>()

        val first = customers.fetchCustomer().data!!
        // Two fetches in a row must give the same id, so a fetch must not create another customer.
        val again = customers.fetchCustomer().data!!

        assertEquals("971500000002", first.phone)
        assertEquals(first.id, again.id)
    }

    @Test
    fun interceptorHeadersReachTheServer() {
        val token = signIn("971500000003")
        runBlocking { koin.get<CustomerUseCases>().fetchCustomer() }

        // The last request is the fetch just made, while the first is from signing in, made before
        // any session existed.
        val headers = server.requests.last().headers
        assertEquals("standin-app-id", headers["app_id"])
        assertEquals("standin-app-secret", headers["app_secret"])
        assertEquals("2.4.0", headers["app_version"])
        assertEquals("android", headers["session_type"])
        // The header must carry exactly the token that signIn returned.
        assertEquals(token, headers["session_token"])
        // Signed-out calls carry no session token.
        assertFalse(server.requests.first().headers.containsKey("session_token"))
    }

    @Test
    fun serverErrorBodyArrivesAsTheAppsError() = runBlocking {
        val auth = koin.get<AuthUseCases>()
        // A code is requested first, so the server has one for this number, and "0000" is then
        // offered in its place and must be refused.
        auth.verifyCode(VerifyCodeBody("971500000004", "device-1", "sms", true))
        try {
            auth.repository.signUp(SignUpBody("0000", "device-1", "a@b.c", "Ann", "Lee", "971500000004", "sms"))
            fail("a wrong code was accepted")
        } catch (e: HttpException) {
            val body = e.response()!!.errorBody()!!.string()
            val error = koin.get<JsonAdapterHolder>().moshi.adapter(ErrorResponse::class.java).fromJson(body)!!
            // Any 4xx status passes, with no particular code required.
            assertTrue(e.code() in 400..499)
            assertTrue(error.message!!.first().isNotBlank())
        }
    }

    @Test
    fun addressesAndRegionsComeThroughTheirServices() = runBlocking {
        signIn("971500000005")
        val addresses = koin.get<AddressRepositoryHolder>()
        // The coordinates are passed as strings, the form AddressBody takes.
        val created = addresses.repository.createAddress(AddressBody(street = "Beach Rd", lat = "25.10", lon = "55.20")).data!!

        addresses.repository.checkAddressBookings(created.id!!.toInt())

        // The new address must be the only one listed for this account.
        assertEquals(listOf(created.id), addresses.getUserAddresses().data!!.map { it.id })
        // Asking for regions at the same point must give exactly one region, named Dubai.
        assertEquals("Dubai", koin.get<RegionUseCases>().regionRepository.getRegions("25.10", "55.20").data!!.single().name)
    }

    @Test
    fun pushTokenIsKeptAndSentToTheServer() = runBlocking {
        signIn("971500000006")

        // One call both stores and sends the token, so it must then appear in UserSessionStore and
        // on the customer the server returns.
        koin.get<PushManager>().updateGmsCustomerPushDeviceToken(UpdateCustomerPushDeviceTokenBody("fcm-token-1"))

        assertEquals("fcm-token-1", koin.get<UserSessionStore>().devicePushToken)
        assertEquals("fcm-token-1", koin.get<CustomerUseCases>().fetchCustomer().data!!.pushNotifKey)
    }

    @Test
    fun remoteConfigServesTheShippedDefaultsAfterAFetch() {
        val config = koin.get<RemoteConfigProvider>()
        // The fetch answers on the main thread, as it does in the app.
        val fetched = GlobalScope.async(Dispatchers.IO) { config.fetchAndActivate() }
        // A busy loop: each idle() runs whatever is queued on the main looper, until the fetch on
        // Dispatchers.IO completes.
        while (!fetched.isCompleted) shadowOf(Looper.getMainLooper()).idle()

        // The Deferred has already completed, so await returns at once, and the wrapper's result
        // must be true.
        assertTrue(runBlocking { fetched.await() })
        assertEquals("true", config.getRawString("show_verticals"))
        assertTrue(config.getVerticals().first().isCleaning)
        assertEquals(listOf("AED"), config.getList<Faq>("faqs").single().currencies)
        // The tolerance is 0.0, so the default latitude must match exactly.
        assertEquals(25.2048, config.getDefaultLocationConfig().latitude, 0.0)
    }
}
