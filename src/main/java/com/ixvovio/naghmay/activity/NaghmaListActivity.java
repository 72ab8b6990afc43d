/*
 * Shows the naghma list in a vertical RecyclerView and relays previous and next navigation for the
 * player screens. On creation it builds the binding. It then either reuses NaghmaStore.entries for
 * the adapter or, when those are null, starts StartupLoader if the device is online or shows an
 * offline dialog. LoadNaghmasTask reads naghmas from NaghmaRepository off the main thread and
 * pushes them into the adapter. Clicks and the play and openStream callbacks write the chosen
 * naghma or PlaybackItem, and this activity, into NaghmaStore's static fields before starting
 * PlayActivity or StreamActivity.
 */
package com.ixvovio.naghmay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvovio.naghmay.R;

import java.util.ArrayList;
import java.util.List;

import q7.AdLoader;

import r7.NaghmaAdapter;

import app.tasks.EmptyCallback;
import app.tasks.NaghmaListCallback;

import t7.ActivityNaghmaListBinding;

import u7.NaghmaRepository;

import v5.AdHelper;

import v7.NaghmaListListener;
import v7.PlaybackController;

import w7.Naghma;
import w7.NaghmaEntry;

import x6.PlaybackItem;

import x7.NaghmaStore;

import y7.StartupLoader;

public class NaghmaListActivity extends AppCompatActivity implements NaghmaListListener {

    public static final int DEFAULT_POSITION = 0;
    public NaghmaAdapter adapter;
    /**
     * Self-reference handed to the adapter and to NaghmaStore.activity; it stays null until
     * onCreate assigns it, so setupAdapter must not run before that point.
     */
    public NaghmaListActivity activity;
    public NaghmaRepository repository;

    /**
     * Replaces any previous adapter with one over the given entries, then gives it the current
     * naghmas list; naghmas must already be non-null, which onCreate ensures by creating an empty
     * list first.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setupAdapter(List<NaghmaEntry> naghmaEntryList) {
        adapter = new NaghmaAdapter(this, naghmaEntryList, activity);
        binding.naghmaRec.setAdapter(adapter);
        adapter.naghmas = naghmas;
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads naghmas from the repository on a background thread; onCreate and every list click
     * each start a new instance.
     */
    public final class LoadNaghmasTask extends AsyncTask<String, Void, Boolean> {
        // Handed to naghmas on the main thread, where the list is read
        private List<Naghma> loaded;

