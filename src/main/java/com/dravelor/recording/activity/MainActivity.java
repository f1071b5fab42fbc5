/*
 * Wires up the home screen on create by starting three requests at once. The app config request's
 * cpl_ad part goes to the floating ad. The assist list is loaded through the header's presenter.
 * The skin section loads with its own type. Answers come back in no fixed order. onDestroy
 * releases the header so that a late assist answer is dropped.
 */
package com.dravelor.recording.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.net.callback.ResultCallback;

import com.dravelor.recording.main.widget.AssistHeaderView;
import com.dravelor.recording.main.widget.SkinRecomendView;
import com.dravelor.recording.window.GlobalWindowAd;
import com.framework.app.logic.config.AppConfig;
import com.framework.app.logic.config.ConfigManager;
import com.refresh.actuarial.population.R;

/**
 * Home screen: the assist grid in the app bar, the recommended skins below it and the floating ad
 * on top.
 */
public class MainActivity extends AppCompatActivity {
    public AssistHeaderView assistHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        assistHeaderView = findViewById(R.id.assist_header);
        final GlobalWindowAd globalWindowAd = findViewById(R.id.global_ad);
        SkinRecomendView skinRecomendView = findViewById(R.id.skin_recommend);

        // A failed config request is ignored, which leaves the floating ad without any config.
        ConfigManager.getInstance().loadAppConfig(new ResultCallback() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onSuccess(Object obj) {
                // ConfigManager also keeps this config, so ParamProvider later reads the same
                // cpl_ad part.
                globalWindowAd.setAdInfo(((AppConfig) obj).getCpl_ad());
            }
        });
        assistHeaderView.presenter.loadAssistList();
        skinRecomendView.load(skinRecomendView.type);
    }

    @Override
    protected void onDestroy() {
        // Released before super, so the presenter stops delivering to a header whose activity is
        // going away.
        assistHeaderView.release();
        super.onDestroy();
    }
}
