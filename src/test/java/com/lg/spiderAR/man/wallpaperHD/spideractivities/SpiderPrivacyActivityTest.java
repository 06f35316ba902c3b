/*
 * Checks that the privacy screen loads the URL held in SpiderPrivacyActivity.privacyPolicy into
 * its web view and keeps its progress view visible while loading, hiding it once the page reports
 * 100.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.lg.spiderAR.man.wallpaperHD.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiderPrivacyActivityTest {

    @Test
    public void loadsThePolicyAndHidesTheProgressAt100() {
        SpiderPrivacyActivity activity = Robolectric.buildActivity(SpiderPrivacyActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.privacy_webview);
        assertEquals(SpiderPrivacyActivity.privacyPolicy, shadowOf(page).getLastLoadedUrl());
        View progress = activity.findViewById(R.id.privacy_progress);
        // Progress events are sent by hand through the chrome client the activity installed on the
        // web view; 60 leaves the progress view visible, while 100 sets it to GONE.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 60);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
