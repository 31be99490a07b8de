/*
 * Fetches tips for a date range from a remote service and hands the parsed result to a
 * caller-supplied delegate. getTips builds a Retrofit service whose base URL comes from resources,
 * then enqueues a form POST. The callback branches on the status code: 200 goes to
 * resTipsDelegate, 422 has its error body parsed into ApiError and shown in an alert dialog, and
 * other codes and transport failures are only logged. The resTipsDelegate field must be set before
 * a successful response arrives.
 */
package app.norvebex.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import app.norvebex.R;
import app.norvebex.getter_setter.ApiError;
import app.norvebex.getter_setter.ResponseTipsCall;
import app.norvebex.interfaces.ResTipsDelegate;
import app.norvebex.interfaces.ServiceInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiCallHelper {
    /**
     * Receives the body only on a 200; if still null then, the call throws inside the try and is
     * merely logged.
     */
    public ResTipsDelegate resTipsDelegate = null;

    /**
     * Returns at once; the result arrives later through the enqueued callback, which Retrofit on
     * Android runs on the main thread, so a dialog can be shown there. Each call builds a new
     * client and service.
     */
    public void getTips(final Context context, String startDateTime, String endDateTime) {
        ServiceInterface service = getServiceRetrofit(context);
        try {
            Call<ResponseTipsCall> req = service.createRequest(startDateTime, endDateTime);
            req.enqueue(new Callback<ResponseTipsCall>() {
                @Override
                public void onResponse(Call<ResponseTipsCall> call, Response<ResponseTipsCall> response) {
                    Log.d("response-image", "Upload response:" + response);
                    // Success is judged by the status code: a 200 reaches the delegate whatever its
                    // reason phrase.
                    if (response.code() == 200) {
                        Log.d("response-image", "Upload response:" + response.message());
                        Log.d("response-image", "Upload response_code:" + response.code());
                        try {
                            Log.d("response-image", "Upload response_body:" + response.body().toString());
                            resTipsDelegate.processFinishTipsCall(response.body());

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("response", e.getMessage());
                        }
                    } else {
                        Log.d("response-image", "Upload response-code:" + response.code());
                        // 422 is the only error code shown to the user: its error body is read
                        // once as a string and passed to errorUnProcessableEntity.
                        if (response.code() == 422) {
                            try {
                                errorUnProcessableEntity(context, response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.body() != null) {
                            Log.d("response:", response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseTipsCall> call, Throwable t) {
                    // Network or conversion failures end here; the delegate is not called, so the
                    // caller gets no notice.
                    Log.d("response-image", "Fail:");
                    Log.d("response-image", t.getMessage());
                    System.out.println(t.toString());
                    Log.d("response:", "Fail");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects JSON matching ApiError; a parse exception propagates to the 422 branch's catch, so
     * no dialog appears.
     */
    private void errorUnProcessableEntity(Context context, String response) {
        Gson gson = new GsonBuilder().create();
        ApiError errorPojo = gson.fromJson(response, ApiError.class);
        displayAlertDialog(context, errorPojo.getMessage());
    }

    private ServiceInterface getServiceRetrofit(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, date fields included.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Read and connect timeouts are 300 seconds each, so a stalled request can wait five
        // minutes in either phase before onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(300, TimeUnit.SECONDS)
                .connectTimeout(300, TimeUnit.SECONDS)
                .build();

        // Base URL comes from the app_host string resource
        String url = context.getResources().getString(R.string.app_host);
        Log.d("url:", url);

        ServiceInterface service = new Retrofit
                .Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .client(client)
                .build().create(ServiceInterface.class);
        return service;
    }

    public static void displayAlertDialog(Context context, String msg) {
        // The positive button's listener is empty, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Tips Today")
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }
}
