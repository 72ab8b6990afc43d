/*
 * Shows the titles of downloaded naghmas in a plain list, or the noData label when
 * NaghmaRepository returns null or nothing. It inflates the layout by hand, wraps the views in
 * ActivityMyDownloadsBinding, then asks AdLoader to fill the ad container whether or not there is
 * anything listed. Back goes through the interstitial with OpenMyDownloadsTask, and handleCallback
 * is the step that opens Home and finishes this screen.
 */
package com.ixvovio.naghmay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.naghmay.R;

import java.util.ArrayList;
import java.util.List;

import app.tasks.OpenMyDownloadsTask;

import q7.AdLoader;
import q7.AdManager;

import t7.ActivityMyDownloadsBinding;

import u7.NaghmaRepository;

import w7.Naghma;

/**
 * Lists the downloaded naghmas by title.
 */
public class MyDownloadsActivity extends AppCompatActivity {

    public ActivityMyDownloadsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so setContentView below is what puts the views
        // in the window.
        View root = getLayoutInflater().inflate(R.layout.activity_my_downloads, null, false);
        // The cast assumes the layout's root is a RelativeLayout; the three children are looked up
        // by id under that root.
        binding = new ActivityMyDownloadsBinding((RelativeLayout) root,
                ViewBindings.findChildViewById(root, R.id.adContainer),
                ViewBindings.findChildViewById(root, R.id.downloadsList),
                ViewBindings.findChildViewById(root, R.id.noData));
        setContentView(root);
        List<Naghma> naghmas = new NaghmaRepository(this).load();
        // Null means the folder could not be listed and empty means it holds no files; both show
        // the label and leave the list with no adapter.
        if (naghmas == null || naghmas.isEmpty()) {
            binding.noData.setVisibility(View.VISIBLE);
        } else {
            // Titles keep the repository's file-name order, so downloads saved as B and then A
            // still list A first.
            List<String> titles = new ArrayList<>();
            for (Naghma naghma : naghmas) {
                titles.add(naghma.title);
            }
            binding.downloadsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        }
        // AdLoadListener holds nothing but this screen, so the callback can reach the ad container
        // it reports on.
        AdLoader.load(this, binding.adContainer, new HideLoadingCallback(new AdLoadListener(this)));
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back never finishes this screen by itself; leaving is left to
        // the task given to the interstitial.
        AdManager.INSTANCE.showInterstitial(this, new OpenMyDownloadsTask(this));
    }

    /**
     * Opens Home and leaves the downloads.
     */
    public static void handleCallback(MyDownloadsActivity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing after starting Home takes this screen off the stack, so back from Home cannot
        // return to it.
        activity.finish();
    }

    /**
     * The downloads screen whose ad container an ad load reports on.
     */
    public static final class AdLoadListener {
        public final MyDownloadsActivity activity;

        public AdLoadListener(MyDownloadsActivity activity) {
            this.activity = activity;
        }
    }
}
