package com.garrilix.mvvm.net

import com.google.gson.annotations.SerializedName
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** WeChat's OAuth web API: the sign-in code's token, then the user's profile. */
interface WechatApi {
    @GET("sns/oauth2/access_token")
    suspend fun getAccessToken(@Query("appid") appid: String, @Query("secret") secret: String, @Query("code") code: String,
                               @Query("grant_type") grantType: String): WechatAccessToken

    @GET("sns/userinfo")
    suspend fun getUserInfo(@Query("access_token") accessToken: String?, @Query("openid") openid: String?): WechatUserInfo
}

data class WechatAccessToken(@SerializedName("access_token") var accessToken: String = "", @SerializedName("openid") var openid: String = "")

data class WechatUserInfo(
    @SerializedName("openid") var openid: String = "",
    @SerializedName("unionid") var unionid: String = "",
    @SerializedName("sex") var sex: Int = 0,
    @SerializedName("nickname") var nickname: String = "",
    @SerializedName("headimgurl") var headImgUrl: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("province") var province: String = ""
)

val apiService: WechatApi by lazy {
    Retrofit.Builder().baseUrl("https://api.weixin.qq.com/").addConverterFactory(GsonConverterFactory.create()).build()
        .create(WechatApi::class.java)
}
