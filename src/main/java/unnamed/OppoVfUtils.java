/*
 * Builds a VfSlot.Builder whose user data is a JSON array string holding one name/value object for
 * the DrawAdModel's ad scene type. For scene type "3", the data is
 * [{"name":"ad_scene_type","value":"3"}].
 */
package unnamed;

import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONArray;
import org.json.JSONObject;

class OppoVfUtils {

    private static String buildAdSceneData(String adSceneType) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(buildNameValue("ad_scene_type", adSceneType));
        // The same string is logged at debug level before it is returned.
        LG.d("OppoVfUtils", jsonArray.toString());
        return jsonArray.toString();
    }

    public static VfSlot.Builder buildVfSlot(DrawAdModel adModel) {
        VfSlot.Builder builder = new VfSlot.Builder();
        builder.setUserData(buildAdSceneData(adModel.getAdSceneType()));
        return builder;
    }

    public static JSONObject buildNameValue(String name, String value) {
        JSONObject jsonObject = new JSONObject();
        JSON.putObject(jsonObject, "name", name);
        JSON.putObject(jsonObject, "value", value);
        return jsonObject;
    }


}
