/*
 * Screens call setLayout or setContentLayout from onCreate; it binds the layout, builds the
 * presenter, then runs five hooks, views before listeners. binding and db name the same object.
 * Clicks go to the activity itself, so screens override onClick and tell views apart by id.
 */
package base;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the screen's layout, creates its presenter, then runs the view and listener hooks that
 * screens override.
 */
public abstract class BaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends Activity
        implements View.OnClickListener {

    protected B binding;
    protected B db;
    protected P presenter;

    protected abstract P createPresenter();

    protected void setLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        db = binding;
        // Created after binding, so createPresenter can reach the views; it is not attached to any
        // view here, and a screen may return null.
        presenter = createPresenter();
        // Hooks run only from here, once per setLayout call; calling it again re-inflates and
        // re-runs all of them.
        initViews();
        setupViews();
        initListeners();
        setListeners();
        setupListeners();
    }

    protected void setContentLayout(int layoutId) {
        setLayout(layoutId);
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void setupListeners() {
    }

    protected void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    protected void setOnClickListeners(View[] views) {
        setClickListeners(views);
    }

    @Override
    public void onClick(View view) {
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * showNoNetwork and showNetworkError both end in showError, so a screen that overrides
     * showError changes all three.
     */
    public void showNetworkError() {
        showError("No network connection");
    }

    public void showNoNetwork() {
        showNetworkError();
    }
}
