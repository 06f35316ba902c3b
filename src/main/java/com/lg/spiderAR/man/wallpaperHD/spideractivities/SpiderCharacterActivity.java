/*
 * Collects free-text feedback and passes it to an email app. A TextWatcher on the feedback field
 * enables and recolors the send button only while the trimmed text is at least five characters
 * long. Tapping send builds a message intent from the field's current text and shows a chooser.
 * The toolbar's back icon just finishes the activity.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.spiderAR.man.wallpaperHD.R;

public class SpiderCharacterActivity extends AppCompatActivity {
    EditText editText;
    Button btn_send;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spider_character);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editText = findViewById(R.id.edit_feedback);
        btn_send = findViewById(R.id.btn_send);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit and measures the trimmed text, so leading and trailing spaces
                // don't count. "  abcd  " trims to 4 characters and keeps the button disabled,
                // while "hello" (5) enables it. The button's state before the first edit comes
                // from the layout, not from here.
                if (charSequence.toString().trim().length() >= 5){
                    btn_send.setEnabled(true);
                    btn_send.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#24D4B6")));
                    btn_send.setTextColor(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                }else{
                    // Below the threshold the button is disabled and switched to the inactive tint
                    // and text color, so the look always matches the enabled state.
                    btn_send.setEnabled(false);
                    btn_send.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CCF3F3F3")));
                    btn_send.setTextColor(ColorStateList.valueOf(Color.parseColor("#000000")));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This ACTION_SENDTO intent with a bare mailto URI serves only as the selector
                // below, so the chooser offers apps that handle mailto, while the extras travel on
                // the ACTION_SEND intent.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Spider Man Wallpaper 2.3 18");
                // The body is read when the button is tapped, so it holds the field's latest text.
                intent.putExtra(Intent.EXTRA_TEXT, editText.getText().toString());
                intent.setSelector(emailIntent);
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });
    }
}
