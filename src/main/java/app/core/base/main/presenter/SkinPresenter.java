package app.core.base.main.presenter;

import app.core.base.main.contract.SkinListView;
import app.net.callback.ResultCallback;
import app.net.http.HttpApiBase;

import com.dravelor.recording.main.data.SkinInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the recommended skins from the app's server into the attached view.
 */
public class SkinPresenter {
    public SkinListView view;

    public void attachView(SkinListView view) {
        this.view = view;
    }

    public void loadSkinRecommend() {
        // A view must be attached before this call and stay attached until the answer arrives,
        // because the callbacks use it without a check.
        view.showLoading();
        new HttpApiBase().post("https://api.anythinkad.com/api/skin/recommend", null, false, true, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                view.showError(code, message);
            }

            @Override
            public void onSuccess(Object obj) {
                // HttpApiBase hands on only the first element of an array, so the list comes inside
                // the data object.
                String list = ((JSONObject) obj).optJSONArray("list").toString();
                // The TypeToken keeps the element type, so Gson builds SkinInfo objects rather
                // than maps.
                view.showSkinList(new Gson().<List<SkinInfo>>fromJson(list, new TypeToken<List<SkinInfo>>() {
                }.getType()));
            }
        });
    }
}
