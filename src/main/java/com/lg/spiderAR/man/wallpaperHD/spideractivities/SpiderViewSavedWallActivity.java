/*
 * Shows a saved wallpaper, passed in by intent extras, as either a looping video or a still image,
 * and offers share and set actions for it. onCreate reads the "keyimage" path and the "isVideo"
 * flag, binds the views, then installs two click listeners that each branch on isVideo. Sharing
 * hands a FileProvider URI to a send intent. Setting either copies the video into the app's files
 * directory before calling VideoLiveWallpaperService, or decodes the image and passes a MediaStore
 * copy to a system "Set as" chooser. The optional banner AdView is created in onCreate and is
 * paused, resumed and destroyed with the activity.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.VideoLiveWallpaperService;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;

public class SpiderViewSavedWallActivity extends AppCompatActivity {

    ImageView image_view_wallpaper;
    VideoView video_view_wallpaper;
    Button share_wallpaper;
    Button set_wallpaper;
    /**
     * Path string from the extras; it stays null when the intent carries no extras.
     */
    String wallpaper;
    RelativeLayout relative_layout;
    RelativeLayout image_view_layout;
    RelativeLayout relative_layout_main;
    /**
     * Defaults to false, so an intent without extras takes the image branches.
     */
    boolean isVideo;
    /**
     * Holds the most recently decoded image; each press of the set button overwrites it.
     */
    Bitmap bitmap;
    /**
     * Used as the MediaStore title; it is computed once in onCreate, so repeated set presses in
     * one session reuse the same title.
     */
    String title;
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spider_view_saved_wallpaper_activity);

        // When the banner is off, adView stays null, and every lifecycle method below checks for
        // null before touching it.
        if (AdsUtils.showInsideBanner) {
            adView = AdsUtils.ShowBanner(this, (RelativeLayout) findViewById(R.id.adsView));
        } else {
            // Collapse the banner container when no banner is shown
            ViewGroup.LayoutParams layoutParams = this.findViewById(R.id.adsView).getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            this.findViewById(R.id.adsView).setLayoutParams(layoutParams);
        }
        // Extras may be absent; then wallpaper remains null and isVideo remains false.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            wallpaper = bundle.getString("keyimage");
            isVideo = bundle.getBoolean("isVideo");
        }

        relative_layout = findViewById(R.id.relative_layout);
        relative_layout_main = findViewById(R.id.relative_layout_main);
        image_view_wallpaper = findViewById(R.id.wallpaper_imageview);
        video_view_wallpaper = findViewById(R.id.wallpaper_videoview);
        share_wallpaper = findViewById(R.id.share_wallpaper);
        set_wallpaper = findViewById(R.id.set_wallpaper);

        if (isVideo) {
            video_view_wallpaper.setVisibility(View.VISIBLE);
            image_view_wallpaper.setVisibility(View.GONE);
            // The same string is parsed as a URI here, while the share and set listeners wrap it
            // in a File as a path.
            Uri VideoUri = Uri.parse(wallpaper);
            video_view_wallpaper.setVideoURI(VideoUri);
            video_view_wallpaper.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping can only be set on the MediaPlayer, which exists only once
                    // preparation has finished, so playback also starts from this callback.
                    mp.setLooping(true);
                    video_view_wallpaper.start();
                }
            });
        } else {
            Glide.with(SpiderViewSavedWallActivity.this).load(wallpaper).into(image_view_wallpaper);
        }

        // A millisecond timestamp at creation time, giving each activity instance its own image
        // title.
        title = String.valueOf(System.currentTimeMillis());

        share_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    shareFile(wallpaper);
                } else {
                    try {
                        if (wallpaper != null) {
                            Uri uri;
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // On API 23 and above the file is exposed as a content URI under the
                            // fixed fileprovider authority, and the read grant lets the receiving
                            // app open it; older versions pass a raw file URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                uri = FileProvider.getUriForFile(SpiderViewSavedWallActivity.this, "com.lg.spiderAR.man.wallpaperHD.fileprovider", new File(wallpaper));
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(new File(wallpaper));
                            }
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // The intent is started only if some activity can handle it; otherwise
                            // the press does nothing and shows no message.
                            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(shareIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        set_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    Uri photoURI1 = Uri.fromFile(new File(wallpaper));
                    if (photoURI1 != null) {
                        // Uri.fromFile always produces the file scheme, so this branch runs
                        // whenever wallpaper is non-null; a null path makes new File throw before
                        // this point.
                        if ("file".equalsIgnoreCase(photoURI1.getScheme())) {
                            try {
                                // The copy goes to the fixed name file.mp4 in the app's private
                                // files directory, replacing any earlier copy. If the copy fails
                                // it throws unchecked, so setToWallPaper is skipped and the catch
                                // only logs the error.
                                copyVideoFile(new File(wallpaper), new File(getFilesDir() + "/file.mp4"));
                                VideoLiveWallpaperService.setToWallPaper(SpiderViewSavedWallActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    try {
                        copyVideoFile(new File(wallpaper), new File(getFilesDir() + "/file.mp4"));
                        VideoLiveWallpaperService.setToWallPaper(SpiderViewSavedWallActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // With a null path, fileName stays null and new FileInputStream throws
                        // NullPointerException rather than IOException. The outer catch then logs
                        // it and no toast is shown.
                        File fileName = null;
                        if (wallpaper != null) {
                            fileName = new File(wallpaper);
                        }
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // Decodes to 32-bit ARGB, keeping full colour and alpha for the MediaStore
                        // copy.
                        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        try (FileInputStream stream = new FileInputStream(fileName)) {
                            // If the file cannot be opened, the user is told and the action ends.
                            bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(SpiderViewSavedWallActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // insertImage stores the bitmap in the shared image collection and returns
                        // the new entry's URI as a string. That URI becomes the data of
                        // ACTION_ATTACH_DATA, so the chooser lists apps that can take the image.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, null);
                        intent.setDataAndType(Uri.parse(path), "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Set as:"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Used for videos only. It builds the authority from the package name, has no API-version
     * branch, and sends a wildcard type through a chooser. Any failure, such as a path outside the
     * provider's configured roots, is logged and nothing is shared.
     */
    private void shareFile(String filePath) {
        try {
            Uri uri;
            File file = new File(filePath);
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("*/*");
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all of src into dst through file channels, creating or truncating dst. I/O errors are
     * rethrown unchecked, so callers skip setting the live wallpaper.
     */
    public void copyVideoFile(File src, File dst) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();
            // Copies starting at byte 0 for the source's full current size in one transfer call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Closing a stream also closes its channel, so the later channel close calls act on
            // closed channels and have no effect. Close errors are only logged, so they never
            // replace the copy's own result or exception.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly rather than through the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Releases the banner's resources once the activity is gone.
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            // Pauses the banner while the activity is not in the foreground.
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Restarts the banner when the activity returns to the foreground.
            adView.resume();
        }
    }
}
