package tech.selrodor.videoediting.testing;

import java.util.function.Consumer;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.ResponseError;

/** Makes one call through the app's ApiClient and waits on the main looper for its answer. */
public final class ApiAnswer {
    private ApiAnswer() {
    }

    /** The call's data; a refusal fails the test with the server's reason. */
    @SuppressWarnings("unchecked")
    public static <T> T of(Consumer<ResponseCallback<T>> call) {
        Object[] outcome = new Object[1];
        call.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                outcome[0] = data;
            }

            @Override
            public void onError(ResponseError error) {
                outcome[0] = error;
            }
        });
        Screens.await(() -> outcome[0] != null);
        if (outcome[0] instanceof ResponseError) {
            throw new AssertionError(((ResponseError) outcome[0]).getReason());
        }
        return (T) outcome[0];
    }
}
