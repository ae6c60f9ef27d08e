/*
 * Declares the server endpoints as Retrofit methods, with paths relative to the base URL the
 * Retrofit instance was built with; each returns an unexecuted Call that the caller must execute
 * or enqueue.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import response.GhConfigResponse;
import response.SubscriberResponse;
import request.RegisterGcmRequest;
import request.SubscriberRequest;
import request.VerifyCodeRequest;
import retrofit2.Call;
import model.ResponseData;
import model.UserInfoResponse;

public interface ApiService {

    @POST("firstPage/CheckVerifyCode")
    Call<ResponseData> checkVerifyCode(@Body VerifyCodeRequest request);

    @POST("firstPage/registerSubscriber")
    Call<SubscriberResponse> registerSubscriber(@Body SubscriberRequest request);

    @GET("GhConfig")
    Call<GhConfigResponse> getConfig(@Query("deviceGUID") String deviceGUID);

    @POST("firstPage/SendRegisterVerifyCodeOtp")
    Call<ResponseData> sendRegisterVerifyCodeOtp(@Body VerifyCodeRequest request);

    @POST("ManageGCM/Register1")
    Call<ResponseData> registerGcm(@Body RegisterGcmRequest request);

    @GET("firstPage/GetUserInfo")
    Call<UserInfoResponse> getUserInfo(@Query("userId") String userId);
}
