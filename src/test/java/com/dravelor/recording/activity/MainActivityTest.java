/*
 * Robolectric tests of the home screen against the data that AppTestBase's server answers with.
 * They cover the grid and skin list filling in, and taps on grid entries. They cover an empty
 * server hiding the skin section and a stopped server showing its error in the placeholder. They
 * also check LoadingView states, the scroll view's padding under the app bar, and how AssistInfo
 * and SkinInfo turn type fields into item types.
 */
package com.dravelor.recording.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravelor.recording.AppTestBase;
import com.dravelor.recording.main.data.AssistInfo;
import com.dravelor.recording.main.data.SkinInfo;
import com.dravelor.recording.main.widget.FixScrollingBehavior;
import com.dravelor.recording.main.widget.SkinRecomendView;
import com.dravelor.recording.main.widget.SkinView;
import com.dravelor.recording.widget.LoadingView;
import com.framework.app.logic.config.ConfigManager;
import com.google.android.material.appbar.AppBarLayout;
import com.refresh.actuarial.population.R;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * The skin section's list is a LinearLayout with id recycler_view; while nothing has arrived,
     * its first child is the LoadingView.
     */
    private static LinearLayout skinList(MainActivity activity) {
        return activity.findViewById(R.id.skin_recommend).findViewById(R.id.recycler_view);
    }

    @Test
    public void homeScreenShowsTheAssistGridAndTheRecommendedSkins() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.assistHeaderView.findViewById(R.id.recycler_view);
        LinearLayout skins = skinList(activity);
        // The server data gives five grid entries and three skins, and both counts must be reached
        // before the checks run.
        await(() -> grid.getChildCount() == 5 && skins.getChildCount() == 3);

        // The more label must equal TextConfig's default more text.
        assertEquals("更多", ((TextView) activity.findViewById(R.id.tv_more)).getText().toString());
        assertEquals("王者助手", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        SkinView skin = (SkinView) skins.getChildAt(0);
        assertEquals("星空战袍", ((TextView) skin.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3/10", ((TextView) skin.findViewById(R.id.tv_progress)).getText().toString());
        // The cover loads on ImageLoader's own thread, so its drawable needs a second wait after
        // the text checks.
        await(() -> ((ImageView) skin.findViewById(R.id.iv_cover)).getDrawable() != null);

        // after the first result, a late error leaves the section as it is
        ((SkinRecomendView) activity.findViewById(R.id.skin_recommend)).showError(2, "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_root).getVisibility());
    }

    @Test
    public void tappingAnEntryOpensItsGameOnlyWhenItHasAnId() throws Exception {
        // buildActivity keeps the controller, which is needed to destroy the activity at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView grid = activity.assistHeaderView.findViewById(R.id.recycler_view);
        await(() -> grid.getChildCount() == 5);

        // The second entry carries id 102, so tapping it starts GameActivity with that id as its
        // extra.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("id"));

        // Tapping the fifth entry starts no activity, which per the test name means that entry has
        // no id.
        grid.getChildAt(4).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        controller.destroy();
        // Destroying runs MainActivity.onDestroy, which releases the header's presenter.
        assertTrue(activity.assistHeaderView.presenter.isReleased());
    }

    @Test
    public void serverCode2HidesTheSkinSection() throws Exception {
        // Replaces the server with one over an empty temporary folder, so no path has data; the
        // skin section must then set its root to GONE.
        standIn.stop();
        standIn = StandInServer.startAsProxy(Files.createTempDirectory("empty"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> activity.findViewById(R.id.view_root).getVisibility() == View.GONE);
    }

    @Test
    public void otherErrorsShowTheirMessageInThePlaceholder() throws Exception {
        // Stopping the server without a replacement makes connections fail. The exception text
        // must then show in the placeholder with the error icon. The section itself stays visible.
        standIn.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LoadingView loadingView = (LoadingView) skinList(activity).getChildAt(0);
        await(() -> loadingView.contentText.getText().toString().contains("ConnectException"));
        assertEquals(View.VISIBLE, loadingView.iconView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_root).getVisibility());
    }

    @Test
    public void loadingViewStatesAndRefreshTap() {
        // A LoadingView needs only a context, so it is tested on its own, outside any activity.
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        view.showLoading();
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());
        assertEquals(View.GONE, view.iconView.getVisibility());
        // In the loading state the spinner shows with TextConfig's loading text and no icon.
        assertEquals(ConfigManager.getInstance().getTextConfig().getText_loading(), view.contentText.getText().toString());

        view.showEmptyState("空");
        assertEquals(View.GONE, view.progressBar.getVisibility());
        assertEquals(View.VISIBLE, view.iconView.getVisibility());
        // The empty and error states hide the spinner and swap the icon resource; the error state
        // also shows its message.
        assertEquals(R.mipmap.ic_list_empty, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());

        view.showErrorState("错误");
        assertEquals("错误", view.contentText.getText().toString());
        assertEquals(R.mipmap.ic_list_error, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());

        int[] refreshed = {0};
        view.setRefreshListener(() -> refreshed[0]++);
        // One tap on the root calls the refresh listener exactly once.
        view.findViewById(R.id.lv_root).performClick();
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void scrollingViewIsPaddedByTheVisiblePartOfTheAppBar() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AppBarLayout appBar = activity.findViewById(R.id.app_bar);
        NestedScrollView scroll = activity.findViewById(R.id.nested_scroll);
        // The layout must give the scroll view FixScrollingBehavior, which sets the padding
        // checked below.
        assertTrue(((CoordinatorLayout.LayoutParams) scroll.getLayoutParams()).getBehavior() instanceof FixScrollingBehavior);
        // While the app bar is expanded, the bottom padding equals its whole scroll range.
        await(() -> appBar.getTotalScrollRange() > 0 && scroll.getPaddingBottom() == appBar.getTotalScrollRange());

        appBar.setExpanded(false, false);
        await(() -> appBar.getTop() < 0);
        // Padding is range plus top: with a range of 300, a fully collapsed bar at top -300 gives
        // 0, and a bar at -120 gives 180.
        assertEquals(appBar.getTotalScrollRange() + appBar.getTop(), scroll.getPaddingBottom());
    }

    @Test
    public void itemTypesFollowTheTypeFields() {
        AssistInfo assist = new AssistInfo();
        // A fresh AssistInfo with no type set counts as a game item.
        assertEquals(AssistInfo.ITEM_TYPE_GAME, assist.getItemType());
        assist.setType("2");
        assertEquals(AssistInfo.ITEM_TYPE_STREAM, assist.getItemType());
        assist.setType("1");
        assertEquals(AssistInfo.ITEM_TYPE_GAME, assist.getItemType());
        assist.setType("9");
        // Type 1 gives a game and type 2 a stream, matching Constants; 9 gives unknown.
        assertEquals(AssistInfo.ITEM_TYPE_UNKNOWN, assist.getItemType());

        SkinInfo skin = new SkinInfo();
        assertEquals(SkinInfo.ITEM_TYPE_GAME, skin.getItemType());
        // For SkinInfo the item type follows data_type: 2 gives a stream and 3 gives unknown.
        skin.setData_type("2");
        assertEquals(SkinInfo.ITEM_TYPE_STREAM, skin.getItemType());
        skin.setData_type("3");
        assertEquals(SkinInfo.ITEM_TYPE_UNKNOWN, skin.getItemType());
        skin.setType(null);
        // A null type reads back as 0, and a fresh SkinInfo reads progress and need as 0, so its
        // row would show 0/0.
        assertEquals("0", skin.getType());
        assertEquals("0/0", skin.getProgress() + "/" + skin.getNeed());
    }
}
