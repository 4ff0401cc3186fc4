package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.akshardham.R;
import com.welrozo.android.util.NetworkStatus;

/**
 * Shown by the login screen when it would log in automatically but there is no network. Retry goes
 * back to the login screen once a network is there.
 */
public class InternetConnectionNotAvailableActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_connection_not_available);
        Button retryButton = (Button) findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked on each tap, not once when the screen opens.
                if (NetworkStatus.isNetworkConnected(InternetConnectionNotAvailableActivity.this)) {
                    startActivity(new Intent(InternetConnectionNotAvailableActivity.this, LoginActivity.class));
                    // Finishing keeps this screen off the back stack, so Back from the login
                    // screen does not return here. Offline, the screen stays and only a toast
                    // shows.
                    finish();
                } else {
                    Toast.makeText(InternetConnectionNotAvailableActivity.this, R.string.network_un_reachable_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
