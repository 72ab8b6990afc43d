/*
 * Plays one naghma from a local file and lets the user pause, seek, step to neighbouring naghmas
 * and share the file. onCreate reads the naghma and the list listener from NaghmaStore and the
 * index from the intent. loadNaghma then starts PrepareAudioTask, which swaps in a fresh
 * MediaPlayer, prepares it off the main thread and, on success, starts playback through
 * setPlaying. While audio plays, progressUpdater re-posts itself each second to refresh the
 * elapsed time and the seek bar. Next and previous go through the NaghmaListListener, which calls
 * back playFromList or playFromStart with the new naghma and index.
 */
package com.ixvovio.naghmay.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvovio.naghmay.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import q7.AdLoader;
import q7.AdManager;

import app.tasks.OpenHomeFromPlayTask;

import t7.ActivityPlayBinding;

import v5.AdHelper;

import v7.NaghmaListListener;
import v7.PlaybackController;

import w7.Naghma;

import x6.PlaybackItem;

import x7.NaghmaStore;

public class PlayActivity extends AppCompatActivity implements PlaybackController {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Taken from NaghmaStore.activity; it decides which naghma comes next or previous and calls
     * back into this controller.
     */
    public NaghmaListListener listController;
    /**
     * The dialog currently shown by PrepareAudioTask; each run creates a new one, and a failed run
     * replaces it again.
     */
    public ProgressDialog progressDialog;

    /**
     * Shows the title at once and prepares the audio from the naghma's fileName asynchronously;
     * playback starts only when that task succeeds.
     */
    public void loadNaghma(Naghma naghma){
        binding.naghmaName.setText(naghma.title);
        new PrepareAudioTask().execute(naghma.fileName);
    }

    public PlayActivity activity;
    public MediaPlayer mediaPlayer;
    /**
     * File last handed to the player; doInBackground sets it even when preparing fails, and
     * sharing reads it.
     */
    public File currentFile;
    public Naghma currentNaghma;
    /**
     * Gate for setPlaying(true). Each PrepareAudioTask clears it, then sets it from its result.
     */
    public boolean isPrepared = false;

    /**
     * Pauses the current audio before recording the new naghma and index, so the next step moves
     * on from this index.
     */
    @Override
    public void playFromList(Naghma naghma, int index) {
        setPlaying(false);
        currentNaghma = naghma;
        currentIndex = index;
        loadNaghma(naghma);
    }

    /**
     * Same steps as playFromList; the listener calls this one for the previous naghma.
     */
    @Override
    public void playFromStart(Naghma naghma, int index) {
        setPlaying(false);
        currentNaghma = naghma;
        currentIndex = index;
        loadNaghma(naghma);
    }

    /**
     * Selecting a stream item does nothing on this screen.
     */
    @Override
    public void onStreamSelected(PlaybackItem item) {}

    public final class PrepareAudioTask extends AsyncTask<String, Integer, Boolean> {

        // The activity this task belongs to, used by its completion listener
        final PlayActivity activity = PlayActivity.this;

