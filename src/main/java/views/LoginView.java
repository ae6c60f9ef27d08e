package views;

/**
 * Outcomes a login screen is told of: code sent, mobile error, general error, or no network.
 */
public interface LoginView {

    void onCodeSent();

    void showMobileError(String message);

    void showError(String message);

    void showNoNetwork();
}
