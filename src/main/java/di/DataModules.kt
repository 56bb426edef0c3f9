/*
 * Koin modules that register the shared data objects: JSON parsing, API clients, preference
 * stores, repositories and use cases. Each module is a plain value, and its definitions run only
 * when a type is first requested. A definition may therefore depend on one from another module, as
 * long as all modules are loaded into the same container before that first lookup. Singles give
 * one shared instance per container. Factories, used here for the holders and for all the use
 * cases, build a new object on every request.
 */
package di

import app.auth.AuthApi
import app.booking.api.AddressService
import app.booking.api.BookingDetailsService
import app.booking.api.BookingRepository
import app.booking.api.PlacePredictionService
import app.bookings.data.BookingsApi
import app.di3.AddressApiDefinition
import app.di3.AnalyticsTrackerModule
import app.di3.ApplicationContextModule
import app.di3.BookingApiDefinition
import app.di3.BookingApiRepositoryDefinition
import app.di3.BookingUseCasesDefinition
import app.di3.BookingsApiDefinition
import app.di3.BookingsRepositoryDefinition
import app.di3.BookingsUseCasesDefinition
import app.di3.ConfigSourceModule
import app.di3.ConfigUseCaseModule
import app.di3.ContextCacheDefinition
import app.di3.ContextHelperDefinition
import app.di3.CounterUseCaseModule
import app.di3.CustomerApiDefinition
import app.di3.FirebaseAnalyticsModule
import app.di3.MainRepositoryDefinition
import app.di3.PaymentApiServiceDefinition
import app.di3.PromoCodesApiServiceDefinition
import app.di3.ProvidePushManager
import app.di3.ProvideAddressRepositoryHolder
import app.di3.ProvideAddressRepositoryImpl
import app.di3.ProvideApiService
import app.di3.ProvideAppPreferences
import app.di3.ProvideAuthRepository
import app.di3.ProvideAuthUseCases
import app.di3.ProvideCheckoutCardTokenizer
import app.di3.ProvideCoreDefaults
import app.di3.ProvideCustomerUseCases
import app.di3.ProvideEmptySettingsStore
import app.di3.ProvideHmsAvailability
import app.di3.ProvideHmsConfig
import app.di3.ProvideJsonAdapterHolder
import app.di3.ProvideLocaleHelper
import app.di3.ProvideLocaleUseCases
import app.di3.ProvideLocationRepositoryHolder
import app.di3.ProvidePackageRepository
import app.di3.ProvidePlacesHistoryRepositoryHolder
import app.di3.ProvidePlacesHistoryRepositoryImpl
import app.di3.ProvidePlacesRepositoryHolder
import app.di3.ProvidePlacesRepositoryImpl
import app.di3.ProvidePreferenceUseCases
import app.di3.ProvidePromoCodesRepository
import app.di3.ProvideRalroLorApi
import app.di3.ProvideRalroLorApiDelegate
import app.di3.ProvideRalroLorUseCase
import app.di3.ProvideRealtimeDatabaseUseCases
import app.di3.ProvideRegionRepository
import app.di3.ProvideRegionUseCases
import app.di3.ProvideSessionUseCases
import app.di3.ProvideSharedPreferencesStore
import app.di3.ProvideUserInfoPreferences
import app.di3.ProvideUserManager
import app.di3.ProvideVerticalsApi
import app.di3.ProvideVerticalsRepository
import app.di3.ProvideVerticalsUseCases
import app.di3.RegionApiServiceDefinition
import app.di3.RemoteConfigInitializer
import app.di3.RemoteConfigRepositoryModule
import app.di3.RepositoryUseCaseModule
import app.di3.SettingsModule
import app.di3.SettingsUseCaseModule
import app.di3.SettingsUseCasesDefinition
import app.payment.api.CardTokenService
import app.payment.api.PaymentApi
import app.platform.MoshiHolder
import app.realtime.RealtimeDatabaseRepository
import app.repo.holders.PlacesHistoryRepositoryHolder
import app.region.remote.RegionApiService
import booking2.BookingApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import customerapi.CustomerApi
import customerapi.CustomerRepositoryImpl
import data.address.AddressApi
import network.service.AccountService
import network.service.AnalyticsTracker
import network.service.AppConfigService
import network.service.AuthService
import network.service.BookingActionService
import network.service.BookingService
import network.service.EnvironmentService
import network.service.LocationService
import network.service.ProfileService
import network.service.PromoCodeService
import network.service.RealtimeDatabaseService
import network.service.SettingsStore
import network.service.SupportTicketService
import network.service.UserSessionStore
import network.service.VerticalPackageService
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import payment.PaymentApiService
import payment.PaymentRepository
import promo.api.PromoCodesApiService
import support.BooleanStringAdapterFactory
import usecase.EnvironmentUseCases
import usecase.PackageUseCases

/**
 * The app's data layer, loaded by MaticApplication: view model -> use case -> service -> repository
 * -> Retrofit API. The definitions themselves live in app/di and app/di3.
 */
val coreModule = module {
    // A bare single(definition = ...) registers the definition's own return type. Where a type
    // argument is given, as for AnalyticsTracker below, the instance is registered under that
    // interface, so lookups must ask for the interface and not for the concrete class.
    single(definition = ProvideHmsConfig)
    single(definition = RemoteConfigInitializer)
    single(definition = SettingsModule)
    single(definition = ConfigSourceModule)
    single(definition = ProvideLocaleHelper)
    single(definition = FirebaseAnalyticsModule)
    single<AnalyticsTracker>(definition = AnalyticsTrackerModule)
    single(definition = ProvideUserManager)
    single<SettingsStore>(definition = ProvideEmptySettingsStore)
    single(definition = ProvideCoreDefaults)
    single(definition = ProvideHmsAvailability)
    single(definition = ProvidePushManager)
    single<AppConfigService>(definition = ApplicationContextModule)
}

