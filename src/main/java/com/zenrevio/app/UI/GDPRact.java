/*
 * Only the Agree button is wired: it starts MainActivity and finishes this activity, so going back
 * from the main screen does not return here.
 */
package com.zenrevio.app.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrevio.app.R;

/**
 * Consent screen shown after the splash; Agree opens the main screen.
 */
public class GDPRact extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr);
        Button agreeButton = findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(v -> {
            startActivity(new Intent(GDPRact.this, MainActivity.class));
            finish();
        });
    }
}
