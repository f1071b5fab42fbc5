/*
 * Tests the request layer against answers served through the proxy that AppTestBase starts. They
 * cover the location text, an encrypted config answer parsed into AdInfo, error codes from the
 * server's answer and from HTTP, and ResponseHandler's treatment of arrays and unusable bodies.
 * They also cover query building and stream reading. Requests answer on other threads, so each
 * test waits for its Result before asserting.
 */
package app.net.http;

import app.net.model.AdInfo;

import com.dravelor.recording.AppTestBase;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AdConfigApiTest extends AppTestBase {

    @Test
    public void queryIpLocationHandsBackTheGbkText() throws Exception {
        Result result = new Result();
        new AdConfigApi().queryIpLocation(result);
        await(() -> result.done);
        // The expected value is a String, so the location answer reaches onSuccess as decoded
        // text, not as JSON or bytes.
        assertEquals("{\"ip\":\"127.0.0.1\",\"city\":\"本机\"}", result.obj);
    }

    @Test
    public void fetchAppConfigParsesTheEncryptedAnswerIntoAdInfo() throws Exception {
        Result result = new Result();
        // A null city is accepted, and the answer still arrives as a filled AdInfo.
        new AdConfigApi().fetchAppConfig("com.refresh.actuarial.population", null, result);
        await(() -> result.done);
        AdInfo info = (AdInfo) result.obj;
        assertEquals("免费领取热门游戏皮肤", info.describe);
        assertEquals("https://api.anythinkad.com/apk/skin.apk", info.download);
        assertEquals("population://open", info.open);
        assertEquals("皮肤助手", info.name);
    }

    @Test
    public void errorAnswersGiveTheirCodeAndMessage() throws Exception {
        Result unknown = new Result();
        // An unknown package ends in onError with code 3 and the server's message, and onSuccess
        // never runs, so obj stays null.
        new AdConfigApi().fetchAppConfig("com.unknown.app", "本机", unknown);
        Result missing = new Result();
        // A path the server does not have ends in onError with the HTTP status 404 as the code.
        new HttpApiBase().post("https://api.anythinkad.com/missing", null, false, true, missing);
        await(() -> unknown.done && missing.done);
        assertEquals(3, unknown.code);
        assertEquals("unknown channel: com.unknown.app", unknown.message);
        assertNull(unknown.obj);
        assertEquals(404, missing.code);
    }

    @Test
    public void responseHandlerTakesTheFirstArrayElementAndRefusesAnEmptyBody() throws Exception {
        Result array = new Result();
        // Each handler is given its body directly, with no request made; when data holds an array,
        // only its first element reaches onSuccess.
        new HttpApiBase().new ResponseHandler(false, array, "{\"status\":1,\"data\":[{\"n\":1},{\"n\":2}]}", false);
        Result empty = new Result();
        new HttpApiBase().new ResponseHandler(false, empty, "", true);
        Result garbage = new Result();
        new HttpApiBase().new ResponseHandler(false, garbage, "not cipher text", true);
        await(() -> array.done && empty.done && garbage.done);
        assertEquals(1, ((JSONObject) array.obj).getInt("n"));
        // Both the empty body and the text that is neither plain JSON nor cipher text end in code
        // 0; the empty body also carries a fixed message.
        assertEquals(0, empty.code);
        assertEquals("body is null!", empty.message);
        assertEquals(0, garbage.code);
    }

    @Test
    public void getParamsAreEncodedAndKeptInTheCallersMap() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("empty", "");
        params.put("q", "a b&c=d");
        HttpApiBase api = new HttpApiBase();
        // The empty value is left out, the space becomes %20 rather than the + that URLEncoder
        // gives, and & and = are escaped so they cannot split the pair.
        String url = api.appendParams("http://h/p", params, false);
        assertEquals("http://h/p?q=a%20b%26c%3Dd", url);
        // The caller's map still holds both entries, so the empty value is skipped while building
        // the query, not removed from the map.
        assertEquals(2, params.size());
        // parseQuery undoes the encoding and gives back the original value.
        assertEquals("a b&c=d", api.parseQuery(url).get("q"));
    }

    @Test
    public void readStreamKeepsCharactersThatCrossTheBufferEnd() {
        // 800 characters of three UTF-8 bytes each, 2400 bytes in all, so a read buffer whose size
        // is not a multiple of 3, such as 1024, splits a character across two reads; the test
        // passes only if those bytes are joined before decoding.
        String text = "皮肤".repeat(400);
        assertEquals(text, new HttpApiBase().readStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "UTF-8"));
    }
}
