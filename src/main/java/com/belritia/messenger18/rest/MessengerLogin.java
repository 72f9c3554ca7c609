/*
 * Retrofit endpoints for signing in with a Facebook or Google token and for registering. Each is a
 * form-encoded POST whose Call yields UserInfo.
 */
package com.belritia.messenger18.rest;

import com.belritia.messenger18.rest.JSON.UserInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessengerLogin {
    /**
     * The leading slash makes Retrofit resolve these paths from the host root, ignoring any path
     * in the base URL.
     */
    @FormUrlEncoded
    @POST("/v1/users/loginfb")
    Call<UserInfo> loginFacebook(@Field("authtoken") String authtoken, @Field("appversion") int appversion, @Field("fcmToken") String fcmToken);

    @FormUrlEncoded
    @POST("/v1/users/logingoogleIdToken")
    Call<UserInfo> loginGoogle(@Field("idToken") String idToken, @Field("appversion") int appversion, @Field("fcmToken") String fcmToken);

    @FormUrlEncoded
    @POST("/v1/users/register")
    Call<UserInfo> register(@Field("displayname") String displayname, @Field("email") String email, @Field("password") String password, @Field("appversion") int appversion,
                            @Field("fcmToken") String fcmToken);
}
