package account

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. Profile, edit profile and promo codes. viewmodel2.AppModules.appModule registers their view models; it is pointed at here once they build.
 */
val accountModule = module {
}
