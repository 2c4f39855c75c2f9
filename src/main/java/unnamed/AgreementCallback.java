package unnamed;

/**
 * Result callback: onSuccess passes a string, onFailure passes a code and message.
 */
public interface AgreementCallback {

    void onSuccess(String result);

    void onFailure(int code, String error);
}
