/*
 * Adapts a Retrofit callback to the app's ResponseCallback. A body whose isSuccess is true goes to
 * onSuccess. A false flag, a missing body or a transport failure goes to onError with a
 * ResponseError and is logged to AnalyticsTracker under "API Error" with the request URL. A
 * missing body maps to status 500, and a transport failure maps to -1 with the exception's
 * message.
 */
package app.network.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.cache.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

public class RetrofitCallback<T extends GenericResponse> implements Callback<T> {

  /**
   * Raw type, so one adapter can feed callbacks of any result type, including ResponseBody from
   * downloadFile.
   */
  private ResponseCallback callback;
  private Gson gson;

  RetrofitCallback(ResponseCallback callback) {
    this.callback = callback;
    this.gson = new Gson();
  }

  @Override
  public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
    boolean delivered = false;
    try {
      if (response.body() != null && response.body().isSuccess()) {
        // Set before the handler runs, so an exception thrown inside the caller's onSuccess or
        // onError is swallowed by the catch instead of causing a second delivery.
        delivered = true;
        callback.onSuccess(response.body());
      } else {
        ResponseError error;
        if (response.body() != null) {
          error = new ResponseError(response.body().getStatusCode(), response.body().getMessage());
        } else {
          error = new ResponseError(500, "Something went wrong");
        }
        // errorBody, present on non-2xx replies, is logged in place of the reason; string() reads
        // and consumes it.
        if(response.errorBody()!=null) {
          AnalyticsTracker.getInstance()
              .logCategorizedEvent("API Error", call.request().url().toString(),
                  response.errorBody().string());
        }else {
          AnalyticsTracker.getInstance()
              .logCategorizedEvent("API Error", call.request().url().toString(),
                  error.getReason());
        }
        delivered = true;
        callback.onError(error);
      }
    }catch (Exception e){
      // A body that is no GenericResponse, such as a download, fails the check above and is
      // passed on as it is; a failed reply gets the fallback 500. Nothing is delivered twice.
      if (!delivered) {
        if (response.isSuccessful()) {
          callback.onSuccess(response.body());
        } else {
          callback.onError(new ResponseError(500, "Something went wrong"));
        }
      }
    }
  }

  @Override
  public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
    AnalyticsTracker.getInstance().logCategorizedEvent("API Error", call.request().url().toString(), t.getMessage()==null ? "" : t.getMessage());
    callback.onError(toResponseError(t));
  }

  /**
   * Status -1 marks failures that got no HTTP reply, such as timeouts; the reason may be null here
   * even though onFailure logs it as an empty string.
   */
  private ResponseError toResponseError(Throwable t) {
    return new ResponseError(-1, t.getMessage());
  }

}
