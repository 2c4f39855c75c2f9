/*
 * Fetches the tool-user data, works out VIP status and display texts from it, saves VIP and link
 * settings through SpHelper, and publishes a filtered list of about entries. All work runs inside
 * the result handler and only for a non-null result. Of the display fields, only userName, isVip,
 * vipTitle, vipDescription and aboutList are set here.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper
import unnamed.UserManager

class UserViewModel : BaseViewModel() {
    val aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    val userName = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val hintText = MutableLiveData<String>()
    val vipPriceText = MutableLiveData<String>()
    val userNameText = MutableLiveData<String>()
    val vipMagicCallEnabled = MutableLiveData<Boolean>()
    val isVipAccelerate = MutableLiveData<Boolean>()
    val isVip = MutableLiveData<Boolean>()
    val vipDescription = MutableLiveData<String>()
    val vipTitle = MutableLiveData<String>()

    fun requestToolUser() {
        RequestLauncher.of(this).fetchToolUser(ResultHandler { result ->
            result?.let { data ->
                userName.value = "游客: ${UserManager.user.nickName}"

                // Only the exact string "1" counts as VIP; any other value, including an empty
                // one, means not VIP.
                isVip.value = data.vip.isVip == "1"

                // Reads back the value set just above, so the branch follows the fetched VIP flag.
                if (isVip.value == true) {
                    SpHelper.putBoolean("IS_VIP_MAGIC_CALL_SHOW", true)
                    vipTitle.value = "已开通"
                    vipDescription.value = "享受收益加速特权中"
                } else {
                    SpHelper.putBoolean("IS_VIP_MAGIC_CALL_SHOW", false)
                    // The price is saved only for non-VIP users, so a VIP result leaves any
                    // earlier saved price in place.
                    SpHelper.putString(
                        "VIP_MAGIC_CALL_SHOW_MONEY",
                        data.vipPrice
                    )

                    vipTitle.value = "${data.vipPrice}元开通"
                    vipDescription.value = "享收益加速特权"
                }

                val filteredAboutList = mutableListOf<CallShowToolUserBean.Result.About>()
                // Each entry is checked twice: the filter decides whether it is published, and the
                // when below saves its url either way. For example, an entry with text "隐私政策" is
                // dropped from the list but its url is still stored under that key.
                data.aboutList.forEach { about ->
                    if (about.text != "隐私政策" && about.text != "用户协议" && about.text != "注销账户" && about.text != "用户协议") {
                        filteredAboutList.add(about)
                    }
                    when (about.text) {
                        "常见问题" -> {
                            SpHelper.putString("常见问题", about.url)
                        }

                        "注销账户" -> {
                            // This url is stored under "注销", a key that differs from the entry's
                            // own text.
                            SpHelper.putString("注销", about.url)
                        }

                        "用户协议" -> {
                            SpHelper.putString("用户协议", about.url)
                        }

                        "隐私政策" -> {
                            SpHelper.putString("隐私政策", about.url)
                        }
                    }
                }

                // Replaces the whole list, so an empty aboutList from the server gives an empty
                // published list.
                aboutList.value = filteredAboutList
            }
        })
    }
}
