/*
 * Runs two remote calls on top of HttpApiBase: an IP-location lookup sent as a GET and an
 * app-config request sent as a POST. Each call passes a relaying callback that forwards the result
 * to the caller's callback, which may be null, on the main thread. Before forwarding, the config
 * reply is turned into an AdInfo.
 */
package app.net.http;

import android.text.TextUtils;

import app.net.callback.ResultCallback;
import app.net.util.NetworkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdConfigApi extends HttpApiBase {

    public void queryIpLocation(final ResultCallback callback) {
        // No params, no headers and no encryption are used. rawResponse is true, so the reply
        // skips JSON parsing and reaches onSuccess as the plain body text, decoded as GBK.
        requestGet("http://ip.ws.126.net/ipquery", null, null, false, true, "GBK", true, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (null != callback) {
                    callback.onSuccess(obj);
                }
            }
        });
    }

    public void fetchAppConfig(String packageName, String ipCity, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", packageName);
        // A null or empty city is replaced by a fixed placeholder text, so the address field is
        // always sent with a value.
        params.put("address", TextUtils.isEmpty(ipCity) ? "未知" : ipCity);
        // The clock is divided by 1000, so the timestamp passed to formatTimestamp is in whole
        // seconds since the epoch.
        params.put("timestamp", NetworkManager.getInstance().formatTimestamp(System.currentTimeMillis() / 1000));
        post("https://api.anythinkad.com/api/app/config", params, true, true, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (null != callback) {
                    // Format 2 makes parseAdInfo read the keys "describes", "down" and "start"
                    // instead of the default "describe", "download" and "open".
                    callback.onSuccess(parseAdInfo((JSONObject) obj, 2));
                }
            }
        });
    }
}
