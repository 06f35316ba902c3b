/*
 * Checks both halves of VideoLiveWallpaperService: the Intent that setToWallPaper starts, and the
 * engine's player lifecycle on a shadowed MediaPlayer. Media info is registered for file.mp4 so
 * prepare succeeds without a real file. The test then walks surface creation, hiding, showing and
 * destruction, and checks the player state after each step.
 */
package com.lg.spiderAR.man.wallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderCharacterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveWallpaperServiceTest {

    @Test
    public void setToWallPaperOpensTheChooserOnThisServiceWhoseEngineLoopsFileMp4() {
        // Any set-up activity serves as the context; its shadow records the Intent that gets
        // started.
        SpiderCharacterActivity activity = Robolectric.buildActivity(SpiderCharacterActivity.class).setup().get();
        VideoLiveWallpaperService.setToWallPaper(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, VideoLiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        VideoLiveWallpaperService service = Robolectric.setupService(VideoLiveWallpaperService.class);
        DataSource file = DataSource.toDataSource(service.getFilesDir() + "/file.mp4");
        // Without registered MediaInfo the shadow player cannot prepare this path; 1000 is the
        // duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The cast relies on onCreateEngine returning a VideoEngine.
        VideoLiveWallpaperService.VideoEngine engine = (VideoLiveWallpaperService.VideoEngine) service.onCreateEngine();
        // Called directly with the engine's own holder, standing in for the system's call once a
        // surface exists.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // The shadow exposes the data source and state that MediaPlayer itself does not report.
        ShadowMediaPlayer player = Shadow.extract(engine.mediaPlayer);
        assertEquals(file, player.getDataSource());
        assertTrue(engine.mediaPlayer.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // END shows that release ran; the engine's field is nulled in the same step.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
