/*
 * Plays one video from the app's private files directory as a looping live wallpaper.
 * setToWallPaper starts the system's live wallpaper change screen, preset to this service. The
 * system then calls onCreateEngine for an engine. Each engine builds its MediaPlayer when the
 * surface appears, pauses and resumes it as visibility changes, and releases it when the surface
 * goes.
 */
package com.lg.spiderAR.man.wallpaperHD;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that plays the app's file.mp4 in a loop. The screens copy the chosen video there
 * and then call setToWallPaper.
 */
public class VideoLiveWallpaperService extends WallpaperService {

    /**
     * Opens the system's live wallpaper preview on this service, where the user applies it.
     */
    public static void setToWallPaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The component extra names this service, so the change screen opens on it.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoLiveWallpaperService.class));
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Each new surface gets a fresh player, because onSurfaceDestroyed released and nulled
            // the previous one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                // The path is fixed, so whatever was last written to file.mp4 plays. If
                // setDataSource or prepare throws an IOException, only the stack trace is printed
                // and the player is never started.
                mediaPlayer.setDataSource(getFilesDir() + "/file.mp4");
                mediaPlayer.setLooping(true);
                // prepare is synchronous, so calling start right after it is valid.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // release frees the player's resources, and nulling the field leaves the next
            // onSurfaceCreated to build a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
