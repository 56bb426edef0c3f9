package account

import viewmodel2.AppModules

/**
 * Loaded by MaticApplication: profile, edit profile, promo codes and legal, as viewmodel2.AppModules registers them.
 */
val accountModule = AppModules.appModule
