/*
 * Task handler that reads the DHCP info from the wifi manager and returns a JSON array string
 * holding the two DNS server addresses, dns1 then dns2. Each address is built byte by byte, with
 * separators taken from Bridge.call. If any step throws, the returned array holds whatever was
 * added before the failure, which may be nothing.
 */
package app.device.collect;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import org.json.JSONArray;

final class DnsInfoProvider extends TaskBase.Handler {

    @Override
    public Object handle(int actionId, long token, String param, Object initArgs) throws Throwable {

        JSONArray arr = new JSONArray();
        Context context = AppContext.getInstance().getContext().getApplicationContext();
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(
                    (String) Bridge.call(16777217, 0, 0L, "", new byte[]{}));
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            StringBuilder buff = new StringBuilder("");

            // The address int is read lowest byte first, so 0x0101A8C0 gives 192, 168, 1, 1 in
            // that order; shift binds tighter than &, and the mask drops the sign bits that >>
            // copies in when the top byte is 128 or more.
            buff.append(dhcpInfo.dns1 & 0xFF)
                    .append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .append(dhcpInfo.dns1 >> 8 & 0xFF)
                    .append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .append(dhcpInfo.dns1 >> 16 & 0xFF)
                    .append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .append(dhcpInfo.dns1 >> 24 & 0xFF);

            arr.put(buff.toString());
            // Emptied so the second address starts from a blank buffer instead of being appended
            // to the first.
            buff.delete(0, buff.length());

            buff.append(dhcpInfo.dns2 & 0xFF)
                    .append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .append(dhcpInfo.dns2 >> 8 & 0xFF)
                    .append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .append(dhcpInfo.dns2 >> 16 & 0xFF)
                    .append((String) Bridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .append(dhcpInfo.dns2 >> 24 & 0xFF);
            arr.put(buff.toString());

        } catch (Throwable ignore) {
            String s = (String) Bridge.call(16777217, 0, 0L, "", new byte[]{});
        }

        return arr.toString();
    }
}
