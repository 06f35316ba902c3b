/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. A WebChromeClient sets the
 * toolbar title to "Loading..." on each progress event. At 100% it restores the title and hides
 * the progress bar. The toolbar's up arrow routes to onBackPressed.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.spiderAR.man.wallpaperHD.R;

public class SpiderPrivacyActivity extends AppCompatActivity {

    private WebView privacy_policy;
    private ProgressBar progressBar_policy;
    /**
     * Public and static, so other classes can read it without an instance.
     */
    public static String privacyPolicy = "https://privacy.example/policy";
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spider_privacy);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.privacy_policy));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressBar_policy = findViewById(R.id.privacy_progress);

        privacy_policy = findViewById(R.id.privacy_webview);
        privacy_policy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                toolbar.setTitle("Loading...");
                setProgress(newProgress * 100);
                // Only an exact 100 restores the title and hides the bar; every earlier event
                // leaves "Loading..." in place.
                if(newProgress == 100) {
                    toolbar.setTitle(R.string.privacy_policy);
                    progressBar_policy.setVisibility(View.GONE);
                }
            }
        });
        privacy_policy.getSettings().setJavaScriptEnabled(true);
        // Loaded last, after the chrome client is set, so the first progress events reach it.
        privacy_policy.loadUrl(privacyPolicy);
    }
}
