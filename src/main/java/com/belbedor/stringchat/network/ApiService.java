/*
 * Declares the app's server calls as a Retrofit interface: each method describes one HTTP request
 * and returns an RxJava Observable that emits the parsed reply. Nearly all replies are wrapped in
 * BaseReponse, whose result has the type named in the signature. Callers build the field map from
 * getBaseParams, add fields for the call, get the implementation from
 * BaseRequest.getInstance().getApiService() and subscribe through RxHelper and BaseObserver.
 * Relative paths resolve against the base URL of the Retrofit instance, while the methods with no
 * path take their address at call time.
 */
package com.belbedor.stringchat.network;

import com.belbedor.stringchat.bean.AuthResultBean;
import com.belbedor.stringchat.bean.BannerBean;
import com.belbedor.stringchat.bean.CommentListResp;
import com.belbedor.stringchat.bean.CommonConfigBean;
import com.belbedor.stringchat.bean.CountVisitNoticeBean;
import com.belbedor.stringchat.bean.DataNumBean;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.DynamicListResp;
import com.belbedor.stringchat.bean.GetInviteImageBean;
import com.belbedor.stringchat.bean.GetTagResp;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.bean.GuoJiBean;
import com.belbedor.stringchat.bean.ImageCheckBean;
import com.belbedor.stringchat.bean.LoginResp;
import com.belbedor.stringchat.bean.MobileCodeBean;
import com.belbedor.stringchat.bean.MyInviteRecordBean;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.bean.OrderPayBean;
import com.belbedor.stringchat.bean.OrderPayPalBean;
import com.belbedor.stringchat.bean.OrderWatchPayBean;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.bean.RechargeLogListBean;
import com.belbedor.stringchat.bean.RechargeProductBean;
import com.belbedor.stringchat.bean.SystemMessageBean;
import com.belbedor.stringchat.bean.TaPhotoListBean;
import com.belbedor.stringchat.bean.UnlockBean;
import com.belbedor.stringchat.bean.UnlockStatusResp;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.VIPGoodsBean;
import com.belbedor.stringchat.bean.VisitorBean;
import com.belbedor.stringchat.bean.googleMapAddress;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Every server method is POST api/<name> with form fields; the absolute URLs go through @Url.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/add_dynamic")
    Observable<BaseReponse<Object>> add_dynamic(@FieldMap Map<String, Object> params);

    /**
     * add_recharge and add_vip_order both return OrderPayBean, the same result bean that pay
     * returns.
     */
    @FormUrlEncoded
    @POST("api/add_recharge")
    Observable<BaseReponse<OrderPayBean>> add_recharge(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/add_vip_order")
    Observable<BaseReponse<OrderPayBean>> add_vip_order(@FieldMap Map<String, Object> params);

    /**
     * An Object result type imposes no bean on the result; these calls are typed only for success
     * and message.
     */
    @FormUrlEncoded
    @POST("api/alias_user")
    Observable<BaseReponse<Object>> alias_user(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/all_gift_list")
    Observable<BaseReponse<List<GiftBean>>> all_gift_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/auth_status")
    Observable<BaseReponse<AuthResultBean>> auth_status(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/banner_list")
    Observable<BaseReponse<List<BannerBean>>> banner_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/changemobile")
    Observable<BaseReponse<Object>> changemobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/check_old_mobile")
    Observable<BaseReponse<Object>> check_old_mobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/cmt_dynamic")
    Observable<BaseReponse<Object>> cmt_dynamic(@FieldMap Map<String, Object> params);

    /**
     * codeLogin, other_login, passwordLogin and register all return LoginResp, so one handler can
     * process the result of any of them.
     */
    @FormUrlEncoded
    @POST("api/codeLogin")
    Observable<BaseReponse<LoginResp>> codeLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/count_visit_notice")
    Observable<BaseReponse<CountVisitNoticeBean>> count_visit_notice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/del_photo")
    Observable<BaseReponse<Object>> del_photo(@FieldMap Map<String, Object> params);

    /**
     * TaDynamicActivity sends only dynamic_id and, on success, removes the row itself.
     */
    @FormUrlEncoded
    @POST("api/delete_dynamic")
    Observable<BaseReponse<Object>> delete_dynamic(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/dynamic_comments_list")
    Observable<BaseReponse<CommentListResp>> dynamic_comments_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/dynamic_great_list")
    Observable<BaseReponse<List<UserInfoBean>>> dynamic_great_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/dynamic_info")
    Observable<BaseReponse<DynamicInfoBean>> dynamic_info(@FieldMap Map<String, Object> params);

    /**
     * Rows come wrapped in DynamicListResp rather than as a bare list; TaDynamicActivity reads
     * getResult().list after sending page, limit and to_id.
     */
    @FormUrlEncoded
    @POST("api/dynamic_list")
    Observable<BaseReponse<DynamicListResp>> dynamic_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/fire_photo")
    Observable<BaseReponse<Object>> fire_photo(@FieldMap Map<String, Object> params);

    /**
     * Result is a bare list; FollowFragment sends type and page and appends getResult() directly.
     */
    @FormUrlEncoded
    @POST("api/follow_list")
    Observable<BaseReponse<List<UserInfoBean>>> follow_list(@FieldMap Map<String, Object> params);

    /**
     * TaDynamicActivity sends only friend_id and flips is_follow locally whatever its prior value,
     * so the same call is used in both states.
     */
    @FormUrlEncoded
    @POST("api/follow_user")
    Observable<BaseReponse<Object>> follow_user(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/forbid_user")
    Observable<BaseReponse<Object>> forbid_user(@FieldMap Map<String, Object> params);

    /**
     * The result is a plain String rather than a bean.
     */
    @FormUrlEncoded
    @POST("api/get_customer_service")
    Observable<BaseReponse<String>> get_customer_service(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/get_global_config")
    Observable<BaseReponse<CommonConfigBean>> get_global_config(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/get_invite_image")
    Observable<BaseReponse<GetInviteImageBean>> get_invite_image(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/getGuoJI")
    Observable<BaseReponse<GuoJiBean>> getGuoJI(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/getMobileCode")
    Observable<BaseReponse<MobileCodeBean>> getMobileCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/getUserInfo")
    Observable<BaseReponse<UserInfoBean>> getUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/gift_count")
    Observable<BaseReponse<List<GiftBean>>> gift_count(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/good_list")
    Observable<BaseReponse<List<VIPGoodsBean>>> good_list(@FieldMap Map<String, Object> params);

    /**
     * Like follow_user, it is sent with a single id, dynamic_id, and the caller flips is_zan and
     * great_num itself after success.
     */
    @FormUrlEncoded
    @POST("api/great_dynamic")
    Observable<BaseReponse<Object>> great_dynamic(@FieldMap Map<String, Object> params);

    /**
     * haved_unluck and haved_unluck_weixin share the result type UnlockStatusResp and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("api/haved_unluck")
    Observable<BaseReponse<UnlockStatusResp>> haved_unluck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/haved_unluck_weixin")
    Observable<BaseReponse<UnlockStatusResp>> haved_unluck_weixin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/lahei_list")
    Observable<BaseReponse<List<UserInfoBean>>> lahei_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/my_son_num")
    Observable<BaseReponse<MyInviteRecordBean>> my_son_num(@FieldMap Map<String, Object> params);

    /**
     * my_unlock_list, unlock_me_list, visit_list and visit_me_list all return lists of
     * VisitorBean.
     */
    @FormUrlEncoded
    @POST("api/my_unlock_list")
    Observable<BaseReponse<List<VisitorBean>>> my_unlock_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/other_login")
    Observable<BaseReponse<LoginResp>> other_login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/passwordLogin")
    Observable<BaseReponse<LoginResp>> passwordLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/pay_photo")
    Observable<BaseReponse<Object>> pay_photo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/photo_group")
    Observable<BaseReponse<TaPhotoListBean>> photo_group(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/photo_list")
    Observable<BaseReponse<List<MyPhotoListBean>>> photo_list(@FieldMap Map<String, Object> params);

    /**
     * photo_money_list, rand_user and report_type_list return plain string lists with no bean.
     */
    @FormUrlEncoded
    @POST("api/photo_money_list")
    Observable<BaseReponse<List<String>>> photo_money_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/photo_self")
    Observable<BaseReponse<List<MyPhotoListBean>>> photo_self(@FieldMap Map<String, Object> params);

    /**
     * The result is itself typed as BaseReponse, so the payload is parsed as a second wrapper
     * inside the outer one.
     */
    @FormUrlEncoded
    @POST("api/profile")
    Observable<BaseReponse<BaseReponse>> profile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/rand_user")
    Observable<BaseReponse<List<String>>> rand_user(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/random_user")
    Observable<BaseReponse<List<RandomUserBean>>> random_user(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/recharge_good_list")
    Observable<BaseReponse<List<RechargeProductBean>>> recharge_good_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/recharge_log")
    Observable<BaseReponse<List<RechargeLogListBean>>> recharge_log(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseReponse<LoginResp>> register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/report_type_list")
    Observable<BaseReponse<List<String>>> report_type_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/report_user")
    Observable<BaseReponse<Object>> report_user(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/reset_pwd")
    Observable<BaseReponse<Object>> reset_pwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/resetpwd")
    Observable<BaseReponse<Object>> resetpwd(@FieldMap Map<String, Object> params);

    /**
     * send_gift reuses MyInviteRecordBean, the same result type as my_son_num.
     */
    @FormUrlEncoded
    @POST("api/send_gift")
    Observable<BaseReponse<MyInviteRecordBean>> send_gift(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/smsSend")
    Observable<BaseReponse<Object>> smsSend(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/system_message_list")
    Observable<BaseReponse<List<SystemMessageBean>>> system_message_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/top_user")
    Observable<BaseReponse<List<RandomUserBean>>> top_user(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/unlock_chat_touser")
    Observable<BaseReponse<Object>> unlock_chat_touser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/unlock_me_list")
    Observable<BaseReponse<List<VisitorBean>>> unlock_me_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/unlock_user_wexin")
    Observable<BaseReponse<Object>> unlock_user_wexin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/up_photo")
    Observable<BaseReponse<Object>> up_photo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user_base")
    Observable<BaseReponse<DataNumBean>> user_base(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user_info")
    Observable<BaseReponse<UserInfoBean>> user_info(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user_invite_list")
    Observable<BaseReponse<List<UserInfoBean>>> user_invite_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user_list")
    Observable<BaseReponse<List<UserInfoBean>>> user_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/visit_list")
    Observable<BaseReponse<List<VisitorBean>>> visit_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/visit_me_list")
    Observable<BaseReponse<List<VisitorBean>>> visit_me_list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/withdraw_cash")
    Observable<BaseReponse<Object>> withdraw_cash(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/write_random")
    Observable<BaseReponse<UnlockBean>> write_random(@FieldMap Map<String, Object> params);

    /**
     * Sends a single named field instead of the map, so lang is its only form field and the base
     * params are not included; a form-encoded method needs at least one field, which lang
     * provides.
     */
    @FormUrlEncoded
    @POST("api/getTag")
    Observable<BaseReponse<GetTagResp>> getTag(@Field("lang") String lang);

    /**
     * Multipart upload to an address given at call time: the token travels as its own part, and
     * the escaped quotes in the file part's name make its Content-Disposition read name="file";
     * filename="upload.png" whatever the RequestBody holds.
     */
    @Multipart
    @POST
    Observable<BaseReponse<UploadBean>> uploadImg(@Url String url, @Part("token") RequestBody token, @Part("file\"; filename=\"upload.png\"") RequestBody file);

    /**
     * Same shape as uploadImg except the filename upload.mp4; the media type comes from the
     * RequestBody the caller builds.
     */
    @Multipart
    @POST
    Observable<BaseReponse<UploadBean>> uploadVideo(@Url String url, @Part("token") RequestBody token, @Part("file\"; filename=\"upload.mp4\"") RequestBody file);

    @FormUrlEncoded
    @POST
    Observable<BaseReponse<ImageCheckBean>> checkUserImage(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * pay, paypalpay and paywatch differ only in the result bean: OrderPayBean, OrderPayPalBean
     * and OrderWatchPayBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseReponse<OrderPayBean>> pay(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseReponse<OrderPayPalBean>> paypalpay(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<BaseReponse<OrderWatchPayBean>> paywatch(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The only GET and the only method whose reply is not wrapped in BaseReponse: the response
     * body maps straight onto googleMapAddress.
     */
    @GET
    Observable<googleMapAddress> getAddress(@Url String url);
}
