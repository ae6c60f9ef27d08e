package base;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds the view a presenter reports to and sends its requests.
 */
public class BasePresenter<V> {

    protected V view;

    /**
     * view stays null until this is called, so a presenter must not use it earlier.
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Enqueues the call; the callback receives its outcome on the main thread.
     */
    protected <M> void subscribe(Call<M> call, Callback<M> callback) {
        // Returns at once; only the callback receives the outcome.
        call.enqueue(callback);
    }

    protected <M> void request(Call<M> call, Callback<M> callback) {
        subscribe(call, callback);
    }
}
