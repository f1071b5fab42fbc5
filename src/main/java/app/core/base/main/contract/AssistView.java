/*
 * Callbacks through which AssistPresenter drives a screen: loading first, then either an error or
 * the list.
 */
package app.core.base.main.contract;

import com.dravelor.recording.main.data.AssistInfo;

import java.util.List;

public interface AssistView {
    void showLoading();

    void showError(int errorCode, String message);

    void showAssistList(List<AssistInfo> list);
}
