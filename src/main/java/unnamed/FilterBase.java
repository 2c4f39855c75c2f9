/*
 * Decides whether an event passes and removes configured parameter keys from its JSON. filter
 * returns false only for an empty event name or when the subclass's isExcluded rejects it, and
 * true in every other case. Subclasses supply isExcluded and matchesAny, and filter is final so
 * this order of checks is fixed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FilterBase {
    public HashSet<String> keys;
    public HashMap<String, HashSet<String>> keysByEvent;

    public FilterBase(HashSet<String> keys, HashMap<String, HashSet<String>> keysByEvent) {
        this.keys = keys;
        this.keysByEvent = keysByEvent;
    }

    public final boolean filter(String event, String jsonString) {
        // 事件不存在
        if (TextUtils.isEmpty(event)) {
            return false;
        }

        // 无过滤规则
        if (null == keys || keys.size() <= 0) {
            // An empty or null keys set passes every named event before isExcluded is consulted,
            // so exclusion applies only while keys has entries.
            return true;
        }

        if (isExcluded(event)) {
            return false;
        }

        // 无参数
        if (TextUtils.isEmpty(jsonString)) {
            return true;
        }

        // 正常事件参数过滤逻辑
        JSONObject object = null;
        try {
            object = new JSONObject(jsonString);
        } catch (JSONException e) {
        }

        // Unparseable JSON leaves object null; the event still passes and no fields are removed.
        if (object == null) {
            return true;
        }

        if (keysByEvent == null || keysByEvent.size() <= 0) {
            return true;
        }

        if (!keysByEvent.containsKey(event)) {
            return true;
        }

        // This local set, specific to the event, shadows the keys field for the rest of the
        // method.
        final HashSet<String> keys = keysByEvent.get(event);
        if (null == keys || keys.size() <= 0) {
            return true;
        }

        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String fieldKey = it.next();
            if (matchesAny(keys, fieldKey)) {
                try {
                    // Removing through the keys iterator deletes the field from the parsed object.
                    // A failed removal is ignored and the scan goes on.
                    it.remove();
                } catch (Throwable e) {
                    // ignored.
                }
            }
        }

        return true;
    }

    /**
     * 步骤一：判断事件是否为过滤事件
     */
    public abstract boolean isExcluded(String event);

    /**
     * 步骤二：判断参数是否需要过滤
     */
    public abstract boolean matchesAny(HashSet<String> keys, String fieldKey);
}
