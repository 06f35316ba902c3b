/*
 * Checks that an ActivityResult survives a round trip through a Parcel, with and without an
 * Intent, and how toString names known and unknown result codes.
 */
package app.result;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {
    private static ActivityResult roundTrip(ActivityResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so the parcel is rewound before reading.
        parcel.setDataPosition(0);
        ActivityResult read = ActivityResult.CREATOR.createFromParcel(parcel);
        // Zero bytes left shows that the creator consumed everything writeToParcel wrote.
        assertEquals(0, parcel.dataAvail());
        return read;
    }

    @Test
    public void survivesParcelWithAndWithoutIntent() {
        ActivityResult ok = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("done")));
        assertEquals(Activity.RESULT_OK, ok.resultCode);
        assertEquals("done", ok.data.getAction());
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=" + ok.data + "}", ok.toString());
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}",
                roundTrip(new ActivityResult(Activity.RESULT_CANCELED, null)).toString());
        // A code that is neither OK nor CANCELED prints as its plain number.
        assertEquals("ActivityResult{resultCode=7, data=null}", roundTrip(new ActivityResult(7, null)).toString());
    }
}
