/*
 * Deletes one hand entry, matched by id, from a book of the stored user: deleteHandBean removes it
 * from the book's list, saves and posts the user, then reports through the callback on the main
 * thread.
 */
package com.calsalix.ddsz.user.manager

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.calsalix.ddsz.user.bean.HandBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteHandBeanCoroutine (
    private val uuid: String?,
    private val viewModel: HandViewModel?,
    private val bookId: String?,
    private val callback: ((Boolean) -> Unit)?,
) {

    suspend fun deleteHandBean() {
        // Nothing to delete without a hand id
        if (TextUtils.isEmpty(uuid)) {
            // The callback runs on the main thread.
            viewModel!!.viewModelScope.launch (Dispatchers.Main) {
                callback?.invoke(false)
            }
            return
        }
        val user = viewModel!!.repository.getUserBean()
        val bookBean = user.getBookBean(bookId)
        var deleteBean : HandBean? = null
        // With duplicate ids, only the last match is removed.
        bookBean?.data?.forEach {
            if (it.UUID == uuid) {
                deleteBean = it
            }
        }
        // A missing book or no match still saves the user and reports true.
        if (deleteBean != null) {
            bookBean?.data?.remove(deleteBean!!)
        }
        Log.w("Hand=ViewModel:", "deleteHandBean: 删除过后的数据: $user")
        viewModel?.repository?.saveUserBean(user)
        // postValue can be called from any thread.
        viewModel?.userBeanLiveData?.postValue(user)
        viewModel.viewModelScope.launch (Dispatchers.Main) {
            callback?.invoke(true)
        }
    }

}
