/*
 * Declares the tips endpoint: a form-encoded POST to apis.php/ under the Retrofit base URL,
 * sending the dates as start_date and end_date.
 */
package app.norvebex.interfaces;

import app.norvebex.getter_setter.ResponseTipsCall;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceInterface {

    @FormUrlEncoded
    @POST("apis.php/")
    Call<ResponseTipsCall> createRequest(@Field("start_date") String startDate,
                                         @Field("end_date") String endDate);
}
