// Stand-in for AndroidSnooper's background task and error reporter (not served here), under the R8
// names app/database uses: a task's work, then its result handed back.
package tasks

interface BackgroundTask {
    fun execute(): Any?
    fun onResult(result: Any?)
}

interface ErrorReporter
