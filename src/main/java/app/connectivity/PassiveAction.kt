package app.connectivity

/**
 * An action that does nothing when invoked.
 */
object PassiveAction : () -> Unit {
    /**
     * A single shared instance, usable wherever a () -> Unit is expected.
     */
    override fun invoke() {}
}
