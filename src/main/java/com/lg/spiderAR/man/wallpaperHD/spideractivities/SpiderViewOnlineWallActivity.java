/*
 * Shows one online wallpaper passed in through intent extras and lets the user download it or
 * apply it. Video types ("premium", "superpremium") play the link, or a local copy, in a looping
 * VideoView, and other types load it into an ImageView with Glide. DownloadFile() starts the
 * DownloadFile task, which streams the link into a temp file under getFilesDir() and keeps it in
 * the shared localFile field. On success the task raises a Firebase view count and, for video
 * types, copies the file to file.mp4 and applies it through VideoLiveWallpaperService.
 * CheckIfVideoDownloaded also sets localFile, so callers run it before reading that field.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.FirebaseDatabase;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.VideoLiveWallpaperService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.regex.Pattern;

public class SpiderViewOnlineWallActivity extends AppCompatActivity {

    Button btn_save_wallpaper, btn_set_wallpaper;

    ImageView iv_wallpaper;
    VideoView videoView;
    LottieAnimationView loading_anim;
    /**
     * link is the remote URL to show and download, and name is the prefix of downloaded file names
     * and the key the checks below match on. title is set once in onCreate and becomes the
     * MediaStore title when an image is applied.
     */
    String link, title, name, type, id, category_name;
    long views;
    /**
     * Holds the video or image file in use. CheckIfVideoDownloaded sets it on a match, and each
     * download resets it to null before setting it to the new file. A failed download leaves it
     * null, and onPostExecute treats null as failure.
     */
    File localFile = null;
    /**
     * Shared by showProgressDialog() and DownloadFile(). Each of them replaces the field, so later
     * dismiss calls act on the most recent dialog only.
     */
    ProgressDialog progressDialog;
    com.google.android.gms.ads.AdView adView;
    RewardedAd mRewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spider_view_online_wall);

        iv_wallpaper = findViewById(R.id.imageView);
        videoView = findViewById(R.id.wallpaper_videoview);
        loading_anim = findViewById(R.id.loading_anim);
        btn_save_wallpaper = findViewById(R.id.btn_save);
        btn_set_wallpaper = findViewById(R.id.set_wallpaper);
        // With no extras, every string field stays null. A null type then takes the Glide image
        // branch below.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            link = data.getString("keyimage");
            name = data.getString("name");
            type = data.getString("type");
            id = data.getString("id");
            views = data.getLong("views");
            category_name = data.getString("category_name");
        }

        // For video types this can also be true, but the video branches below hide the save button
        // again.
        if (CheckIfImageDownloaded(name)) {
            btn_save_wallpaper.setVisibility(View.GONE);
            btn_set_wallpaper.setVisibility(View.VISIBLE);
        }
        Log.d("mytag","id: "+id);
        // The null check comes first, so a missing type falls through to the image branch and does
        // not throw here.
        if (type != null && type.equals("premium")) {
            btn_save_wallpaper.setVisibility(View.GONE);
            findViewById(R.id.set_live_wallpaper).setVisibility(View.VISIBLE);
            iv_wallpaper.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            String videoPath = link;
            // Plays the local download instead of streaming when one exists. localFile is only
            // valid after this call returns true.
            if (CheckIfVideoDownloaded(name)) {
                videoPath = localFile.getAbsolutePath();
            }
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            // Playback starts only when the player is prepared. Looping is set on each prepare,
            // and the loading animation is hidden at that point.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                    loading_anim.setVisibility(View.GONE);
                    if (loading_anim.isAnimating()) {
                        loading_anim.pauseAnimation();
                    }
                    videoView.start();
                }
            });


        } else if (type != null && type.equals("superpremium")) {
            btn_save_wallpaper.setVisibility(View.GONE);
            findViewById(R.id.set_live_wallpaper).setVisibility(View.VISIBLE);
            iv_wallpaper.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            String videoPath = link;
            if (CheckIfVideoDownloaded(name)) {
                videoPath = localFile.getAbsolutePath();
            }
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                    loading_anim.setVisibility(View.GONE);
                    if (loading_anim.isAnimating()) {
                        loading_anim.pauseAnimation();
                    }
                    videoView.start();
                }
            });

        } else {
            findViewById(R.id.set_live_wallpaper).setVisibility(View.GONE);
            // Returning false from both callbacks lets Glide put the drawable into the view or
            // handle the failure itself. On a failed load the loading animation stays visible.
            Glide.with(this).load(link).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loading_anim.setVisibility(View.GONE);
                    if (loading_anim.isAnimating()) {
                        loading_anim.pauseAnimation();
                    }
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_wallpaper);

        }

        // A millisecond count as a string, used as a fresh MediaStore title for each activity
        // instance.
        title = String.valueOf(System.currentTimeMillis());


        // Shows a toast if a matching image already exists. Otherwise it downloads, behind an
        // interstitial only when AdsUtils.showInters is set, an interstitial is held and the
        // BooleanCheckAds flag is true.
        btn_save_wallpaper.setOnClickListener(view -> {
            if (CheckIfImageDownloaded(name)) {
                Toast.makeText(SpiderViewOnlineWallActivity.this, "Wallpaper already downloaded", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("mytestingbool", "mybooladaptwer: " + BooleanCheckAds.isMyBoolean());
                Log.d("mytestingbool", "mybooladaptwer: " + AdsUtils.interstitialAd);
                if (AdsUtils.showInters && AdsUtils.interstitialAd != null && BooleanCheckAds.isMyBoolean()) {
                    // The callback is set right after show(). Dismissal and a failed show both
                    // download and load a new interstitial, and only dismissal clears the
                    // BooleanCheckAds flag.
                    AdsUtils.interstitialAd.show(SpiderViewOnlineWallActivity.this);
                    AdsUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            DownloadFile();
                            AdsUtils.setInterstitialNull();
                            AdsUtils.LoadInterstitial(SpiderViewOnlineWallActivity.this);
                            BooleanCheckAds.setBoolean(false);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            DownloadFile();
                            AdsUtils.setInterstitialNull();
                            AdsUtils.LoadInterstitial(SpiderViewOnlineWallActivity.this);
                        }
                    });
                } else {
                    // With no interstitial shown, the download starts at once and a new
                    // interstitial load starts only if none is held.
                    DownloadFile();
                    if (AdsUtils.getInterstitial() == null) {
                        AdsUtils.LoadInterstitial(SpiderViewOnlineWallActivity.this);
                    }
                }
            }
        });

        // Applies a video as the live wallpaper. When AdsUtils.showRewarded is set, a missing
        // local copy needs the rewarded ad. Otherwise the video is just downloaded, and
        // onPostExecute applies it.
        findViewById(R.id.set_live_wallpaper).setOnClickListener(view -> {
            if (AdsUtils.showRewarded) {
                if (CheckIfVideoDownloaded(name)) {

                    Uri uri = Uri.fromFile(localFile);
                    // Uri.fromFile gives the "file" scheme, so the first branch is taken. Both
                    // branches copy and apply in the same way.
                    if (uri != null && ("file".equalsIgnoreCase(uri.getScheme())) ) {

                        try {
                            // The copy always goes to the fixed name file.mp4 in the files
                            // directory and replaces any earlier copy. Exceptions are caught and
                            // printed, so a failed copy skips setToWallPaper with no message to
                            // the user.
                            copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                            VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                            VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SpiderViewOnlineWallActivity.this);
                    builder.setTitle("Spider Premium Wallpaper");
                    builder.setMessage("Click on 'Watch Ad' to Apply Spider Premium Wallpaper.");
                    builder.setCancelable(false);

                    builder.setPositiveButton("Watch Ad", (dialog, which) -> {

                        // The rewarded ad starts loading and the dialog shows for 8000 ms before
                        // ShowRewardedVideo checks whether it is ready. If it is not ready by
                        // then, ShowRewardedVideo falls back to the interstitial-or-download path.
                        showProgressDialog();

                        if (AdsUtils.showRewarded) {

                            AdsUtils.LoadAdMobRewardedAd(SpiderViewOnlineWallActivity.this);
                        }
                        new Handler().postDelayed(() -> {
                            dismissProgressDialog();
                            ShowRewardedVideo();
                        }, 8000);

                    });

                    // Cancel closes the whole activity, not just the dialog.
                    builder.setNegativeButton("Cancel", (dialog, which) -> {
                        finish();
                        dialog.dismiss();
                    });
                    builder.create().show();


                }
            } else {
                // Without the rewarded gate, an existing copy is applied at once. Otherwise
                // DownloadFile() runs, and onPostExecute applies the video for the premium types.
                if (CheckIfVideoDownloaded(name)) {

                    Uri uri = Uri.fromFile(localFile);
                    if (uri != null && ("file".equalsIgnoreCase(uri.getScheme())) ) {

                        try {
                            copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                            VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                            VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    DownloadFile();
                }
            }

        });


        // Applies a downloaded image. The bitmap shown in the view is inserted into MediaStore,
        // and the content URI is offered through an ACTION_ATTACH_DATA chooser so another app can
        // set it.
        btn_set_wallpaper.setOnClickListener(v -> {
            try {
                if (CheckIfImageDownloaded(name)) {
                    // Assumes Glide left a BitmapDrawable in the view. Any exception in this
                    // block, including a ClassCastException, is caught and reported.
                    Bitmap bitmap = ((BitmapDrawable) iv_wallpaper.getDrawable()).getBitmap();

                    if (bitmap != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // insertImage returns a content URI string. On a null result, Uri.parse
                        // throws and the catch below reports it.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, null);
                        Uri uri = Uri.parse(path);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // The chooser target gets a persistable grant on the inserted image URI.
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Set as:"));
                    }
                } else {
                    Toast.makeText(SpiderViewOnlineWallActivity.this, "First download wallpaper", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(SpiderViewOnlineWallActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        });

        // adView stays null unless the banner is shown, and the lifecycle methods below check for
        // that.
        if (AdsUtils.showInsideBanner) {
            adView = AdsUtils.ShowBanner(this, (RelativeLayout) findViewById(R.id.adsView));
        }

    }

    /**
     * Lists the files directory and returns true at the first match. Unlike the video check, it
     * leaves localFile unchanged. An empty directory returns false.
     */
    private boolean CheckIfImageDownloaded(String name) {
        File file = new File(String.valueOf(getFilesDir()));
        File list[] = file.listFiles();
        if (list.length > 0) {
            for (int i = 0; i <= list.length - 1; i++) {
                // Same rule as the video check: only non-empty .jpg files named name, digits, .jpg
                // count.
                if (list[i].length() > 0) {
                    if (list[i].getAbsolutePath().endsWith(".jpg")) {
                        // Pattern.quote keeps regex characters in name literal. For name "a.b",
                        // "a.b123.jpg" matches but "axb123.jpg" does not.
                        if (list[i].getName().matches(Pattern.quote(name) + "-?\\d+\\.jpg")) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * Returns the first match in listFiles order and stores it in localFile. A null listing or no
     * match returns false and leaves localFile as it was. The fixed copy file.mp4 never matches,
     * because the pattern needs at least one digit.
     */
    private boolean CheckIfVideoDownloaded(String name) {
        File file = new File(String.valueOf(getFilesDir()));
        File list[] = file.listFiles();

        if (list != null && list.length > 0) {
            for (int i = 0; i <= list.length - 1; i++) {
                if (list[i].length() > 0) {
                    if (list[i].getAbsolutePath().endsWith(".mp4")) {
                        // The match is not equality, because File.createTempFile puts generated
                        // digits between prefix and suffix. For name "web" the file is something
                        // like "web4821937.mp4", and that matches; "web_dark48.mp4" does not.
                        if (list[i].getName().matches(Pattern.quote(name) + "-?\\d+\\.mp4")) {
                            localFile = list[i];
                            return true;
                        }
                    }
                }


            }


        }

        return false;
    }

    /**
     * Creates an empty, uniquely named file in getFilesDir() with name as prefix: .mp4 for the two
     * video types and .jpg for any other type. type must not be null here. File.createTempFile
     * throws for a prefix shorter than three characters, and doInBackground catches that as a
     * failed download.
     */
    private File createFile() throws IOException {
        File path = getFilesDir();
        String fileEndingType = ".jpg";

        if (type.equals("premium") || type.equals("superpremium")) {
            fileEndingType = ".mp4";
            return File.createTempFile(name, fileEndingType, path);
        } else
            return File.createTempFile(name, fileEndingType, path);
    }

    /**
     * Safe to call when no dialog was shown or it is already dismissed.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Not cancelable, so the user waits out the fixed delay set in the Watch Ad handler.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Loading Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Downloads the URL given to execute() into a new file off the main thread. localFile carries
     * the result to onPostExecute, which does the Firebase update and the apply step on the main
     * thread.
     */
    public class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... url_original) {
            InputStream input = null;
            OutputStream output = null;
            // Cleared first, so a leftover match from CheckIfVideoDownloaded can't be taken for
            // this download's result.
            localFile = null;
            try {
                URL url = new URL(url_original[0]);
                URLConnection conn = url.openConnection();
                conn.connect();
                // The stream is buffered with 8192 bytes and copied in 1024-byte chunks until read
                // returns -1, the end of the stream.
                input = new BufferedInputStream(url.openStream(), 8192);

                // The file is created only after the connection opened. A network failure before
                // this point leaves no file behind.
                localFile = createFile();
                output = new FileOutputStream(localFile);
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // A failed download keeps no partial file, and onPostExecute reports the failure.
                if (localFile != null) localFile.delete();
                localFile = null;
            } finally {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }

            // The return value is unused, because onPostExecute reads localFile instead.
            return null;
        }

        @Override
        public void onPostExecute(String unused) {
            if (localFile == null) {
                Toast.makeText(SpiderViewOnlineWallActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                Log.e("DownloadFile", "localFile is null");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Images get the save button back, so the download can be tried again.
                if (!type.equals("premium") && !type.equals("superpremium")) {
                    btn_set_wallpaper.setVisibility(View.GONE);
                    btn_save_wallpaper.setVisibility(View.VISIBLE);
                }
                return;
            }
            Toast.makeText(SpiderViewOnlineWallActivity.this, "Download complete", Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Each type writes to its own Firebase node: "Premium", "SuperHeroes", category_name
            // for "superHero", and "Recent" for anything else. The value is the extras count plus
            // one, so views 41 is stored as 42 whatever the stored value is now. Nothing is
            // written when id is null.
            if (type.equals("premium")) {
                if (id != null) {
                    FirebaseDatabase.getInstance().getReference("Premium").child(id).child("views").setValue(views + 1);
                }
                // Applies the new video right away with the same copy-to-file.mp4 step as the
                // button handler.
                Uri uri = Uri.fromFile(localFile);
                if (uri != null && ("file".equalsIgnoreCase(uri.getScheme())) ) {

                    try {
                        copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                        VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                        VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (type.equals("superpremium")) {
                if (id != null) {
                    FirebaseDatabase.getInstance().getReference("SuperHeroes").child(id).child("views").setValue(views + 1);
                }
                Uri uri = Uri.fromFile(localFile);
                if (uri != null && ("file".equalsIgnoreCase(uri.getScheme())) ) {

                    try {
                        copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                        VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                        VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (type.equals("superHero")){
                if (id != null)
                {
                    FirebaseDatabase.getInstance().getReference(category_name).child(id).child("views").setValue(views + 1);
                }
            }
            else  {
                if (id != null)
                {
                    FirebaseDatabase.getInstance().getReference("Recent").child(id).child("views").setValue(views + 1);
                }
            }
        }
    }//end async task

    /**
     * The dialog goes up before the task starts. For images, the buttons switch to "set" at once,
     * before the download ends, and onPostExecute switches them back if it fails.
     */
    public void DownloadFile() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setTitle("Downloading Wallpaper");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        new DownloadFile().execute(link);
        if (!type.equals("premium") && !type.equals("superpremium")) {
            btn_set_wallpaper.setVisibility(View.VISIBLE);
            btn_save_wallpaper.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the delay in the Watch Ad handler. A held and loaded rewarded ad is shown after
     * pausing the preview. Otherwise the code follows the same interstitial-or-download path as
     * the save button.
     */
    public void ShowRewardedVideo () {
        mRewardedAd = AdsUtils.getRewardedAd();
        if (mRewardedAd != null && AdsUtils.isRewardedLoaded()) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }

            // The full-screen callback is attached inside the reward listener. So the dismiss and
            // failure handlers below run only in a session where the reward was earned first.
            mRewardedAd.show(this, rewardItem -> mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    DownloadFile();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // If the ad can't be shown, an existing local copy is applied. Otherwise the
                    // video is downloaded.
                    if (CheckIfVideoDownloaded(name)) {

                        Uri uri = Uri.fromFile(localFile);
                        if (uri != null && ("file".equalsIgnoreCase(uri.getScheme())) ) {

                            try {
                                copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                                VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            try {
                                copyVideoFile(new File(localFile.getAbsolutePath()), new File(getFilesDir() + "/file.mp4"));

                                VideoLiveWallpaperService.setToWallPaper(SpiderViewOnlineWallActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        DownloadFile();
                    }
                }
            })
            );
        } else {
            Log.d("mytestingbool", "mybooladaptwer: "+BooleanCheckAds.isMyBoolean());
            Log.d("mytestingbool", "mybooladaptwer: "+AdsUtils.interstitialAd);
            if (AdsUtils.showInters && AdsUtils.interstitialAd != null && BooleanCheckAds.isMyBoolean()) {
                AdsUtils.interstitialAd.show(SpiderViewOnlineWallActivity.this);
                AdsUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        DownloadFile();
                        AdsUtils.setInterstitialNull();
                        AdsUtils.LoadInterstitial(SpiderViewOnlineWallActivity.this);
                        BooleanCheckAds.setBoolean(false);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        DownloadFile();
                        AdsUtils.setInterstitialNull();
                        AdsUtils.LoadInterstitial(SpiderViewOnlineWallActivity.this);
                    }
                });
            } else {
                DownloadFile();
                if (AdsUtils.getInterstitial() == null) {
                    AdsUtils.LoadInterstitial(SpiderViewOnlineWallActivity.this);
                }
            }
        }


    }

    /**
     * Copies sourceFile to destFile through file channels, starting at offset 0. IO errors are
     * rethrown unchecked, so callers skip applying the copy, and all four handles are closed in the
     * finally block.
     */
    public void copyVideoFile(File sourceFile, File destFile) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {

            inStream = new FileInputStream(sourceFile);
            // Opening destFile with FileOutputStream truncates it, so an earlier file.mp4 is fully
            // replaced and not appended to.
            outStream = new FileOutputStream(destFile);

            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();

            // A single transfer from offset 0 over the source's full size at the time of the call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException ioe) {
            throw new UncheckedIOException(ioe);
        } finally {
            try {
                if (inStream != null)
                    inStream.close();

                if (inChannel != null)
                    inChannel.close();

                if (outStream != null)
                    outStream.close();

                if (outChannel != null)
                    outChannel.close();

            } catch (IOException ioe2) {
                ioe2.printStackTrace();
            }
        }
    }

    /**
     * The banner's lifecycle follows the activity's onDestroy, onPause and onResume. These calls
     * do nothing when no banner was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
