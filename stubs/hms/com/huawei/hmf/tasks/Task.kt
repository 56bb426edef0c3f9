// Stand-in for Huawei's task API, com.huawei.hmf:tasks (HMS is not served here). A task completes
// once, with a result or an exception; listeners added before or after that are called once.
package com.huawei.hmf.tasks

abstract class Task<TResult> {
    abstract val isSuccessful: Boolean
    abstract val result: TResult?
    abstract val exception: Exception?

    abstract fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult>
}
