/*
 * Merges a hand entry into a book's data list, writes the book back into the user record, saves
 * that record through the repository and posts it to observers; an empty UUID stops everything
 * first.
 */
package com.calsalix.ddsz.user.manager

import android.text.TextUtils
import android.util.Log
import com.calsalix.ddsz.user.bean.BookBean
import com.calsalix.ddsz.user.bean.HandBean
import com.calsalix.ddsz.user.bean.HandUserBean

internal suspend fun updateHandBeanCoroutine(
    viewModel: HandViewModel,
    handBean: HandBean,
    bookBean: BookBean
) {
    if (TextUtils.isEmpty(handBean.UUID)) {
        return
    }
    val userBean: HandUserBean = viewModel.repository.getUserBean()

    //把新的添加的数据，也添加到用户数据中
    var dataHandList: ArrayList<HandBean>? = bookBean.data
    // A missing list is created and attached to the book so the entry has somewhere to go.
    if (dataHandList == null) {
        dataHandList = ArrayList()
        bookBean.data = dataHandList
    }
    var findHandBean: HandBean? = null
    for (tmpHandBean in dataHandList) {
        // Matching uses HandBean equality; with duplicates, only the last match is updated.
        if (tmpHandBean == handBean) {
            findHandBean = tmpHandBean
        }
    }
    //不存在则添加
    if (findHandBean == null) {
        dataHandList.add(handBean)
    } else {
        //存在则更新
        findHandBean.UUID = handBean.UUID
        findHandBean.title = handBean.title
        findHandBean.createTime = handBean.createTime
        findHandBean.updateTime = handBean.updateTime
    }
    bookBean.data = dataHandList
    userBean.updateBookBean(bookBean)
    Log.d("Hand=ViewModel:", "updateHandBean: 更新过后的数据是：$dataHandList, \n $userBean")
    viewModel.repository.saveUserBean(userBean)
    // postValue delivers the saved record to observers later on the main thread.
    viewModel.userBeanLiveData.postValue(userBean)
}
