/*
 * Interceptor whose method ሙ passes the request from chain.a() through encryptRequest and sends
 * the result with chain.ሙ. It then hands the response to syncServerTime and returns what
 * decryptResponse makes of it. A POST request with a non-empty Salt value has its body bytes run
 * through u1219.త with a key from u851.ዾ(salt), is Base64-encoded, and gains a partner query
 * parameter if it lacks one. A response with a Salt value is Base64-decoded and run through
 * u1219.ᙌ with a key derived the same way. One shared instance holds a partner field that form
 * bodies can overwrite.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.proguard.bu.t;

import java.io.IOException;

public class SaltInterceptor implements com.bytedance.sdk.dp.proguard.bu.u11d1 {

    private static volatile SaltInterceptor instance = null;
    private String partner = "";

    private SaltInterceptor(String partner) {
        this.partner = partner;
    }

    private void syncServerTime(com.bytedance.sdk.dp.proguard.bu.u164c response) {
        try {
            // A missing value defaults to "0" and fails the positive check; unparsable text throws
            // and is swallowed, so time sync never fails the call.
            long timestamp = Long.valueOf(response.Ⴝ("timestamp", "0"));
            if (timestamp > 0) {
                // The value is scaled by 1000 before the local millisecond clock is subtracted:
                // 100 against a local 99,500 gives 500 for update.
                long timeMillis = (1000 * timestamp) - System.currentTimeMillis();
                com.bytedance.sdk.dp.utils.u12fe.ᙌ().update(timeMillis);
            }
        } catch (Throwable t) {
        }
    }

    private com.bytedance.sdk.dp.proguard.bu.u16e5 encryptRequest(com.bytedance.sdk.dp.proguard.bu.u16e5 request) throws IOException {
        if (!"POST".equalsIgnoreCase(request.ᙌ())) {
            return request;
        }
        String salt = request.త("Salt");
        if (TextUtils.isEmpty(salt)) {
            return request;
        }

        // 加密请求的 Body
        com.bytedance.sdk.dp.proguard.bu.uc24 body = request.Ⴝ();
        com.bytedance.sdk.dp.proguard.bt.u164c buffer = new com.bytedance.sdk.dp.proguard.bt.u164c();
        body.ᑍ(buffer);
        String key = com.bytedance.sdk.dp.utils.u851.ዾ(salt);
        byte[] encrypted = com.bytedance.sdk.dp.utils.u1219.త(buffer.r(), key);
        String bodyEncrypted = Base64.encodeToString(encrypted, Base64.DEFAULT);


        com.bytedance.sdk.dp.proguard.bu.t url = request.ሙ();
        if (TextUtils.isEmpty(url.ᗙ("partner"))) {
            t.a httpBuilder = url.ᖭ();
            // getPartner must read the original form body, so this lookup has to happen before
            // body is reassigned to the Base64 text below.
            httpBuilder.ࡑ("partner", getPartner(body));
            url = httpBuilder.ᔿ();
        }
        body = com.bytedance.sdk.dp.proguard.bu.uc24.ሙ(body.ࡑ(), bodyEncrypted);
        com.bytedance.sdk.dp.proguard.bu.u16e5.u1219 builder = request.ಱ();
        builder.ᑍ(url);
        builder.ሙ(body);
        return builder.ᔋ();
    }

    private com.bytedance.sdk.dp.proguard.bu.u164c decryptResponse(com.bytedance.sdk.dp.proguard.bu.u164c response) throws IOException {
        String salt = response.ࡑ("Salt");
        if (TextUtils.isEmpty(salt)) {
            return response;
        }

        // 解密响应的 Body
        com.bytedance.sdk.dp.proguard.bu.u144d body = response.ན();
        byte[] bytes = Base64.decode(body.ዾ(), Base64.DEFAULT);
        String key = com.bytedance.sdk.dp.utils.u851.ዾ(salt);
        byte[] decrypted = com.bytedance.sdk.dp.utils.u1219.ᙌ(bytes, key);
        body = com.bytedance.sdk.dp.proguard.bu.u144d.ࡑ(body.Ⴝ(), decrypted);
        com.bytedance.sdk.dp.proguard.bu.u164c.u1219 builder = response.Ⴞ();
        builder.ᑍ(body);
        return builder.ݔ();
    }

    private String getPartner(com.bytedance.sdk.dp.proguard.bu.uc24 body) {
        try {
            if (body instanceof com.bytedance.sdk.dp.proguard.bu.ueae) {
                com.bytedance.sdk.dp.proguard.bu.ueae formBody = (com.bytedance.sdk.dp.proguard.bu.ueae) body;
                int size = formBody.ಱ();
                for (int i = 0; i < size; i++) {
                    String param = formBody.ᔋ(i);
                    if ("partner".equalsIgnoreCase(param)) {
                        String value = formBody.သ(i);
                        if (!TextUtils.isEmpty(value)) {
                            partner = value;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
        return partner;
    }

    public static SaltInterceptor getInstance(String partner) {
        if (instance == null) {
            // Not synchronized, and partner is used only by the first call; later calls return the
            // existing instance whatever partner they pass.
            instance = new SaltInterceptor(partner);
        }
        return instance;
    }

    @Override
    public com.bytedance.sdk.dp.proguard.bu.u164c ሙ(com.bytedance.sdk.dp.proguard.bu.u11d1.u1219 chain) throws IOException {
        com.bytedance.sdk.dp.proguard.bu.u16e5 request = encryptRequest(chain.a());
        com.bytedance.sdk.dp.proguard.bu.u164c response = chain.ሙ(request);
        syncServerTime(response);
        return decryptResponse(response);
    }
}
