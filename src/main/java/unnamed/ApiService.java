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
}
