/*
 * Opens the online wallpaper viewer with the extras a list screen would pass, and checks saving an
 * image, an interrupted download, and applying a video as the live wallpaper with and without a
 * rewarded ad. open() builds the intent and turns interstitials off before each launch; the ad
 * flags involved are static, so they are captured per instance and restored after every test.
 * await() alternates short sleeps with looper runs because downloads and image loads finish off
 * the main thread and post back, and read() gets a database value through a listener as the app
 * does.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SpiderViewOnlineWallActivityTest {
    /**
     * A file: link to a local sample, so video downloads need no network.
     */
    private static final String VIDEO = "file:stubs/data/spider_loop.mp4";
    /**
     * Static ad settings are saved when the instance is created so restoreAds() can undo each
     * test's changes.
     */
    private final boolean showInters = AdsUtils.showInters;
    private final boolean showRewarded = AdsUtils.showRewarded;
    private final String rewardedId = AdsUtils.rewardedId;

    @After
    public void restoreAds() {
        AdsUtils.showInters = showInters;
        AdsUtils.showRewarded = showRewarded;
        AdsUtils.rewardedId = rewardedId;
    }

    /** Runs the main looper until the download task or the image load has delivered. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, before the final assertion fails the
        // test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Reads a value from the database stand-in as the app's listeners do. */
    private static <T> T read(DatabaseReference reference, Class<T> type) {
        // A one-slot array lets the anonymous listener hand the value out.
        Object[] value = new Object[1];
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The value is delivered through the main looper, so it is idled before reading; if
        // nothing arrived, the cast returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(value[0]);
    }

    private static SpiderViewOnlineWallActivity open(String link, String name, String type, String id, long views, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpiderViewOnlineWallActivity.class)
                .putExtra("keyimage", link).putExtra("name", name).putExtra("type", type)
                .putExtra("id", id).putExtra("views", views).putExtra("category_name", category);
        // Interstitials are switched off before the activity is built, so every launch in these
        // tests runs without them.
        AdsUtils.showInters = false;
        return Robolectric.buildActivity(SpiderViewOnlineWallActivity.class, intent).setup().get();
    }

    private static void assertLiveWallpaperApplied(SpiderViewOnlineWallActivity activity) throws Exception {
        // Applying a video copies it byte for byte to file.mp4 in the files directory and then
        // opens the system screen for changing the live wallpaper.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/spider_loop.mp4").toPath()),
                Files.readAllBytes(new File(activity.getFilesDir(), "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void savingAnImageDownloadsItCountsTheViewAndSetOffersIt() throws Exception {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("Spider Man").child("m1");
        // The link is read from the database node, so the download uses the stored URL; the view
        // count passed in is 41.
        SpiderViewOnlineWallActivity activity = open(read(node, SpiderSavedWallModel.class).link, "man_roof", "superHero", "m1", 41, "Spider Man");
        // Before any save, set only asks for the wallpaper to be downloaded first.
        activity.findViewById(R.id.set_wallpaper).performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_save).performClick();
        // Saving downloads in the background and reports through a toast, so the test waits for
        // the completion text.
        await(() -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one .jpg file named after the wallpaper exists, with the same length as the
        // sample it was downloaded from.
        File[] saved = activity.getFilesDir().listFiles((dir, file) -> file.startsWith("man_roof") && file.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(new File("stubs/data/spider_red.png").length(), saved[0].length());
        // A completed save adds one view in the database, so 41 becomes 42.
        assertEquals(42, (long) read(node.child("views"), Long.class));

        ImageView image = activity.findViewById(R.id.imageView);
        // Set works from the image shown in the view, so the test waits for the decoded bitmap
        // first.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.set_wallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Set then offers the image through a chooser wrapping an ATTACH_DATA intent.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aDownloadCutShortKeepsNoFileAndSaysSo() throws Exception {
        // A loopback server on a free port (0); its handler declares a body of unknown length,
        // writes 100 bytes and then throws, so the response ends before it is complete.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[100]);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        server.start();
        try {
            String link = "http://localhost:" + server.getAddress().getPort() + "/roof.png";
            // A null id is passed; this test checks only the toast and the files directory.
            SpiderViewOnlineWallActivity activity = open(link, "cut_roof", "superHero", null, 2, "Spider Man");
            activity.findViewById(R.id.btn_save).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
            // No partial file named cut_roof is left behind after the failure.
            assertEquals(0, activity.getFilesDir().listFiles((dir, file) -> file.startsWith("cut_roof")).length);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aVideoWithRewardedAdsAsksToWatchAnAdThenAppliesTheVideo() throws Exception {
        // Rewarded ads are on and have a unit id, so the premium video prompts before it is
        // applied.
        AdsUtils.showRewarded = true;
        AdsUtils.rewardedId = "rewarded-unit";
        SpiderViewOnlineWallActivity cancelled = open(VIDEO, "spider_swing", "premium", null, 41, null);
        cancelled.findViewById(R.id.set_live_wallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the prompt finishes the viewer without applying anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());

        SpiderViewOnlineWallActivity activity = open(VIDEO, "spider_swing", "premium", null, 41, null);
        activity.findViewById(R.id.set_live_wallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After accepting, the looper runs, including 8 seconds of delayed work, before the test
        // waits for the copied file.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        await(() -> new File(activity.getFilesDir(), "file.mp4").exists());
        assertLiveWallpaperApplied(activity);
    }

    @Test
    public void aVideoAlreadyDownloadedIsAppliedAtOnce() throws Exception {
        AdsUtils.showRewarded = true;
        SpiderViewOnlineWallActivity activity = open(VIDEO, "spider_swing", "premium", null, 41, null);
        // A copy placed under spider_swing123.mp4 counts as an earlier download of this wallpaper.
        Files.copy(new File("stubs/data/spider_loop.mp4").toPath(), new File(activity.getFilesDir(), "spider_swing123.mp4").toPath());
        activity.findViewById(R.id.set_live_wallpaper).performClick();
        // No dialog is shown at all: the video already downloaded is applied straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertLiveWallpaperApplied(activity);
    }
}
