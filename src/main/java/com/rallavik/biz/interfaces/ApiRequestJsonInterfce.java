/*
 * Retrofit service that posts the same form fields to api.php as ApiRequestInterface, with the
 * same fixed User-Agent header. It returns the raw okhttp ResponseBody instead of a decoded
 * object, so callers must parse the reply themselves and close the body after reading it.
 */
package com.rallavik.biz.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiRequestJsonInterfce {

    @FormUrlEncoded
    @Headers("User-Agent: Mozilla/5.0 (Linux; U; Android 5.0.2; zh-cn; Redmi Note 3 Build/LRX22G) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36")
    @POST("api.php")
    Call<ResponseBody> requestJsonData(@Field("API") String API, 
                                          @Field("CLIENT_API") String CLIENT_API,
                                          @Field("CLIENT_OS") String CLIENT_OS, 
                                          @Field("CLIENT_TYPE") String CLIENT_TYPE, 
                                          @Field("CLIENT_VAR") String CLIENT_VAR, 
                                          @Field("CITY_ID") String CITY_ID, 
                                          @Field("TOKEN") String TOKEN,                                  
                                          @Field("data") String data);
    
}
