package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * One class serves two update callbacks. Any type other than 0 goes to installIfDownloaded.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final int listenerType;
    public final SpiderMainActivity mainActivity;

    public AppUpdateSuccessListener(SpiderMainActivity spiderMainActivity, int listenerType) {
        this.listenerType = listenerType;
        this.mainActivity = spiderMainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // listenerType selects which SpiderMainActivity handler receives the update info
        switch (listenerType) {
            case 0:
                mainActivity.installIfUpdateAvailable(appUpdateInfo);
                return;
            default:
                mainActivity.installIfDownloaded(appUpdateInfo);
                return;
        }
    }
}
