/*
 * Follows at most two screens. Each activity is built from the Intent the previous one started,
 * runs for ten simulated seconds on the main looper, and then has its visible view tree printed
 * depth first. Intents with no component are skipped, so only explicit screens are followed. The
 * printout shows toolbar titles, bottom tabs and tabs with the selected one in brackets, and the
 * row count of every list that has an adapter.
 */
package com.lg.spiderAR.man.wallpaperHD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (not a test): Robolectric plays the host's part. It launches the manifest's launcher
 * activity under the manifest's application, lets each screen run, follows the screen it starts and
 * prints what each one shows. The stand-ins read the sample data in stubs/data (settings in pom.xml).
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The launch Intent comes from the manifest, so changing the launcher activity changes
        // where the run begins.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after two screens, or sooner when a screen starts nothing.
        for (int screen = 0; screen < 2 && intent != null; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible, so the decor view
            // has children to walk.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Ten simulated seconds let delayed posts up to that length run before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            print(activity);
            // Each call to getNextStartedActivity consumes one started Intent, in start order.
            intent = shadowOf(activity).getNextStartedActivity();
            // The main screen asks to be exempt from battery optimisation before anything else.
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " (application "
                + activity.getApplication().getClass().getSimpleName() + ")");
        walk(activity.getWindow().getDecorView());
    }

    private static void walk(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar) {
            System.out.println("toolbar: " + ((Toolbar) view).getTitle());
        } else if (view instanceof BottomNavigationView) {
            Menu menu = ((BottomNavigationView) view).getMenu();
            StringBuilder items = new StringBuilder("bottom tabs:");
            for (int i = 0; i < menu.size(); i++) {
                // Checked items are bracketed, so a menu with its first of two items checked
                // prints "bottom tabs: [A] B".
                items.append(menu.getItem(i).isChecked() ? " [" : " ").append(menu.getItem(i).getTitle())
                        .append(menu.getItem(i).isChecked() ? "]" : "");
            }
            System.out.println(items);
        } else if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder items = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                items.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                        .append(i == tabs.getSelectedTabPosition() ? "]" : "");
            }
            System.out.println(items);
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("list: " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        }
        // Children are walked after their parent is printed, so lists nested inside pagers are
        // reached as well.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
