/*
 * Callbacks for a skin list screen: loading, then an error or data; SkinPresenter calls
 * showLoading, showError and showSkinList.
 */
package app.core.base.main.contract;

import com.dravelor.recording.main.data.SkinInfo;
import com.dravelor.recording.main.data.Tabs;

import java.util.List;

public interface SkinListView {
    void showLoading();

    void showError(int errorCode, String message);

    void showSkinTabs(List<Tabs> list);

    void showSkinList(List<SkinInfo> list);
}
