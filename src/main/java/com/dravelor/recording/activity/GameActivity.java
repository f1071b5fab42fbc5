/*
 * Builds the game screen from its layout. The title bar gets the game title and dark status bar
 * icons, and its back action closes the activity. The skin section is then loaded with the id that
 * the starter put in the intent.
 */
package com.dravelor.recording.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravelor.recording.main.widget.SkinRecomendView;
import com.dravelor.recording.widget.TitleView;
import com.refresh.actuarial.population.R;

/**
 * Game screen, opened with the game's "id": the title bar over the skins recommended for it.
 */
public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.title_game));
        titleView.setStatusBarLightStyle(true);
        titleView.setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        SkinRecomendView skinRecomendView = findViewById(R.id.skin_recommend);
        // The home screen test opens this screen with id 102 from the second grid entry; when the
        // extra is absent, getStringExtra gives null and load receives it.
        skinRecomendView.load(getIntent().getStringExtra("id"));
    }
}
