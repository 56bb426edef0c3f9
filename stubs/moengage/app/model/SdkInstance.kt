// Stand-in for the MoEngage SDK instance (the MoEngage SDK is not served here). MoEngage.initialise
// registers one as the default instance; its jobs run in order on one background thread.
package app.model

import app.cards.jobs.TaskJob
import app.config.model.InboxConfig
import java.util.concurrent.Executors
import logging.SdkLogger
import java.util.concurrent.TimeUnit

class SdkInstance(val meta: Meta, val settings: InboxConfig = InboxConfig()) {
    class Meta(val appId: String, val isDefault: Boolean)

    /** The instance's id and its cards settings, as the SDK's parts read them. */
    inner class Config {
        val appId get() = meta.appId
        val instanceId get() = meta.appId
        val dateTime = DateTime(settings.cardsDateFormat)
    }

    class DateTime(val format: String)
    class CardConfig(val placeholder: Int)
    class RemoteConfig(val cardConfig: CardConfig)
    class Features(val isCardsEnabled: Boolean = true)
    class AccountMeta(val isEnabled: Boolean = true, val config: Features = Features())

    /** Runs each job in turn on the instance's own background thread. */
    class TaskHandler {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "moengage").apply { isDaemon = true } }

        internal fun submit(job: TaskJob) = executor.execute(job.task)

        internal fun execute(job: TaskJob) = submit(job)

        /** Waits until the jobs submitted so far have run. */
        fun awaitIdle() = executor.submit {}.get(10, TimeUnit.SECONDS)
    }

    val config = Config()
    val configuration get() = config
    val instanceMeta get() = config
    val remoteConfig = RemoteConfig(CardConfig(settings.cardPlaceholderImage))
    val accountMeta = AccountMeta()
    val taskHandler = TaskHandler()
    @JvmField val logger = SdkLogger()

    /** The signed-in customer's id, as AttributeHandler.setUniqueId keeps it. */
    @Volatile var uniqueId: String? = null
}
