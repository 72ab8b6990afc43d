/*
 * Shows the home screen's two buttons. The list button goes through AdManager's interstitial, with
 * OpenNaghmaListTask as the follow-up. The downloads button starts MyDownloadsActivity directly,
 * with no ad.
 */
package com.ixvovio.naghmay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovio.naghmay.R;

import app.tasks.OpenNaghmaListTask;

import q7.AdManager;

/**
 * Offers the naghma list and the downloads.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The listener keeps this activity in a public field because it, not the activity, is what
        // gets handed on to OpenNaghmaListTask.
        findViewById(R.id.naghmaListBtn).setOnClickListener(new NaghmaListClickListener(this));
        findViewById(R.id.myDownloadsBtn).setOnClickListener(
                v -> startActivity(new Intent(this, MyDownloadsActivity.class)));
    }

    /**
     * Shows the interstitial, then opens the naghma list.
     */
    public static final class NaghmaListClickListener implements View.OnClickListener {
        public final HomeActivity activity;

        public NaghmaListClickListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The home screen is passed twice: once as the interstitial's host, and once inside
            // the listener the task is built from.
            AdManager.INSTANCE.showInterstitial(activity, new OpenNaghmaListTask(this));
        }
    }
}
