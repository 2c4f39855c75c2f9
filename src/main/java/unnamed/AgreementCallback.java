package unnamed;

/**
 * Result of the app-config request: onConfigLoaded passes the response code and message,
 * onConfigFailed the failure status ("exit" for 11005, "reLoad" for 11003, else the message).
 */
public interface AgreementCallback {

    void onConfigFailed(String status);

    void onConfigLoaded(int code, String message);
}
