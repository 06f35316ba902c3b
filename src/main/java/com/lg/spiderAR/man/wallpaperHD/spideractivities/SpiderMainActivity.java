/*
 * Hosts the main screen: a toolbar with a navigation drawer and a bottom bar that swaps content
 * fragments into one container. onCreate also starts a Play in-app update check and subscribes to
 * a Firebase messaging topic named after the package. It counts launches in shared preferences to
 * request a single in-app review and asks for storage permission and, on API 23 and up, a
 * battery-optimization exemption. Drawer items open feedback, privacy, sharing, or a rating dialog
 * that sends high ratings to the store and lower ones to email. Back presses walk from drawer to
 * home tab to the exit screen.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.HomeFragment;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderFavouritesFragment;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.VideoFragment;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.VideoFragmentSuperHero;

import java.util.Objects;

public class SpiderMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private AppUpdateManager appUpdateManager;
    private Fragment fragment;
    /**
     * Request code passed to both update-flow calls.
     */
    private static final int MY_REQUEST_CODE = 123;
    private final Runnable runnable = null;
    private final Handler handler = new Handler();
    /**
     * Assigned in onCreate from the preferences file named by VIDEO_WALL_PREFS.
     */
    SharedPreferences sharedPref = null;
    /**
     * Key for a flag that reads true (the default) until the review prompt has been requested
     * once.
     */
    private static final String RATE_DIALOG_PREF = "RATE_DIALOG_PREF";
    /**
     * Key for the number of times onCreate has run.
     */
    private static final String APP_OPENED_PREF = "APP_OPENED_PREF";
    private static final String VIDEO_WALL_PREFS = "SPIDER_WALL";

    /**
     * Dialog views stored as fields so the rating dialog's listeners can reach them. They are
     * looked up again each time the rating dialog opens.
     */
    private RatingBar rating_bar;
    TextView rating_status;
    Button post_review;

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spider_main);
        // Runs first because it creates appUpdateManager, which onResume later checks for null
        // before querying again.
        CheckUpdateAvailable();

        BooleanCheckAds.initialize();

        FirebaseApp.initializeApp(SpiderMainActivity.this);

        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // requireNonNull would throw if there were no action bar; setSupportActionBar on the line
        // before provides one.
        Objects.requireNonNull(getSupportActionBar()).show();
        toolbar.setTitle("Live Wallpaper");
        // Shows the system prompt only when storage write permission is not yet granted, using
        // request code 1.
        getPermission();
        // Drawer taps are handled by onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);

        // Tint the drawer arrow, then sync the toggle with the drawer state.
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.drawer_arrow));
        toggle.syncState();

        // The starting content is the live wallpaper list, matching the title set above.
        openFragment(VideoFragment.newInstance());

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each case swaps the fragment and retitles the toolbar. Returning true marks the
                // tapped item as selected; an unknown id returns false and leaves the selection
                // unchanged.
                switch (item.getItemId()){
                    case R.id.nav_saved:
                        openFragment(SpiderFavouritesFragment.newInstance());
                        toolbar.setTitle("Saved");
                        return true;

                        case R.id.nav_4k:
                        openFragment(HomeFragment.newInstance());
                        toolbar.setTitle("4K Wallpaper");
                        return true;

                    // The back handler compares against this same id and selects it
                    // programmatically, which runs this case too.
                    case R.id.home:
                        openFragment(VideoFragment.newInstance());
                        toolbar.setTitle("Live Wallpaper");
                        return true;

                        case R.id.nav_super_hero:
                            openFragment(VideoFragmentSuperHero.newInstance());
                            toolbar.setTitle("Super Hero");
                            return true;
                }
                return false;
            }
        });

        sharedPref = getApplication().getSharedPreferences(VIDEO_WALL_PREFS, MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        // The count is incremented first, and apply updates the in-memory values at once, so the
        // read below sees the new value. For example, the third launch moves the count from 2 to
        // 3, which passes the "> 2" test.
        editor.putInt(APP_OPENED_PREF, sharedPref.getInt(APP_OPENED_PREF, 0) + 1).apply();


        // Ask for a review once, after the app has been opened more than twice
        if (sharedPref.getInt(APP_OPENED_PREF, 0) > 2 && sharedPref.getBoolean(RATE_DIALOG_PREF,
                true)) {
            // The flag is cleared before the review flow is requested, so a failed or dismissed
            // request is not retried on later launches.
            sharedPref.edit().putBoolean(RATE_DIALOG_PREF, false).apply();

            Context context = getApplicationContext();
            // Falls back to the activity itself as the context for ReviewManagerFactory.
            if (context == null) {
                context = SpiderMainActivity.this;
            }
            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();

            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    // Only a successful request launches the review UI, and it launches on this
                    // activity. Nothing follows once the flow completes.
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(SpiderMainActivity.this, reviewInfo);
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                            }
                        });
                    }
                }
            });
        }

        // PowerManager.isIgnoringBatteryOptimizations exists only from API 23, hence the version
        // guard. Request code 101 is matched in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String packageName = this.getPackageName();
            final Intent intent = new Intent();
            final PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + packageName));
                startActivityForResult(intent, 101);
            }
        }



        // Registered with this activity as lifecycle owner and enabled from the start, so it takes
        // over back presses. The order is: close an open drawer, otherwise return to the home tab,
        // otherwise open the exit screen and finish this activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers();
                }else {
                    if (bottomNavigationView.getSelectedItemId() != R.id.home){
                        // Setting the selection fires the bottom bar listener, which loads a new
                        // VideoFragment and restores the "Live Wallpaper" title.
                        bottomNavigationView.setSelectedItemId(R.id.home);
                    }else{
                        Intent intent = new Intent(SpiderMainActivity.this, SpiderExitActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_contact: // Contact us
                // Opens the feedback screen on top of this activity without finishing it.
                Intent intent = new Intent(SpiderMainActivity.this, SpiderCharacterActivity.class);
                startActivity(intent);
                return true;

            case R.id.nav_rate: // Rate us
                AlertDialog.Builder builder = new AlertDialog.Builder(SpiderMainActivity.this);
                // A null root leaves the inflated view's layout params unset until the dialog
                // attaches it.
                View dialogView = LayoutInflater.from(SpiderMainActivity.this).inflate(R.layout.dialog_rate,null);
                builder.setView(dialogView);
                builder.setCancelable(true);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                rating_status = dialogView.findViewById(R.id.rating_status);
                post_review = dialogView.findViewById(R.id.btn_rate);
                rating_bar = dialogView.findViewById(R.id.rating_bar);

                post_review.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same 4-star threshold as the labels below: 4.5 opens the store
                        // page, 3.5 opens an email chooser. The dialog is dismissed either way.
                        if (rating_bar.getRating() >= 4){
                            RateUs();
                        }else {
                            SendEmail();
                        }

                        alertDialog.dismiss();
                    }
                });

                rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // Maps the rating to a status text in bands: 4 and up, [3,4), [2,3),
                        // [1,2), and below 1. For example, 2.5 picks rate_status_2. Only 4 and up
                        // switches the button text to the store wording. Before any change, both
                        // views keep their layout text.
                        if (v >= 4) {
                            rating_status.setText(R.string.rate_status_4);
                            post_review.setText(getResources().getString(R.string.rate_on_store));
                        }
                        else if (v < 4 && v >= 3){
                            rating_status.setText(R.string.rate_status_3);
                            post_review.setText(R.string.rate_send_feedback);
                        }
                        else if (v < 3 && v >= 2){
                            rating_status.setText(R.string.rate_status_2);
                            post_review.setText(R.string.rate_send_feedback);
                        }
                        else if (v < 2 && v >= 1){
                            rating_status.setText(R.string.rate_status_1);
                            post_review.setText(R.string.rate_send_feedback);
                        }
                        else {
                            rating_status.setText(R.string.rate_status_0);
                            post_review.setText(R.string.rate_send_feedback);
                        }
                    }
                });


                return true;

            // Privacy and share break out of the switch and reach the final return true, so every
            // item, known or not, is reported as handled.
            case R.id.nav_privacy: // Privacy policy
                intent = new Intent(SpiderMainActivity.this, SpiderPrivacyActivity.class);
                startActivity(intent);
                break;

            case R.id.nav_share: // share app
                ShareApp();
                break;
        }
        return true;
    }

    /**
     * Replaces whatever occupies fragment_container with the given instance and records the
     * transaction on the back stack, so repeated taps keep adding entries.
     */
    public void openFragment(Fragment fragment){
        // Replace the content, add it to the back stack and commit.
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Creates the update manager and queries update info once. The success listener receives this
     * activity and the argument 0, where onResume passes 1.
     */
    private void CheckUpdateAvailable(){
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this, 0));
    }

    private void RateUs(){

        // Builds the store web link from the package name. It starts only if some app resolves the
        // intent; otherwise the tap does nothing.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (goToMarket.resolveActivity(getPackageManager()) != null) {
            startActivity(goToMarket);
        }
    }

    private void SendEmail(){
        // The message/rfc822 type narrows the chooser to email clients. Any exception from
        // starting it is swallowed without feedback.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Give Us feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "Type your feedback here.");
        intent.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        }catch (Exception e){

        }
    }

    private void ShareApp(){

        try {
            final String appPackageName = getPackageName();
            // Shares the store link as plain text. Unlike SendEmail, a failure shows a toast.
            String strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "App");
            shareIntent.putExtra(Intent.EXTRA_TEXT, strAppLink);
            startActivity(Intent.createChooser(shareIntent, "Share App"));

        } catch(Exception e) {
            Toast.makeText(getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
        }
    }

    private void getPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} , 1);
        }
    }

    void installIfUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        // The flow starts only when an update is available and immediate updates are allowed.
        // A send failure is only logged.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
            AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build();
            if (appUpdateInfo.isUpdateTypeAllowed(updateOptions)) {
                try {
                    // The result returns under MY_REQUEST_CODE, which onActivityResult does not
                    // match.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Checks that the update is not stalled during 'onResume()'.
    void installIfDownloaded(AppUpdateInfo appUpdateInfo) {
        // Runs on every resume, starting the flow again while an immediate update is in progress.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the battery-optimization request (101) is examined. On RESULT_OK it queries the
        // exemption again under the same API 23 guard as the request in onCreate.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                final String packageName = this.getPackageName();
                final PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    pm.isIgnoringBatteryOptimizations(packageName);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // appUpdateManager is set in onCreate before onResume can run. The listener here is built
        // with 1 instead of the 0 used at startup.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this, 1));
        }
    }
}
