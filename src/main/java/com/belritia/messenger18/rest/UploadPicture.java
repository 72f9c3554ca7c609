/*
 * Retrofit endpoint that posts an image as the multipart part named image. The caller supplies the
 * Authorization header value on each call.
 */
package com.belritia.messenger18.rest;

import com.belritia.messenger18.rest.JSON.PictureUploadReply;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadPicture {
    @Multipart
    @POST("/v1/files/images")
    Call<PictureUploadReply> uploadPicture(@Header("Authorization") String authorization, @Part("image") RequestBody data);
}
