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
}
