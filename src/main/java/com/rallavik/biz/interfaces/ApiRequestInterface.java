/*
 * Retrofit service with one method that posts a form-encoded request to api.php, always with a
 * fixed mobile-browser User-Agent header. The reply is decoded into a BizResponse by whatever
 * converter the Retrofit instance uses. Nothing is sent until the returned Call is executed or
 * enqueued.
 */
package com.rallavik.biz.interfaces;

import com.rallavik.biz.model.BizResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiRequestInterface {

    @FormUrlEncoded
    @Headers("User-Agent: Mozilla/5.0 (Linux; U; Android 5.0.2; zh-cn; Redmi Note 3 Build/LRX22G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36")
    @POST("api.php")
    Call<BizResponse> requestData(@Field("API") String API, 
                                  @Field("CLIENT_API") String CLIENT_API, 
                                  @Field("CLIENT_OS") String CLIENT_OS, 
                                  @Field("CLIENT_TYPE") String CLIENT_TYPE, 
                                  @Field("CITY_ID") String CITY_ID, 
                                  @Field("TOKEN") String TOKEN, 
                                  @Field("CLIENT_VAR") String CLIENT_VAR, 
                                  @Field("data") String data);
    
}
