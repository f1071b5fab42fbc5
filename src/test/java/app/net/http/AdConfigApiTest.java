package app.net.http;

import app.net.model.AdInfo;

import com.dravelor.recording.AppTestBase;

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
        assertEquals("{\"ip\":\"127.0.0.1\",\"city\":\"本机\"}", result.obj);
    }

    @Test
    public void fetchAppConfigParsesTheEncryptedAnswerIntoAdInfo() throws Exception {
        Result result = new Result();
        new AdConfigApi().fetchAppConfig("com.refresh.actuarial.population", null, result);
        await(() -> result.done);
        AdInfo info = (AdInfo) result.obj;
        assertEquals("免费领取热门游戏皮肤", info.describe);
        assertEquals("http://api.anythinkad.com/apk/skin.apk", info.download);
        assertEquals("population://open", info.open);
        assertEquals("皮肤助手", info.name);
    }

    @Test
    public void errorAnswersGiveTheirCodeAndMessage() throws Exception {
        Result unknown = new Result();
        new AdConfigApi().fetchAppConfig("com.unknown.app", "本机", unknown);
        Result missing = new Result();
        new HttpApiBase().post("http://api.anythinkad.com/missing", null, false, true, missing);
        await(() -> unknown.done && missing.done);
        assertEquals(3, unknown.code);
        assertEquals("unknown channel: com.unknown.app", unknown.message);
        assertNull(unknown.obj);
        assertEquals(404, missing.code);
    }

    @Test
    public void responseHandlerTakesTheFirstArrayElementAndRefusesAnEmptyBody() throws Exception {
        Result array = new Result();
        new HttpApiBase().new ResponseHandler(false, array, "{\"status\":1,\"data\":[{\"n\":1},{\"n\":2}]}", false);
        Result empty = new Result();
        new HttpApiBase().new ResponseHandler(false, empty, "", true);
        Result garbage = new Result();
        new HttpApiBase().new ResponseHandler(false, garbage, "not cipher text", true);
        await(() -> array.done && empty.done && garbage.done);
        assertEquals(1, ((JSONObject) array.obj).getInt("n"));
        assertEquals(0, empty.code);
        assertEquals("body is null!", empty.message);
        assertEquals(0, garbage.code);
    }
}
