package network.service

/**
 * Marker for a store of app settings; EmptySettingsStore is the version with no functionality.
 */
interface SettingsStore
