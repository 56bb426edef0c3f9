package core

/**
 * The app-wide defaults object that Koin shares as a single; it carries no values yet.
 */
class CoreDefaults
