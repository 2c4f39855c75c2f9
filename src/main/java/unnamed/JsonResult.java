/*
 * Fixes FollowListResponse's type parameter to JSONObject, so the payload is handled as a plain
 * JSON object.
 */
package unnamed;

import org.json.JSONObject;

public class JsonResult extends FollowListResponse<JSONObject> {
}
