/*
 * A singleton empty callback; invoking it neither throws nor changes any state.
 */
package app.connectivity

object EmptyRetryAction: () -> Unit {
    override fun invoke() {
    }
}
