/*
 * Asks the user to confirm leaving the app. The exit button only finishes this activity. Both the
 * back button and system back start SpiderMainActivity again and finish this screen. The main
 * activity finishes itself when it opens this screen, so returning means creating it anew rather
 * than resuming it.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lg.spiderAR.man.wallpaperHD.R;

public class SpiderExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spider_exit);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpiderExitActivity.this, SpiderMainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back takes the same route as the back button, so it never falls through to
        // finishing without reopening the main screen.
        Intent intent = new Intent(SpiderExitActivity.this, SpiderMainActivity.class);
        startActivity(intent);
        finish();
    }
}
