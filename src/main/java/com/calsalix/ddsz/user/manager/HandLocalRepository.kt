/*
 * Stores a HandUserBean as one JSON string under the MMKV key "userBean" and upgrades an older
 * flat format into the book-based one. checkAndMigrateData reads the stored string synchronously
 * and skips it if it is empty or already contains "bookCoverPath". Otherwise it parses the string
 * as TempHandUserBean and rewrites it as a HandUserBean holding a single book. saveUserBean and
 * getUserBean run on the IO dispatcher, and getUserBean writes a one-book default when nothing
 * readable is stored. All three methods share the one key, so a getUserBean call made before
 * migration reads the old-format JSON.
 */
package com.calsalix.ddsz.user.manager

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.calsalix.ddsz.user.bean.BookBean
import com.calsalix.ddsz.user.bean.HandBean
import com.calsalix.ddsz.user.bean.HandUserBean
import com.calsalix.ddsz.user.bean.TempHandUserBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandLocalRepository {

    private val mmkv = MMKV.defaultMMKV()

    /**
     * 检查并迁移本地数据
     */
    fun checkAndMigrateData() {
        val userBeanStr = mmkv.decodeString("userBean", "") ?: ""
        Log.d("Hand=LocalRepository:", "checkAndMigrateData: userBeanStr: $userBeanStr")

        if (userBeanStr.isEmpty()) {
            Log.w("Hand=LocalRepository:", "checkAndMigrateData: 本地数据为空，不需要做处理")
            return
        }

        // 判断是否是新数据
        val isNew = userBeanStr.contains("bookCoverPath")
        if (isNew) {
            Log.w("Hand=LocalRepository:", "checkAndMigrateData: 当前已经迁移成功，不需要做处理")
            return
        }

        var tempUserBean: TempHandUserBean? = null
        try {
            tempUserBean = GsonUtils.getGson().fromJson(userBeanStr, TempHandUserBean::class.java)
        } catch (e: Exception) {
            Log.e("Hand=LocalRepository:", "getUserBean: ", e)
        }
        Log.d("Hand=LocalRepository:", "checkAndMigrateData: tempUserBea: $tempUserBean")
        // A parse failure only logs and leaves null, so the old value stays stored unchanged.
        if (tempUserBean == null) {
            Log.w("Hand=LocalRepository:", "checkAndMigrateData: 解析旧数据异常，不需要迁移")
            return
        }

        try {
            val newUserBook = BookBean.makeEmptyBook()
            // 迁移
            Log.w("Hand=LocalRepository:", "checkAndMigrateData: 开始迁移数据")
            if (tempUserBean.data?.isNotEmpty() == true) {
                Log.d("Hand=LocalRepository:", "checkAndMigrateData: 有手帖数据，需要迁移")
                val handList = ArrayList<HandBean>()
                // Each old entry keeps only its UUID, title, createTime and updateTime when it
                // becomes a HandBean.
                tempUserBean.data!!.forEach {
                    handList.add(HandBean(it.UUID, it.title, it.createTime, it.updateTime))
                }
                newUserBook.data = handList
            }
            // The old group name and cover fields become the fields of the one migrated book.
            newUserBook.bookName = tempUserBean.groupName
            newUserBook.bookCoverPath = tempUserBean.groupCover
            newUserBook.bookCoverName = tempUserBean.groupCoverName

            val tempData = HandUserBean(arrayListOf(newUserBook))
            val handBeanJson = GsonUtils.getGson().toJson(tempData)
            // The key is overwritten only after the whole conversion succeeds, so an exception in
            // this block leaves the old JSON in place.
            mmkv.encode("userBean", handBeanJson)
            Log.w("Hand=LocalRepository:", "checkAndMigrateData: 迁移结束：$handBeanJson")
        } catch (e: Exception) {
            Log.e("Hand=LocalRepository:", "checkAndMigrateData: 迁移失败", e)
        }
    }

    /**
     * 保存UserBean到MMKV
     */
    suspend fun saveUserBean(handUserBean: HandUserBean): Unit = withContext(Dispatchers.IO) {
        val json = GsonUtils.getGson().toJson(handUserBean)
        mmkv.encode("userBean", json)
    }

    /**
     * 从MMKV读取UserBean
     */
    suspend fun getUserBean(): HandUserBean = withContext(Dispatchers.IO) {
        val json = mmkv.decodeString("userBean", "") ?: ""
        var retData: HandUserBean? = null
        if (json.isNotEmpty()) {
            retData = try {
                GsonUtils.getGson().fromJson(json, HandUserBean::class.java)
            } catch (e: Exception) {
                Log.e("Hand=LocalRepository:", "getUserBean: ", e)
                null
            }
        }
        // This covers both a missing key and unparsable JSON, and in the second case the
        // unreadable value is overwritten by the default.
        if (retData == null) {
            val emptyBook = BookBean.EMPTY_BOOK
            retData = HandUserBean(arrayListOf(emptyBook))
            // 存储本地
            saveUserBean(retData)
        }
        retData!!
    }
}
