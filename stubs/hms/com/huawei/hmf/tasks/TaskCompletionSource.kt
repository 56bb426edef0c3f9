// Stand-in for Huawei's task source, com.huawei.hmf:tasks (HMS is not served here): the other HMS
// stand-ins complete their tasks through it. Listeners run on the thread that completes the task,
// or at once on the caller's thread when it is already complete.
package com.huawei.hmf.tasks

class TaskCompletionSource<TResult> {
    private val lock = Any()
    private var complete = false
    private var value: TResult? = null
    private var error: Exception? = null
    private val listeners = mutableListOf<OnCompleteListener<TResult>>()

    val task: Task<TResult> = object : Task<TResult>() {
        override val isSuccessful: Boolean get() = synchronized(lock) { complete && error == null }
        override val result: TResult? get() = synchronized(lock) { value }
        override val exception: Exception? get() = synchronized(lock) { error }

        override fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
            val now = synchronized(lock) { complete.also { if (!it) listeners += listener } }
            if (now) listener.onComplete(this)
            return this
        }
    }

    fun setResult(result: TResult?) = finish(result, null)

    fun setException(exception: Exception) = finish(null, exception)

    private fun finish(result: TResult?, exception: Exception?) {
        val pending = synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            value = result
            error = exception
            listeners.toList().also { listeners.clear() }
        }
        pending.forEach { it.onComplete(task) }
    }
}
