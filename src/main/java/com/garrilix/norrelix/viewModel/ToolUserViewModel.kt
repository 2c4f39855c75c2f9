/*
 * Loads the tool/user page: the fetched about entries are split into link URLs saved to SpHelper
 * under fixed keys and the remaining entries shown as a list, and the reply's vivo flag is
 * persisted. A separate call fetches update info. UserMeSettingModel reads the stored "IS_VIVO"
 * value when it is created, so it sees the server flag only after requestToolUser has stored it.
 */
package com.garrilix.norrelix.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper
import unnamed.UserInfoManager

class ToolUserViewModel : BaseViewModel() {

    var aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    val guestText = MutableLiveData<String>()
    val appName = MutableLiveData<String>()
    val versionText = MutableLiveData<String>()
    var updateInfo = MutableLiveData<UpdateInfoBean>()
    val vivoEnabled = MutableLiveData<Boolean>()
    fun requestNewVersion(version: String) {
        RequestLauncher.of(this).fetchNewVersion(version,
            ResultHandler({
                // No null check here: whatever the handler passes, null included, is posted to
                // updateInfo.
                updateInfo.value = it
            })
        )
    }

    fun requestToolUser() {
        RequestLauncher.of(this).fetchToolUser(ResultHandler({
            if (it != null) {
                // The guest label uses the user id from UserInfoManager, not a field of the reply.
                guestText.value = "游客: " + UserInfoManager.getInstance().getUserId()
                val tempList = arrayListOf<CallShowToolUserBean.Result.About>()
                // Inside this loop it is the About entry; the outer reply is shadowed until the
                // loop ends.
                it.aboutList.forEach {
                    // Matching labels are kept out of the list: "检测更新" is dropped without storing
                    // anything, and the other listed labels save their url. Every other entry is
                    // listed in its original order.
                    when (it.text) {
                        "检测更新" -> {

                        }
                        "常见问题" -> {
                            SpHelper.putString(
                                "常见问题",
                                it.url
                            )
                        }
                        "注销账户" -> {
                            // This label is stored under the shorter key "注销", while the other
                            // labels reuse their own text as the key.
                            SpHelper.putString(
                                "注销",
                                it.url
                            )
                        }
                        "应用权限说明" -> {
                            SpHelper.putString(
                                "应用权限说明",
                                it.url
                            )
                        }
                        "隐私政策" -> {
                            SpHelper.putString(
                                "隐私政策",
                                it.url
                            )
                        }
                        "用户协议" -> {
                            SpHelper.putString(
                                "用户协议",
                                it.url
                            )
                        }
                        "第三方SDK列表" -> {
                            SpHelper.putString(
                                "第三方SDK列表",
                                it.url
                            )
                        }
                        else -> tempList.add(it)
                    }
                }
                aboutList.value = tempList
                SpHelper.putBoolean("IS_VIVO", it.isVivo)
            }
        }))
    }
}
