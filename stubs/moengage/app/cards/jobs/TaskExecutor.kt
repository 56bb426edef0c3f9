// Stand-in name for the MoEngage SDK's job executor (the MoEngage SDK is not served here): the instance's task handler.
package app.cards.jobs

internal typealias TaskExecutor = app.model.SdkInstance.TaskHandler

internal val TaskExecutor.tag get() = "Core_TaskHandler"
