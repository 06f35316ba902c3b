/*
 * Checks the feedback screen: its send button stays disabled until the text, trimmed, holds at
 * least five characters, and a click offers a send intent carrying the text exactly as typed
 * through a chooser.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.lg.spiderAR.man.wallpaperHD.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiderCharacterActivityTest {

    @Test
    public void sendNeedsFiveNonBlankCharactersAndMailsTheTypedText() {
        SpiderCharacterActivity activity = Robolectric.buildActivity(SpiderCharacterActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.edit_feedback);
        Button send = activity.findViewById(R.id.btn_send);

        // Trimmed, this text is four characters, so the button stays disabled; the next text has
        // one more letter and reaches five.
        text.setText("  abcd  ");
        assertFalse(send.isEnabled());
        text.setText(" abcde ");
        assertTrue(send.isEnabled());

        send.performClick();
        // The send intent is wrapped in a chooser, so the assertions below read it from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The surrounding spaces are sent as typed, even though the enable check ignores them.
        assertEquals(" abcde ", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The send intent carries a selector whose data is mailto:, the usual way to narrow
        // ACTION_SEND to mail handlers.
        assertEquals("mailto:", mail.getSelector().getDataString());
    }
}
