package com.calsalix.ddsz.user.manager

import android.text.TextUtils
import android.util.Log
import com.calsalix.ddsz.user.bean.BookBean
import com.calsalix.ddsz.user.bean.HandUserBean
import java.util.UUID

class HandViewModel {

    suspend fun updateCoverData(bookId: String, bookName: String, bookCoverPath: String, bookCoverName: String, onComplete: () -> Unit) {
        Log.w("Hand=ViewModel:", "updateCoverData: 保存封面数据 bookId: " + bookId)
        val fetchHandUser: HandUserBean = repository.fetchHandUser()
        // An empty bookId means a new book, which gets a fresh random id.
        if (TextUtils.isEmpty(bookId)) {
            Log.d("Hand=ViewModel:", "updateCoverData: 添加数据")
            val bookBean = BookBean(UUID.randomUUID().toString(), bookName, bookCoverPath, bookCoverName, null)
            fetchHandUser.data.add(bookBean)
        } else {
            Log.d("Hand=ViewModel:", "updateCoverData: 更新数据")
            // If no book has this id, nothing is changed, yet the user is still saved and
            // onComplete still runs.
            val bookBean = fetchHandUser.getBookBean(bookId)
            bookBean?.bookName = bookName
            bookBean?.bookCoverPath = bookCoverPath
            bookBean?.bookCoverName = bookCoverName
        }

        // onComplete runs only after this save returns.
        repository.saveHandUser(fetchHandUser)
        onComplete()
        Log.d("Hand=ViewModel:", "updateCoverData: 保存封面数据成功")
    }


}
