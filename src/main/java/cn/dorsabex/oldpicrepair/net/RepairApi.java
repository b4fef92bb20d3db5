package cn.dorsabex.oldpicrepair.net;

import java.util.Map;

import cn.dorsabex.oldpicrepair.bean.ContentBean;
import cn.dorsabex.oldpicrepair.bean.CouponBean;
import cn.dorsabex.oldpicrepair.bean.FaceRepairBean;
import cn.dorsabex.oldpicrepair.bean.FeedbackBean;
import cn.dorsabex.oldpicrepair.bean.SettingBean;
import cn.dorsabex.oldpicrepair.bean.UpdateBean;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's server calls. Paths are relative to the base address ApiFactory uses.
 * Every answer is a {@link BaseNetBean} envelope.
 */
public interface RepairApi {

    /** Server-side settings: isCharge, uselessCV, auditingChannel, priceAndTimes. */
    @GET("api/settings")
    Observable<SettingBean> getSettingInfo();

    /** Stores one feedback; answers the stored FeedbackInfo. */
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<FeedbackBean> commitFeedback(@Field("uuid") String uuid,
                                            @Field("content") String content,
                                            @Field("appInfo") String appInfo,
                                            @Field("phoneInfo") String phoneInfo,
                                            @Field("contactInfo") String contactInfo);

    /** Uploads a file; data is the address the stored file is served at. */
    @Multipart
    @POST("api/upload")
    Observable<FaceRepairBean> upload(@Part MultipartBody.Part file);

    /**
     * Repairs an uploaded image of the given kind (0 face repair, 1 colouring, 2 cartoon);
     * filePath is the address {@link #upload} answered. data is the repaired image's address;
     * resultCode 400 with msg when it fails.
     */
    @FormUrlEncoded
    @POST("api/enhance")
    Observable<FaceRepairBean> enhance(@Field("type") int type, @Field("filePath") String filePath);

    /** Upload and repair in one call; answers as {@link #enhance}. */
    @Multipart
    @POST("api/uploadPicAndRepair")
    Observable<FaceRepairBean> uploadPicAndRepair(@Part MultipartBody.Part file, @Query("type") int type);

    /** Stores one repair log (uuid, functionType, appInfo, successCount, ...). */
    @FormUrlEncoded
    @POST("api/content")
    Observable<ContentBean> addContent(@FieldMap Map<String, Object> map);

    /** The activation code's Coupon, data null when the code is unknown. */
    @GET("api/coupon")
    Observable<CouponBean> queryCoupon(@Query("code") String code);

    /** Stores isUsed and remainCount of an activation code; answers the updated Coupon. */
    @FormUrlEncoded
    @POST("api/coupon/update")
    Observable<CouponBean> updateCouponInfo(@Field("code") String code,
                                            @Field("isUsed") int isUsed,
                                            @Field("remainCount") int remainCount,
                                            @Field("expiredTime") String expiredTime);

    /** The newest version's data (DataDTO). */
    @GET("api/update")
    Observable<UpdateBean> getUpdateInfo();
}
