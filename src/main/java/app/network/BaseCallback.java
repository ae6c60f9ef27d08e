package app.network;

import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<M> implements Callback<M> {

    private static final String LOG_TAG = "BaseCallback";

    public BaseCallback() {
    }

    /**
     * Starts the request right away; the callback is registered before any subclass constructor
     * body runs.
     */
    public BaseCallback(Call<M> mainCall) {
        mainCall.enqueue(this);
    }

    @Override
    public void onResponse(Call<M> call, Response<M> response) {
        // An error code carries no body: it is a failure with the status message.
        if (response.isSuccessful())
            onSuccess(response.body());
        else
            onError(response.message());
    }

    @Override
    public void onFailure(Call<M> call, Throwable throwable) {
        // A throwing handler or a null message in Log.e is caught so the failure callback never
        // propagates.
        try {
            if (throwable instanceof SocketTimeoutException) {
                onError(throwable.getMessage());
            } else if (throwable instanceof UnknownHostException) {
                // Only an unresolvable host counts as no network; every other failure goes to
                // onError.
                onNoNetwork();
            } else if (throwable instanceof NullPointerException) {
                onError(throwable.getMessage());
            } else {
                onError(throwable.getMessage());
            }
            Log.e(LOG_TAG, throwable.getMessage());
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public void enqueue(Call<M> call) {
        call.enqueue(this);
    }

    /**
     * Receives the body of the response.
     *
     * @param data of the response
     */
    public abstract void onSuccess(M data);

    /**
     * Handles failure scenarios.
     *
     * @param error message of the failure
     */
    public abstract void onError(String error);

    /**
     * The host could not be resolved.
     */
    public abstract void onNoNetwork();

}