val networkingModule = module {
    // Moshi consults added adapter factories in the order they were added.
    // BooleanStringAdapterFactory gets the first chance at each type, and
    // KotlinJsonAdapterFactory, which reads Kotlin classes by reflection, handles the types the
    // first one declines.
    single { Moshi.Builder().add(BooleanStringAdapterFactory()).add(KotlinJsonAdapterFactory()).build() }
    single(definition = ProvideJsonAdapterHolder)
    // get() resolves the Moshi single above, so the holder wraps the same instance that direct
    // lookups of Moshi return.
    single { MoshiHolder(get()) }
    // Each of these definitions is called with the scope and the parameters passed to get (it).
    // The cast registers the result under the API type. A result of any other type fails with
    // ClassCastException on the first lookup, not when the module loads.
    single { MainRepositoryDefinition(this, it) as AuthApi }
    single { CustomerApiDefinition(this, it) as CustomerApi }
    single { AddressApiDefinition(this, it) as AddressApi }
    single { RegionApiServiceDefinition(this, it) as RegionApiService }
    single { BookingApiDefinition(this, it) as BookingApi }
    single { BookingsApiDefinition(this, it) as BookingsApi }
    single { PromoCodesApiServiceDefinition(this, it) as PromoCodesApiService }
    single { PaymentApiServiceDefinition(this, it) as PaymentApiService }
    single(definition = RemoteConfigRepositoryModule)
    single(definition = ProvideVerticalsApi)
    single(definition = ProvideApiService)
    single(definition = ProvideRalroLorApi)
}

/**
 * Preference stores. All are singles, so everything that injects them shares one instance and its
 * state.
 */
val databaseModule = module {
    single(definition = ProvideAppPreferences)
    // The qualifier keeps this definition apart from the unqualified one above, and it can only be
    // fetched by a lookup that passes named("user_info_preferences").
    single(named("user_info_preferences"), definition = ProvideUserInfoPreferences)
    // bind adds EnvironmentService as a second type for the same single. Lookups of
    // UserSessionStore and of EnvironmentService both return one object, so a base URL set through
    // one is the one read through the other.
    single<UserSessionStore>(definition = ProvideSharedPreferencesStore) bind EnvironmentService::class
}

/**
 * Repositories, each registered under the service interface its callers inject. Asking for the
 * implementation class finds nothing, because only the interface is registered.
 */
val repositoryModule = module {
    single<AuthService>(definition = ProvideAuthRepository)
    // get() fills CustomerRepositoryImpl's constructor parameter from whatever is registered for
    // that parameter's type. A missing definition fails only when ProfileService is first
    // resolved.
    single<ProfileService> { CustomerRepositoryImpl(get()) }
    single<AddressService>(definition = ProvideAddressRepositoryImpl)
    single<PlacePredictionService>(definition = ProvidePlacesHistoryRepositoryImpl)
    single<AccountService>(definition = ProvideRegionRepository)
    single<LocationService>(definition = ProvidePackageRepository)
    single<RealtimeDatabaseService> { RealtimeDatabaseRepository(get()) }
    single { BookingApiRepositoryDefinition(this, it) as BookingService }
    single { BookingsRepositoryDefinition(this, it) as BookingActionService }
    single<PromoCodeService>(definition = ProvidePromoCodesRepository)
    single<SupportTicketService>(definition = ProvideRalroLorApiDelegate)
    single<VerticalPackageService>(definition = ProvideVerticalsRepository)
    single<PaymentApi> { PaymentRepository(get()) }
    single { ContextCacheDefinition(this, it) as BookingRepository }
    single<CardTokenService>(definition = ProvideCheckoutCardTokenizer)
    // The fully qualified name keeps this LocationService apart from the network.service one
    // imported above. Both are registered, each under its own type.
    single<app.booking.api.LocationService>(definition = ProvidePlacesRepositoryImpl)
    single { ContextHelperDefinition(this, it) as BookingDetailsService }
    // Holders are factories, so each injection gets a new holder object rather than a shared one.
    factory(definition = ProvideAddressRepositoryHolder)
    factory { ProvidePlacesHistoryRepositoryHolder(this, it) as PlacesHistoryRepositoryHolder }
    factory(definition = ProvidePlacesRepositoryHolder)
    factory(definition = ProvideLocationRepositoryHolder)
}

val useCaseModule = module {
    // Both constructor arguments are resolved by parameter type each time a new
    // EnvironmentUseCases is built.
    factory { EnvironmentUseCases(get(), get()) }
    factory(definition = ProvideAuthUseCases)
    factory(definition = ProvideCustomerUseCases)
    factory(definition = ProvidePreferenceUseCases)
    factory(definition = ProvideSessionUseCases)
    factory(definition = ProvideLocaleUseCases)
    // Because this is a factory, the cast definition runs again on every lookup, and each result
    // is registered as usecase.SettingsUseCases.
    factory { SettingsUseCasesDefinition(this, it) as usecase.SettingsUseCases }
    factory(definition = ProvideRealtimeDatabaseUseCases)
    factory(definition = ProvideRegionUseCases)
    factory { PackageUseCases(get()) }
    factory { BookingUseCasesDefinition(this, it) as usecase.BookingUseCases }
    factory { BookingsUseCasesDefinition(this, it) as usecase.BookingsUseCases }
    factory(definition = SettingsUseCaseModule)
    factory(definition = ProvideRalroLorUseCase)
    factory(definition = ProvideVerticalsUseCases)
    factory(definition = ConfigUseCaseModule)
    factory(definition = CounterUseCaseModule)
    factory(definition = RepositoryUseCaseModule)
}
