package app.prefs

import network.service.SettingsStore

/**
 * Version of SettingsStore which contains no functionality.
 */
class EmptySettingsStore : SettingsStore