        /**
         * Runs on the main thread before each load: the old player is released and replaced, which
         * stops any playback, and a non-cancelable spinner covers the screen until onPostExecute.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            isPrepared = false;
            progressDialog = new ProgressDialog(PlayActivity.this);
            progressDialog.setMessage("Buffering...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        /**
         * Files live under filesDir/Naghmay. prepare() blocks, which is why it runs here; any
         * exception, a missing file for example, yields false.
         */
        @Override
        public Boolean doInBackground(String... strings) {
            File directory = new File(getFilesDir(), "Naghmay");
            directory.mkdirs();
            currentFile = new File(directory, strings[0]);
            try {
                mediaPlayer.setDataSource(currentFile.getAbsolutePath());
                mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
                mediaPlayer.prepare();
                return true;
            }catch (Exception e){
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                progressDialog.dismiss();
                // Times show as minutes:seconds without zero padding: a duration of 125000 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, shown as 2:5.
                currentPosition = mediaPlayer.getCurrentPosition();
                duration = mediaPlayer.getDuration();
                binding.timeStart.setText(String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))
                ));
               binding.timeEnd.setText(String.format("%d:%d",
                       TimeUnit.MILLISECONDS.toMinutes(duration),
                       TimeUnit.MILLISECONDS.toSeconds(duration) -
                               TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
               ));
               // Seek bar units are milliseconds, matching the positions that progressUpdater and
               // the seek listener use.
               binding.seekBar.setMax(mediaPlayer.getDuration());
            }else{
                // On failure the spinner is swapped for a cancelable message dialog.
                progressDialog.dismiss();
                progressDialog = new ProgressDialog(PlayActivity.this);
                progressDialog.setMessage("Some thing wrong, please try again!");
                progressDialog.setCancelable(true);
                progressDialog.show();
            }
            // Set before setPlaying, because setPlaying(true) does nothing while isPrepared is
            // false; on failure, setPlaying(false) shows the play button.
            isPrepared = success;
            setPlaying(success);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            setPlaying(false);
        }

    }

    /**
     * true starts playback and the progress loop, but only when prepared. false always pauses and
     * shows the play button. Either way the loop running before stops.
     */
    public void setPlaying(boolean isPlay){
        handler.removeCallbacks(progressUpdater);
        if (isPlay){
            if (isPrepared){
                binding.equalizerLottie.playAnimation();
                binding.playBtn.setVisibility(View.GONE);
                binding.pauseBtn.setVisibility(View.VISIBLE);
                mediaPlayer.start();
                // Draws the first update at once; the runnable then re-posts itself every second
                // until the next setPlaying call removes it.
                progressUpdater.run();
            }
        }else{
            binding.equalizerLottie.pauseAnimation();
            mediaPlayer.pause();
            binding.pauseBtn.setVisibility(View.GONE);
            binding.playBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setPlaying(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPlaying(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        setPlaying(false);
        AdManager.INSTANCE.showInterstitial(
                this,
                new OpenHomeFromPlayTask(this));
    }

    /**
     * Created on the constructing thread's looper, the main thread for an activity, so
     * progressUpdater's view updates run there.
     */
    public Handler handler = new Handler();
    /**
     * Elapsed time and total time in milliseconds, as MediaPlayer reports them.
     */
    public int currentPosition = 0;
    public int duration = 0;

    /**
     * Index of the playing naghma in the listener's list; next and previous add one to it or
     * subtract one from it.
     */
    public int currentIndex = 0;

    public Runnable progressUpdater = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            // Re-posts itself first, so the loop continues every 1000 ms until setPlaying removes
            // it.
            handler.postDelayed(progressUpdater, 1000);
            currentPosition = mediaPlayer.getCurrentPosition();
            binding.timeStart.setText(String.format("%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))
            ));
            binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());

        }
    };


    public ActivityPlayBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_play, null, false);
        // Look up the required views in order; the first missing one is reported by name
        int id = R.id.bg;
        LottieAnimationView equalizerLottie = null;
        TextView naghmaName = null;
        CardView nativeAdContainerAd = null;
        ImageView nextBtn = null;
        RelativeLayout pauseBtn = null;
        RelativeLayout playBtn = null;
        ImageView previousBtn = null;
        SeekBar seekBar = null;
        TextView timeEnd = null;
        TextView timeStart = null;
        // bg, controls_1, text and tvLoadingAdLabelfromcountry are only checked for presence and
        // are not kept in the binding.
        boolean bound = ViewBindings.findChildViewById(root, id) != null;
        if (bound) {
            id = R.id.controls_1;
            bound = ViewBindings.findChildViewById(root, id) != null;
        }
        if (bound) {
            id = R.id.equalizer_lottie;
            equalizerLottie = ViewBindings.findChildViewById(root, id);
            bound = equalizerLottie != null;
        }
        if (bound) {
            id = R.id.naghma_name;
            naghmaName = ViewBindings.findChildViewById(root, id);
            bound = naghmaName != null;
        }
        if (bound) {
            id = R.id.nativeAdContainerAd;
            nativeAdContainerAd = ViewBindings.findChildViewById(root, id);
            bound = nativeAdContainerAd != null;
        }
        if (bound) {
            id = R.id.nextBtn;
            nextBtn = ViewBindings.findChildViewById(root, id);
            bound = nextBtn != null;
        }
        if (bound) {
            id = R.id.pauseBtn;
            pauseBtn = ViewBindings.findChildViewById(root, id);
            bound = pauseBtn != null;
        }
        if (bound) {
            id = R.id.play_btn;
            playBtn = ViewBindings.findChildViewById(root, id);
            bound = playBtn != null;
        }
        if (bound) {
            id = R.id.prevoiusBtn;
            previousBtn = ViewBindings.findChildViewById(root, id);
            bound = previousBtn != null;
        }
        if (bound) {
            id = R.id.seekBar;
            seekBar = ViewBindings.findChildViewById(root, id);
            bound = seekBar != null;
        }
        if (bound) {
            id = R.id.text;
            bound = ViewBindings.findChildViewById(root, id) != null;
        }
        if (bound) {
            id = R.id.time_end;
            timeEnd = ViewBindings.findChildViewById(root, id);
            bound = timeEnd != null;
        }
        if (bound) {
            id = R.id.time_start;
            timeStart = ViewBindings.findChildViewById(root, id);
            bound = timeStart != null;
        }
        if (bound) {
            id = R.id.tvLoadingAdLabelfromcountry;
            bound = ViewBindings.findChildViewById(root, id) != null;
        }
        if (!bound) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        binding = new ActivityPlayBinding((RelativeLayout) root, equalizerLottie, naghmaName, nativeAdContainerAd,
                nextBtn, pauseBtn, playBtn, previousBtn, seekBar, timeEnd, timeStart);
        setContentView(root);
        // Configure the action bar's home icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.back_home));

        // Position from the list screen's pos extra, or 0 when the extra is absent.
        currentIndex = getIntent().getIntExtra("pos",DEFAULT_POSITION);

        activity = this;
        // NaghmaListActivity stores both of these when a naghma is clicked, just before it starts
        // this activity.
        listController = NaghmaStore.activity;
        currentNaghma = NaghmaStore.currentNaghma;
        // Must exist before loadNaghma, because PrepareAudioTask.onPreExecute releases it.
        mediaPlayer = new MediaPlayer();

        loadNaghma(currentNaghma);

        // Same ad pattern as the list screen: when AdLoader calls back, a native ad is requested
        // and the container is hidden.
        AdLoader.load(this, binding.nativeAdContainerAd, () -> {
            AdHelper.loadNativeAd(this);
            binding.nativeAdContainerAd.setVisibility(View.GONE);
            return null;
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls from progressUpdater report fromUser
                // false, so they never seek back.
                if (mediaPlayer != null && fromUser){
                    mediaPlayer.seekTo(progress);
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.playBtn.setOnClickListener(view -> setPlaying(true));
        binding.pauseBtn.setOnClickListener(v -> setPlaying(false));

        // The listener checks the index and either calls playFromList or playFromStart, which
        // update currentIndex, or shows a toast.
        binding.nextBtn.setOnClickListener(v -> listController.playNextItem(currentIndex + 1, activity));
        binding.previousBtn.setOnClickListener(v -> listController.playPreviousItem(currentIndex - 1, activity));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share pauses playback and sends currentFile through a FileProvider URI whose authority
        // is the package name plus .provider. The read-permission flag lets the receiving app open
        // it, and the text names the file and the app and adds a store listing address built from
        // the package name.
        if (item.getItemId() == R.id.share){
            setPlaying(false);
            String authority = getApplicationContext().getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(this, authority, currentFile);

            String appName = getString(R.string.app_name);

            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            intentShareFile.putExtra(Intent.EXTRA_TEXT,
                    "Enjoy " + currentFile.getName() + " Naghma and Download this App free: " + "\n"
                    + appName + "\n" + "https://play.google.com/store/apps/details?id="+getPackageName());
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShareFile.setType("audio/*");
            startActivity(intentShareFile);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
