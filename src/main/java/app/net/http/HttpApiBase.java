/*
 * Sends HTTP GET and POST requests through HttpURLConnection, each on its own background thread,
 * and reports the outcome to a ResultCallback on the main thread. The public entry points start a
 * GetRequestThread or a PostRequestThread. That thread merges commonParams into the caller's
 * params and builds either a query string or a JSON body, optionally encrypted with CryptoUtil and
 * encoded with Encoder. It then reads the reply with readStream and hands it to ResponseHandler.
 * ResponseHandler passes on the raw text, or unwraps a JSON envelope with code/status, data and
 * message fields. All callbacks go through the single main-looper handler held in mainHandler.
 */
package app.net.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.net.model.AdInfo;
import app.net.callback.ResultCallback;
import app.net.util.Encoder;
import app.net.util.NetworkManager;
import app.net.util.CryptoUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpApiBase {

    /**
     * Timeouts are in milliseconds and are shared by both thread kinds. They are read when a
     * thread runs, so a change made before a request starts applies to it.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 15000;
    /**
     * Main-looper handler through which every success and error callback is posted, so listeners
     * run on the UI thread. It is filled by getHandler.
     */
    public Handler mainHandler;
    /**
     * Optional entries added to every request's params by mergeCommonParams. Because they are
     * added last, they win over caller entries with the same key.
     */
    public Map<String, String> commonParams;

    /**
     * Does all its work in its constructor: building one parses the body and posts at most one
     * callback, and none at all when the listener is null.
     */
    public class ResponseHandler {

        public ResultCallback listener;

        public ResponseHandler(boolean rawResponse, ResultCallback listener, String responseContent, boolean encrypt) {
            this.listener = listener;
            if (!TextUtils.isEmpty(responseContent)) {
                if (rawResponse) {
                    notifySuccess(responseContent);
                } else {
                    JSONObject jsonObject = parseJson(responseContent);
                    // When plain parsing fails and encrypt is set, the body is treated as
                    // ciphertext, decrypted and parsed again. If that also fails, jsonObject stays
                    // null, getCode yields 0, and the error branch reports the resulting exception
                    // with code 0.
                    if (encrypt && jsonObject == null) {
                        jsonObject = parseJson(CryptoUtil.decrypt(responseContent));
                    }
                    try {
                        int code = getCode(jsonObject);
                        String errorMsg = "";
                        // Code 1 means success. data is tried first as an array, delivering its
                        // first element, so {"code":1,"data":[{...}]} yields the inner object.
                        // Next it is tried as an object. If neither works (an empty array
                        // included), the error "data not exist!" is reported with code 1.
                        if (code == 1) {
                            try {
                                JSONArray arr = jsonObject.getJSONArray("data");
                                notifySuccess(arr.get(0));
                                return;
                            } catch (Throwable t) {
                            }

                            try {
                                JSONObject data = jsonObject.getJSONObject("data");
                                notifySuccess(data);
                                return;
                            } catch (Throwable t) {
                                errorMsg = "data not exist!";
                            }
                        } else {
                            // Any other code, including 0 when neither field is present, reports
                            // the message field. A missing message throws, and the catch below
                            // reports that exception with code 0.
                            errorMsg = jsonObject.getString("message");
                        }
                        notifyError(code, errorMsg);
                    } catch (JSONException e) {
                        notifyError(0, e.toString());
                    } catch (Throwable t) {
                        notifyError(0, t.toString());
                    }
                }
            } else {
                notifyError(0, "body is null!");
            }

        }

        /**
         * code wins; status is read only when code is missing, not an int, or 0. For example,
         * {"status":1} gives 1, while {"code":2,"status":1} gives 2.
         */
        public final int getCode(JSONObject jsonObject) {
            int code = optIntField(jsonObject, "code");
            if (code == 0) {
                code = optIntField(jsonObject, "status");
            }
            return code;
        }

        /**
         * Returns null for a null body or malformed JSON instead of throwing, so callers can try a
         * second parse.
         */
        public final JSONObject parseJson(String responseContent) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseContent);
            } catch (Throwable t) {
            }
            return jsonObject;
        }

        /**
         * listener is checked before posting and again inside the runnable, so clearing it before
         * the post runs suppresses the callback.
         */
        public final void notifyError(final int code, final String message) {
            if (listener != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }

        public final void notifySuccess(final Object obj) {
            if (listener != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(obj);
                        }
                    }
                });
            }
        }
    }

    /**
     * Carries out one POST per thread, using the settings fixed at construction. Only the error
     * path is reported here; successful replies go through ResponseHandler.
     */
    public class PostRequestThread extends Thread {

        public ResultCallback listener;
        public String url;
        public Map<String, String> params;
        public Map<String, String> headers;
        public boolean encrypt;
        public boolean rawResponse;
        public String charset;
        public boolean secureConnection;

        public PostRequestThread(String url, Map<String, String> params, Map<String, String> headers, boolean encrypt, boolean rawResponse, String charset, boolean secureConnection, ResultCallback listener) {
            this.listener = listener;
            this.url = url;
            this.charset = charset;
            this.params = params;
            this.headers = headers;
            this.encrypt = encrypt;
            this.rawResponse = rawResponse;
            this.secureConnection = secureConnection;
        }

        public final void notifyError(final int code, final String message) {
            if (listener != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                URL uri = new URL(url);
                HttpURLConnection conn = NetworkManager.getInstance().openConnection(uri, secureConnection);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setUseCaches(false);

                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);

                // The body built by toJsonBody is always JSON text, so this content type holds for
                // both the encrypted and the plain form.
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");

                setHeaders(conn, headers);


                // When params is null or ends up empty after merging, body is null and the request
                // is sent without a body.
                String body = toJsonBody(params, encrypt);
                if (body != null) {
                    conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    writer.write(body);
                    writer.close();
                }

                conn.connect();

                // getResponseCode sends the request if needed and blocks until the status line
                // arrives or readTimeout expires.
                int responseCode = conn.getResponseCode();
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // goes to the error branch with the error body as the message.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    String responseContent = readStream(in, charset);
                    new ResponseHandler(rawResponse, listener, responseContent, encrypt);
                } else {
                    try {
                        // getErrorStream may return null. readStream then returns "", so the
                        // callback gets the status code with an empty message.
                        InputStream in = conn.getErrorStream();
                        notifyError(responseCode, readStream(in, charset));
                    } catch (Throwable t) {
                        notifyError(responseCode, "");
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                // A FileNotFoundException is reported as 404. Any other failure, such as a
                // malformed URL, a timeout or an I/O error, is reported as code 0 with the
                // exception text.
                notifyError((t instanceof FileNotFoundException) ? HttpURLConnection.HTTP_NOT_FOUND : 0, t.toString());

            }
        }
    }

    /**
     * GET counterpart of PostRequestThread: params travel in the URL instead of a body, and no
     * content headers are set.
     */
    public class GetRequestThread extends Thread {

        public ResultCallback listener;
        public String url;
        public Map<String, String> params;
        public Map<String, String> headers;
        public boolean encrypt;
        public boolean rawResponse;
        public String charset;
        public boolean secureConnection;

        public GetRequestThread(String url, Map<String, String> params, Map<String, String> headers, boolean encrypt, boolean rawResponse, String charset, boolean secureConnection, ResultCallback listener) {
            this.listener = listener;
            this.url = url;
            this.charset = charset;
            this.params = params;
            this.headers = headers;
            this.encrypt = encrypt;
            this.rawResponse = rawResponse;
            this.secureConnection = secureConnection;
        }

        public final void notifyError(final int code, final String message) {
            if (listener != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                // appendParams merges commonParams and either appends the params as a query string
                // or, when encrypt is set, replaces them with one encrypted data parameter.
                String newUrl = appendParams(url, params, encrypt);
                URL uri = new URL(newUrl);
                HttpURLConnection conn = NetworkManager.getInstance().openConnection(uri, secureConnection);
                conn.setRequestMethod("GET");
                conn.setUseCaches(false);

                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);

                setHeaders(conn, headers);

                conn.connect();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    String responseContent = readStream(in, charset);
                    new ResponseHandler(rawResponse, listener, responseContent, encrypt);
                } else {
                    // A null error stream gives an empty message.
                    notifyError(responseCode, readStream(conn.getErrorStream(), charset));
                }
            } catch (Throwable t) {
                notifyError((t instanceof FileNotFoundException) ? HttpURLConnection.HTTP_NOT_FOUND : 0, t.toString());
            }
        }
    }

    /**
     * The handler is created up front, so it already exists when worker threads post callbacks.
     */
    public HttpApiBase() {
        getHandler();
    }

    /**
     * Reads the whole stream in 2 KB chunks, then decodes it with the given charset, or UTF-8 when
     * none is given. Returns "" for a null stream or any failure, such as an unknown charset name.
     * The stream is closed only when reading succeeds.
     */
    public final String readStream(InputStream in, String charset) {
        String result = "";
        if (in != null) {
            if (TextUtils.isEmpty(charset)) {
                charset = "UTF-8";
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                in.close();

                result = out.toString(charset);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public final String appendParams(String url, Map<String, String> params, boolean encrypt) {
        mergeCommonParams(params);
        if (params != null && params.size() > 0) {
            StringBuilder sbUrl = new StringBuilder(url);
            int i = 0;
            boolean contains = url.contains("?");
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry != null) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        sbUrl.append(i == 0 && !contains ? "?" : "&").append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
                        i++;
                    }
                }
            }
            if (encrypt) {
                // Encrypted form: the query just built is parsed back into a map and turned into
                // JSON. That JSON is encrypted and encoded, and the result is sent as the only
                // "data" parameter after the bare url.
                url = url + "?data=" + Encoder.encode(CryptoUtil.encrypt(new JSONObject(parseQuery(sbUrl.toString())).toString()));
            } else {
                url = sbUrl.toString();
            }
        }
        return url;
    }

    /**
     * Merges commonParams into params, then returns either the params as a JSON object or, when
     * encrypt is set, {"data":"..."} holding the encoded ciphertext of that JSON. Returns null
     * when params is null or empty.
     */
    public final String toJsonBody(Map<String, String> params, boolean encrypt) {
        mergeCommonParams(params);
        if (params != null && params.size() > 0) {
            if (!encrypt) {
                return new JSONObject(params).toString();
            } else {
                return "{\"data\":\"" + Encoder.encode(CryptoUtil.encrypt(new JSONObject(params).toString())) + "\"}";
            }
        }
        return null;
    }

    /**
     * Turns everything after the last "?" into a map, with values decoded by Uri.decode, and
     * returns null for empty input. Input without "?" gives an empty map. "k=" maps k to "". Pairs
     * without "=", pairs with an empty key such as "=c", and pairs with several "=" such as
     * "a=b=c" are dropped.
     */
    public Map<String, String> parseQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        if (query.contains("?")) {
            query = query.substring(query.lastIndexOf("?") - 1, query.length());
        }
        Map<String, String> paramsMap = new HashMap<>();
        String[] result = query.split("[?]"); // 以"？"拆分
        if (result.length == 2 && !"".equals(result[1].trim())) { // 有"？"
            String[] params = result[1].split("&");
            if (params == null || params.length == 0) {
                return paramsMap;
            }

            for (int i = 0; i < params.length; i++) {
                if (params[i] != null && params[i].trim().contains("=")) {
                    String[] param = params[i].split("=");
                    if (param.length == 1) {
                        paramsMap.put(param[0], "");
                    } else if (param.length == 2) {
                        if (!"".equals(param[0].trim())) { // 防止出现类似于&=c&这种情况
                            paramsMap.put(param[0], Uri.decode(param[1]));
                        }
                    }
                }
            }
        }
        return paramsMap;
    }

    public void postWithHeaders(String url, Map<String, String> params, Map<String, String> headers, boolean encrypt, boolean secureConnection, ResultCallback listener) {
        // rawResponse is false, so the reply is always unwrapped as a JSON envelope.
        requestPost(url, params, headers, encrypt, false, secureConnection, listener);
    }


    public void requestGet(String url, Map<String, String> params, Map<String, String> headers, boolean encrypt, boolean rawResponse, String charset, boolean secureConnection, ResultCallback listener) {
        // Returns at once; the result arrives later on the main thread.
        new GetRequestThread(url, params, headers, encrypt, rawResponse, charset, secureConnection, listener).start();
    }

    public void requestPost(String url, Map<String, String> params, Map<String, String> headers, boolean encrypt, boolean rawResponse, boolean secureConnection, ResultCallback listener) {
        // UTF-8 is used to decode the response body.
        startPost(url, params, headers, encrypt, rawResponse, "UTF-8", secureConnection, listener);
    }

    public void post(String url, Map<String, String> params, boolean encrypt, boolean secureConnection, ResultCallback listener) {
        postWithHeaders(url, params, null, encrypt, secureConnection, listener);
    }


    /**
     * Returns 0 when object is null or the field is missing or not an int, so a real 0 and a
     * missing field look the same.
     */
    public int optIntField(JSONObject object, String name) {
        int value = 0;
        try {
            value = object.getInt(name);
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * Returns null when object is null or the key is missing. Non-string values such as numbers
     * come back as their text form.
     */
    public String getJsonString(JSONObject object, String key) {
        String ret = null;
        try {
            ret = object.getString(key);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Returns null only for a null object. Otherwise every field is set, with absent keys left as
     * null. Format 2 switches the keys for describe, download and open, as used by AdConfigApi.
     */
    public AdInfo parseAdInfo(JSONObject object, int format) {

        if (object == null) {
            return null;
        }

        AdInfo info = new AdInfo();

        try {
            info.setPackageName(getJsonString(object, "package_name"));

            info.setPath(getJsonString(object, "path"));

            info.setIcon(getJsonString(object, "icon"));

            info.setCover(getJsonString(object, "cover"));

            info.setCoverNight(getJsonString(object, "cover_night"));

            info.setMedia(getJsonString(object, "media"));

            info.setName(getJsonString(object, "name"));

            info.setRating(getJsonString(object, "rating"));

            info.setDescribe(getJsonString(object, 2 == format ? "describes" : "describe"));

            info.setDownload(getJsonString(object, 2 == format ? "down" : "download"));

            info.setOpen(getJsonString(object, 2 == format ? "start" : "open"));

            info.setBackground(getJsonString(object, "background"));

            info.setCity(getJsonString(object, "city"));

            info.setTime(getJsonString(object, "time"));

            info.setServer(getJsonString(object, "server"));

            info.setTag(getJsonString(object, "tag"));

            info.setNight(getJsonString(object, "night"));

            info.setScale(getJsonString(object, "scale"));

            info.setStyle(getJsonString(object, "style"));

            info.setAnimator(getJsonString(object, "animator"));

            info.setLogo(getJsonString(object, "logo"));

            info.setBasicNum(getJsonString(object, "basic_num"));

        } catch (Throwable e) {
        }
        return info;
    }

    /**
     * Creates the handler once, on first use, bound to the main looper whichever thread calls it.
     * After that the same instance is returned.
     */
    public Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public final void setHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * putAll writes into the caller's own map, so that map is changed and same-named keys are
     * overwritten by commonParams. A null params stays null, so nothing is merged for it.
     */
    public final void mergeCommonParams(Map<String, String> params) {
        if (commonParams != null && commonParams.size() > 0) {
            if (params != null) {
                params.putAll(commonParams);
            }
        }
    }

    public void startPost(String url, Map<String, String> params, Map<String, String> headers, boolean encrypt, boolean rawResponse, String charset, boolean secureConnection, ResultCallback listener) {
        // Every POST entry point ends here. charset only controls how the response body is
        // decoded.
        new PostRequestThread(url, params, headers, encrypt, rawResponse, charset, secureConnection, listener).start();
    }
}
