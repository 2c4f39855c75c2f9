package unnamed;

/**
 * The config request's outcome (AppConfigLoader). The names are the implementers': onCheckFailed
 * hears a loaded config (code and message of the server), onCheckPassed a failure as a status:
 * "exit" (deregistered), "reLoad", or the message.
 */
public interface AgreementCallback {

    void onCheckPassed(String status);

    void onCheckFailed(int code, String message);
}
