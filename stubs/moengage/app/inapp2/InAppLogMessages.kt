// Stand-in for the MoEngage in-app module's showInApp() log texts (the MoEngage SDK is not served here).
package app.inapp2

class InAppStartLogger(val controller: InAppController) : () -> String {
    override fun invoke() = "${controller.tag} showInApp() : Will try to show in-app"
}

class InAppSkipLogger(val controller: InAppController) : () -> String {
    override fun invoke() = "${controller.tag} showInApp() : Screen changed since the last request, skipping"
}

class InAppPendingLogger(val controller: InAppController) : () -> String {
    override fun invoke() = "${controller.tag} showInApp() : Not ready yet, will show when ready"
}

class InAppErrorLogger(val controller: InAppController) : () -> String {
    override fun invoke() = "${controller.tag} showInApp() : "
}
