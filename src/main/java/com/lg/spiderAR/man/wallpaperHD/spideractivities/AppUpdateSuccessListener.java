package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * One class serves two update callbacks. The result is cast to AppUpdateInfo unchecked, so
 * register it only on tasks that yield one. Any type other than 0 goes to installIfDownloaded.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final int listenerType;
    public final SpiderMainActivity mainActivity;

    public AppUpdateSuccessListener(SpiderMainActivity spiderMainActivity, int i) {
        this.listenerType = i;
        this.mainActivity = spiderMainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // listenerType selects which SpiderMainActivity handler receives the update info
        switch (listenerType) {
            case 0:
                mainActivity.installIfUpdateAvailable((AppUpdateInfo) obj);
                return;
            default:
                mainActivity.installIfDownloaded((AppUpdateInfo) obj);
                return;
        }
    }
}
