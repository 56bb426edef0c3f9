/*
 * Do-nothing action, the default for steps created without their own action.
 */
package app.connectivity

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
