package unnamed;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The app server's endpoints: form posts answered with the QdResponse envelope. */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/app/config")
    Call<QdResponse> requestAppConfig(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/type")
    Call<QdResponse> getVideoType(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/list")
    Call<QdResponse> getVideoTypeList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/classification")
    Call<QdResponse> getVideoClassification(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/hot_word")
    Call<QdResponse> getHotSearchWord(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/ranking")
    Call<QdResponse> getVideoRanking(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/search")
    Call<QdResponse> searchVideo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/app/version")
    Call<QdResponse> fetchNewVersion(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/app/money_tab")
    Call<QdResponse> fetchMoneyTab(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/mine")
    Call<QdResponse> fetchMinePage(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/draw/page")
    Call<QdResponse> requestPageData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/draw/page_change")
    Call<QdResponse> requestPageChangeData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/draw/dsp")
    Call<QdResponse> requestDspVideo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/draw/first_red")
    Call<QdResponse> requestFirstRed(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/draw/circle_red")
    Call<QdResponse> requestDvCircleRed(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/vip/dialog")
    Call<QdResponse> requestVipDialog(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/withdraw/page")
    Call<QdResponse> callShowGoldCoin(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/withdraw/apply")
    Call<QdResponse> withdrawDeposit(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/withdraw/add_num")
    Call<QdResponse> addWithdrawNum(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/withdraw/records")
    Call<QdResponse> getWithdrawalsRecord(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/alipay/auth")
    Call<QdResponse> aliPayAuth(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bind/wechat")
    Call<QdResponse> bindWechat(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bind/alipay")
    Call<QdResponse> bindAliPay(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/bind/yidun")
    Call<QdResponse> bindYiDun(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/verify/yidun")
    Call<QdResponse> verifyYiDun(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/sms/code")
    Call<QdResponse> getVerificationCode(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/bind_phone")
    Call<QdResponse> bindPhoneInfo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/store")
    Call<QdResponse> storeVideo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/store/cancel")
    Call<QdResponse> cancelStoreVideo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/collect")
    Call<QdResponse> fetchCollectVideoList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/sound/type")
    Call<QdResponse> fetchSoundType(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/sound/list")
    Call<QdResponse> fetchSoundTypeList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/sound/search")
    Call<QdResponse> searchSound(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/sound/hot")
    Call<QdResponse> fetchSoundHotList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/tool")
    Call<QdResponse> fetchToolUser(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/free_use")
    Call<QdResponse> useFreeNum(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/vip/info")
    Call<QdResponse> fetchVipInfo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/logout")
    Call<QdResponse> deregister(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/pay/wechat")
    Call<QdResponse> wechatPay(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/pay/alipay")
    Call<QdResponse> aliPay(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    /** The ringtone categories (the feed's ringtone tab). */
    @FormUrlEncoded
    @POST("api/ring/classify")
    Call<QdResponse> fetchRingtoneList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    /** Keeps a ringtone (the feed's ringtone list calls this under this name). */
    @FormUrlEncoded
    @POST("api/ring/store")
    Call<QdResponse> fetchVideoRelated(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    /** Stops keeping a ringtone (the feed's ringtone list calls this under this name). */
    @FormUrlEncoded
    @POST("api/ring/store/cancel")
    Call<QdResponse> fetchVideoInfo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/ring/list")
    Call<QdResponse> fetchRingtonesByTarget(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/ring/search")
    Call<QdResponse> searchRingtones(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/home/tabs")
    Call<QdResponse> getHomeTabs(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/home/selected")
    Call<QdResponse> getSelectedList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/word_list")
    Call<QdResponse> getVideoWordList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/member")
    Call<QdResponse> getUserMember(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/more")
    Call<QdResponse> getUserMore(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/mine_call")
    Call<QdResponse> getMineCall(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/mine_ring")
    Call<QdResponse> getMineRing(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/member/red_page")
    Call<QdResponse> getMemberRedPage(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/vip/tanchuang")
    Call<QdResponse> getTanchuangInfo(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/vip/ad_num")
    Call<QdResponse> useAdNum(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);
}
