/*
 * Fetches the assist list from the server and passes it to an attached AssistView. attachView must
 * come before loadAssistList. The view field is the state shared between the request callbacks and
 * release: once release has cleared it, answers that arrive later find null and are dropped.
 */
package app.core.base.main.presenter;

import app.core.base.main.contract.AssistView;
import app.net.callback.ResultCallback;
import app.net.http.HttpApiBase;

import com.dravelor.recording.main.data.AssistData;
import com.google.gson.Gson;

/**
 * Loads the assist list from the app's server into the attached view.
 */
public class AssistPresenter {
    public AssistView view;
    /**
     * Set once by release and never reset, so a released presenter stays released even if a view
     * is attached again.
     */
    public boolean released;

    public void attachView(AssistView view) {
        this.view = view;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Drops the view; answers that arrive later are not shown.
     */
    public void release() {
        released = true;
        view = null;
    }

    /**
     * Returns without a request when no view is attached or after release; otherwise shows loading
     * and then delivers either the error or the list.
     */
    public void loadAssistList() {
        if (view == null) {
            return;
        }
        view.showLoading();
        new HttpApiBase().post("https://api.anythinkad.com/api/index/assist", null, false, true, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(code, message);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // The answer object is parsed through its string form into AssistData, and its
                // list goes to the view as it is.
                AssistData data = new Gson().fromJson(obj.toString(), AssistData.class);
                if (view != null) {
                    view.showAssistList(data.getList());
                }
            }
        });
    }
}
