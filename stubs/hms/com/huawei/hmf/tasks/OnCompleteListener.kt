// Stand-in for Huawei's task listener, com.huawei.hmf:tasks (HMS is not served here).
package com.huawei.hmf.tasks

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}
