package contract;

/**
 * Outcomes the splash screen is told of: an error, no network, or whether to open main or login.
 */
public interface SplashView {

    void showError(String errorMessage);

    void showNetworkError();

    void openMain();

    void openLogin();
}
