package notifications

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. Push notifications: what the messaging services inject.
 */
val notificationModule = module {
}
