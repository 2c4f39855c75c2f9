/*
 * Abstract rule that checks a JSONObject payload. The constructors set enabled, required and
 * flagged, with flagged false when omitted; verified starts false and neither constructor sets it.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonRule {
    public boolean verified;
    public boolean enabled;
    public boolean required;
    public boolean flagged;

    public JsonRule(boolean enabled, boolean required) {
        this.enabled = enabled;
        this.required = required;
        this.flagged = false;
    }

    public JsonRule(boolean enabled, boolean required, boolean flagged) {
        this.enabled = enabled;
        this.required = required;
        this.flagged = flagged;
    }

    public abstract boolean check(JSONObject payload);

}