        @Override
        public Boolean doInBackground(String... strings) {
            loaded = repository.load();
            // A null result counts as failure; naghmas and the adapter keep the list they had.
            return loaded != null;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                naghmas = loaded;
            }
            // Until setupAdapter has run there is no adapter; the loaded list is still kept in
            // naghmas for the navigation methods.
            if (success && adapter != null) {
                adapter.naghmas = naghmas;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Entries shown in the list; replaced by NaghmaStore.entries when those exist.
     */
    public List<NaghmaEntry> naghmaList = new ArrayList<>();
    public ActivityNaghmaListBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_naghma_list, null, false);
        // Look up the required views in order; the first missing one is reported by name
        int id = R.id.naghmaRec;
        CardView nativeAdContainerAd = null;
        TextView noData = null;
        RecyclerView naghmaRec = ViewBindings.findChildViewById(root, id);
        boolean bound = naghmaRec != null;
        if (bound) {
            id = R.id.nativeAdContainerAd;
            nativeAdContainerAd = ViewBindings.findChildViewById(root, id);
            bound = nativeAdContainerAd != null;
        }
        if (bound) {
            id = R.id.noData;
            noData = ViewBindings.findChildViewById(root, id);
            bound = noData != null;
        }
        if (bound) {
            // text and tvLoadingAdLabelfromcountry are only checked for presence; the binding does
            // not keep them.
            id = R.id.text;
            bound = ViewBindings.findChildViewById(root, id) != null;
        }
        if (bound) {
            id = R.id.tvLoadingAdLabelfromcountry;
            bound = ViewBindings.findChildViewById(root, id) != null;
        }
        if (!bound) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        binding = new ActivityNaghmaListBinding((RelativeLayout) root, naghmaRec, nativeAdContainerAd, noData);
        setContentView(root);
        // Configure the action bar's home icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.back_home));
        repository = new NaghmaRepository(this);
        // Created before setupAdapter so the adapter never receives a null naghmas list.
        naghmas = new ArrayList<>();
        binding.naghmaRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.naghmaRec.setHasFixedSize(true);
        binding.naghmaRec.setNestedScrollingEnabled(false);
        activity = this;
        if (NaghmaStore.entries != null){
            naghmaList = NaghmaStore.entries;
            setupAdapter(naghmaList);
            // An empty cached list shows the no-data view and skips the native ad.
            if (naghmaList.size() == 0){
                binding.noData.setVisibility(View.VISIBLE);
            }else{
                // When AdLoader calls back, a native ad is requested through AdHelper and this
                // container is hidden.
                AdLoader.load(this, binding.nativeAdContainerAd, () -> {
                    AdHelper.loadNativeAd(NaghmaListActivity.this);
                    binding.nativeAdContainerAd.setVisibility(View.GONE);
                    return null;
                });
            }
        }else {
                // With no cached entries, an online device loads data through StartupLoader, whose
                // NaghmaListCallback gets this activity; an offline one gets the no-data view and
                // a dialog.
                if (NaghmaStore.isOnline(this)) {

                    AdLoader.load(this, binding.nativeAdContainerAd, () -> {
                        AdHelper.loadNativeAd(NaghmaListActivity.this);
                        binding.nativeAdContainerAd.setVisibility(View.GONE);
                        return null;
                    });

                    StartupLoader.load(this, new NaghmaListCallback(this), new EmptyCallback());
                }else {
                    binding.noData.setVisibility(View.VISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Internet Connection");
                    builder.setMessage("You are not connected to any network, please check your internet connection!");
                    // Both buttons close the dialog: yes through DismissDialogListener, and no
                    // because an AlertDialog button with a null listener still dismisses it.
                    builder.setPositiveButton(android.R.string.yes, new DismissDialogListener());
                    builder.setNegativeButton(android.R.string.no, null);
                    builder.show();
                }
        }

        // Runs on every path above, offline included, so naghmas is filled whenever the repository
        // returns a list.
        new LoadNaghmasTask().execute("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Refreshes naghmas, then stores the clicked naghma and this activity in NaghmaStore for
     * PlayActivity to read; the list position travels as the pos extra.
     */
    @Override
    public void onNaghmaClicked(Naghma naghma, int position) {
        new LoadNaghmasTask().execute("");
        NaghmaStore.currentNaghma = naghma;
        NaghmaStore.activity = activity;

        Intent intent = new Intent(this, PlayActivity.class);
        intent.putExtra("pos", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Navigation list used by playPreviousItem and playNextItem; while it is still empty, any
     * index fails get and ends in the toast.
     */
    public List<Naghma> naghmas;

    /**
     * index is the wanted position, which the player passes as its current index minus one. A
     * negative index, or any index that get rejects, skips the return and falls through to the
     * first-item toast. The activity parameter is the player and shadows the field, which is why
     * the toast uses this.activity.
     */
    @Override
    public void playPreviousItem(int index, PlaybackController activity) {
        if (index >= 0) {
            try{
                NaghmaStore.currentNaghma = naghmas.get(index);
                activity.playFromStart(NaghmaStore.currentNaghma, index);
                return;
            }catch (Exception ignored){}
        }
        Toast.makeText(this.activity,"You are playing first Milli Naghma!",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void playNextItem(int index, PlaybackController activity) {
        // For an index equal to size the check passes but get throws; the catch then leads to the
        // last-item toast, as it does for larger indexes.
        if (index <= naghmas.size()) {
            try{
                NaghmaStore.currentNaghma = naghmas.get(index);
                activity.playFromList(NaghmaStore.currentNaghma, index);
                return;
            }catch (Exception ignored){}
        }
        Toast.makeText(this.activity,"You are playing last Milli Naghma!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a PlaybackItem from NaghmaStore.entries rather than naghmas, records it as
     * NaghmaStore.currentItem and hands it to the controller's onStreamSelected; an index that get
     * rejects ends in the toast.
     */
    @Override
    public void playNextAt(int index, PlaybackController activity) {
        if (index <= NaghmaStore.entries.size()) {
            try{
                PlaybackItem item = new PlaybackItem();
                item.name = NaghmaStore.entries.get(index).name;
                item.url = NaghmaStore.entries.get(index).url;
                item.position = index;
                NaghmaStore.currentItem = item;
                activity.onStreamSelected(item);
                return;
            }catch (Exception ignored){}
        }
        Toast.makeText(this.activity, "You are playing last Milli Naghma!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same steps as playNextAt for the earlier entry; a negative index goes straight to the
     * first-item toast.
     */
    @Override
    public void playPreviousAt(int index, PlaybackController activity) {
        if (index >= 0) {
            try{
                PlaybackItem item = new PlaybackItem();
                item.name = NaghmaStore.entries.get(index).name;
                item.url = NaghmaStore.entries.get(index).url;
                item.position = index;
                NaghmaStore.currentItem = item;
                activity.onStreamSelected(item);
                return;
            }catch (Exception ignored){}
        }
        Toast.makeText(this.activity, "You are playing first Milli Naghma!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Publishes the item and this activity through NaghmaStore before StreamActivity starts.
     */
    @Override
    public void openStream(PlaybackItem item) {
        NaghmaStore.currentItem = item;
        NaghmaStore.activity = activity;
        startActivity(new Intent(this, StreamActivity.class));
    }
}
