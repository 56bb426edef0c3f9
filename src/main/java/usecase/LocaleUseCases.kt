/*
 * Exposes a UserSessionStore as its only property; no methods.
 */
package usecase

import network.service.UserSessionStore

class LocaleUseCases(
    val appSettings: UserSessionStore
)
