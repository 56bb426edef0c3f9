package app.model

/**
 * Only two states: first launch after install, or after an upgrade.
 */
enum class InstallType {

    /**
     * Application starts after installation.
     */
    INSTALL,

    /**
     * Application starts after the upgrade of the version.
     */
    UPDATE
}
