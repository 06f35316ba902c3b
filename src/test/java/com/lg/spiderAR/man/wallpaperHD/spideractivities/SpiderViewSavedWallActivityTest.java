/*
 * Opens the saved-wallpaper viewer on a file copied into the app's files directory, as an image or
 * a video according to the isVideo extra, and checks its share and set buttons. open() copies a
 * sample from stubs/data under the given saved name and passes that path as keyimage; each call
 * needs a fresh saved name, because Files.copy fails when the target already exists.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;

import com.lg.spiderAR.man.wallpaperHD.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SpiderViewSavedWallActivityTest {

    private static SpiderViewSavedWallActivity open(String sample, String saved, boolean isVideo) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), saved);
        Files.copy(new File("stubs/data/" + sample).toPath(), file.toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpiderViewSavedWallActivity.class)
                .putExtra("keyimage", file.getPath()).putExtra("isVideo", isVideo);
        return Robolectric.buildActivity(SpiderViewSavedWallActivity.class, intent).setup().get();
    }

    @Test
    public void shareOffersTheFileThroughTheFileProvider() throws Exception {
        SpiderViewSavedWallActivity activity = open("spider_loop.mp4", "saved123.mp4", true);
        activity.findViewById(R.id.share_wallpaper).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI from the app's file provider, built from its authority, the
        // files path and the saved name rather than the raw file path.
        assertEquals(Uri.parse("content://com.lg.spiderAR.man.wallpaperHD.fileprovider/files/saved123.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setHandsAnImageOnAndAppliesAVideoAsTheLiveWallpaper() throws Exception {
        SpiderViewSavedWallActivity image = open("spider_red.png", "saved123.jpg", false);
        image.findViewById(R.id.set_wallpaper).performClick();
        Intent attach = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());

        SpiderViewSavedWallActivity video = open("spider_loop.mp4", "saved456.mp4", true);
        // For a video the same button copies the file unchanged to file.mp4 and opens the
        // live-wallpaper change screen instead of a chooser.
        video.findViewById(R.id.set_wallpaper).performClick();
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/spider_loop.mp4").toPath()),
                Files.readAllBytes(new File(video.getFilesDir(), "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(video).getNextStartedActivity().getAction());
    }
}
