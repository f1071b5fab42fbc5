/*
 * Shows a web page under a title bar that carries the app's name; the title bar's back action
 * finishes the activity rather than stepping back through the page history.
 */
package com.dravelor.recording.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravelor.recording.widget.TitleView;
import com.refresh.actuarial.population.R;

/**
 * Shows the page at the "url" extra under a title bar.
 */
public class H5Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.app_name));
        titleView.setStatusBarLightStyle(true);
        titleView.setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is switched on before the load, so the page's scripts run from the first page
        // on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
