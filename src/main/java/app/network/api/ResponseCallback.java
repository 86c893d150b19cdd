/*
 * Receives one API result: the parsed body, or a ResponseError on failure.
 */
package app.network.api;

import tech.selrodor.videoediting.network.response.ResponseError;

public interface ResponseCallback<T> {

  void onSuccess(T data);

  void onError(ResponseError error);
}
