/*
 * Stands in for Huawei's task (com.huawei.hmf.tasks) as the HMS stand-ins return it: already
 * complete with its result, which each success listener receives when added.
 */
package com.huawei.hmf.tasks

class Task<TResult>(private val result: TResult) {

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
        listener.onSuccess(result)
        return this
    }
}

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}
