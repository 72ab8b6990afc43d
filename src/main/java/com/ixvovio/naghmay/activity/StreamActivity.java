/*
 * Streams one audio item from its URL on a single screen with play, pause, seek, next and previous
 * controls. onCreate reads the current item and the playlist controller from static NaghmaStore
 * fields, then calls loadNaghma, which runs LoadAudioTask. That task swaps in a fresh MediaPlayer,
 * prepares the URL off the UI thread, fills the time labels and seek bar, and starts playback
 * through togglePlayback. togglePlayback switches the buttons, equalizer animation, player and
 * once-a-second progressUpdater together, and lifecycle callbacks, back navigation and stream
 * completion all go through it. The shared prepared flag gates every call to player.start.
 */
package com.ixvovio.naghmay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvovio.naghmay.R;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import q7.AdLoader;
import q7.AdManager;
import t7.ActivityStreamBinding;
import x6.PlaybackItem;
import w7.Naghma;
import v7.NaghmaListListener;
import v7.PlaybackController;
import x7.NaghmaStore;
import v5.AdHelper;

public class StreamActivity extends AppCompatActivity implements PlaybackController {

    /**
     * Seek bar position, in milliseconds, that StreamCompletionListener rewinds to when a stream
     * ends.
     */
    public static final int DEFAULT_POSITION = 0;

    public ActivityStreamBinding binding;
    /**
     * Same object as this; the next and previous click listeners pass it to the playlist
     * controller as the PlaybackController argument.
     */
    public StreamActivity self;
    /**
     * Item now loaded; its position is the index that next and previous step from, and
     * onStreamSelected replaces it.
     */
    public PlaybackItem currentNaghma;
    public NaghmaListListener playlistController;

    /**
     * A fresh instance replaces it at the start of each LoadAudioTask, so code must read this
     * field each time rather than keep an older reference.
     */
    public MediaPlayer player;
    /**
     * True only after the current player prepared successfully; togglePlayback(true) does nothing
     * while it is false, and each new load clears it first.
     */
    public boolean prepared = false;
    public ProgressDialog progressDialog;

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * activity, so progressUpdater runs on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Both are in milliseconds, as the MediaPlayer returns them.
     */
    public int currentPosition = 0;
    public int duration = 0;
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps a tick scheduled every second until togglePlayback removes it.
            handler.postDelayed(progressUpdater , 1000);
            currentPosition = player.getCurrentPosition();
            // Shows minutes and leftover seconds without zero padding; for example, 65000 ms gives
            // 1 minute and 65 - 60 = 5 seconds, shown as 1:5.
            binding.timeStart.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(currentPosition), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));
            // Progress is in milliseconds, matching the seek bar max that is set to the duration
            // after loading.
            binding.seekBar.setProgress(player.getCurrentPosition());
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each requireView call checks that a view exists and throws with its resource name if it
        // does not, before the binding is built from the views kept.
        View root = getLayoutInflater().inflate(R.layout.activity_stream, null, false);
        requireView(root, R.id.bg);
        requireView(root, R.id.controls_1);
        LottieAnimationView equalizerLottie = (LottieAnimationView) requireView(root, R.id.equalizer_lottie);
        TextView naghmaName = (TextView) requireView(root, R.id.naghma_name);
        CardView nativeAdContainerAd = (CardView) requireView(root, R.id.nativeAdContainerAd);
        ImageView nextBtn = (ImageView) requireView(root, R.id.nextBtn);
        RelativeLayout pauseBtn = (RelativeLayout) requireView(root, R.id.pauseBtn);
        RelativeLayout playBtn = (RelativeLayout) requireView(root, R.id.play_btn);
        ImageView prevoiusBtn = (ImageView) requireView(root, R.id.prevoiusBtn);
        SeekBar seekBar = (SeekBar) requireView(root, R.id.seekBar);
        requireView(root, R.id.text);
        TextView timeEnd = (TextView) requireView(root, R.id.time_end);
        TextView timeStart = (TextView) requireView(root, R.id.time_start);
        requireView(root, R.id.tvLoadingAdLabelfromcountry);

        binding = new ActivityStreamBinding((RelativeLayout) root, equalizerLottie, naghmaName, nativeAdContainerAd,
                nextBtn, pauseBtn, playBtn, prevoiusBtn, seekBar, timeEnd, timeStart);
        setContentView(root);

        // The result is dereferenced directly, so the activity's theme must provide an action bar
        // or this throws a NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.back_home));

        this.self = this;
        // Both come from static fields and must be filled before this activity starts; loadNaghma
        // dereferences currentNaghma right away.
        this.playlistController = NaghmaStore.activity;
        this.currentNaghma = NaghmaStore.currentItem;

        // An initial player, so that LoadAudioTask.onPreExecute has one to release.
        this.player = new MediaPlayer();

        loadNaghma(currentNaghma);

        // Callback handed to AdLoader.load; when invoked, it calls AdHelper.loadNativeAd for this
        // activity and hides the native ad container.
        AdLoader.load(this, binding.nativeAdContainerAd, new Function0<Object>() {
            @Override
            public Object invoke() {
                AdHelper.loadNativeAd(StreamActivity.this);
                StreamActivity.this.binding.nativeAdContainerAd.setVisibility(View.GONE);
                return null;
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek here; progressUpdater's own setProgress calls also reach
                // this listener, with fromUser false, and are ignored.
                if (player != null && fromUser) {
                    player.seekTo(progress);
                    seekBar.setMax(player.getDuration());
                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.playBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StreamActivity.this.togglePlayback(true);
            }
        });

        binding.pauseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StreamActivity.this.togglePlayback(false);
            }
        });

        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes position + 1 and this activity; no range check is made here.
                playlistController.playNextAt(currentNaghma.position + 1, self);
            }
        });

        binding.prevoiusBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // For the first item, at position 0, this passes -1.
                playlistController.playPreviousAt(currentNaghma.position - 1, self);
            }
        });
    }

    // Looks up a view of the layout and fails if it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Pauses before the interstitial; the activity finishes only inside the callback, which
        // first opens HomeActivity, and super.onBackPressed is never called.
        togglePlayback(false);
        AdManager.INSTANCE.showInterstitial(StreamActivity.this, new Function0<Object>() {
            @Override
            public Object invoke() {
                startActivity(new Intent(StreamActivity.this, HomeActivity.class));
                finish();
                return null;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the same pause, interstitial and return-home path as
        // the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final class LoadAudioTask extends AsyncTask<String, Integer, Boolean> {

        // The activity this task belongs to, used by its completion listener
        final StreamActivity activity = StreamActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Releases the previous player, including one still playing an earlier stream.
            player.release();
            // Each load gets a fresh player in the idle state, so setDataSource is not called on
            // one already holding a source; it is not started until this load succeeds.
            player = new MediaPlayer();
            prepared = false;
            // A non-cancelable spinner covers the screen until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(StreamActivity.this);
            progressDialog.setMessage("Buffering...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        @Override
        public Boolean doInBackground(String... strings) {
            Boolean ret = true;
            try {
                // Runs off the UI thread, where prepare blocks until the stream at strings[0] can
                // play; any exception, such as a bad URL or a network failure, becomes a false
                // result.
                player.setDataSource(strings[0]);
                player.setOnCompletionListener(new StreamCompletionListener(this));
                player.prepare();
            } catch (Exception e) {
                ret = false;
            }
            return ret;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if (success) {
                progressDialog.dismiss();
                currentPosition = player.getCurrentPosition();
                duration = player.getDuration();
                binding.timeStart.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(currentPosition), TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))));
                // For example, a duration of 215000 ms gives 3 minutes and 215 - 180 = 35 seconds,
                // shown as 3:35.
                binding.timeEnd.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
                // The max is the duration in milliseconds, so seek bar progress maps directly to
                // seekTo positions.
                binding.seekBar.setMax(player.getDuration());
            } else {
                // On failure, the buffering dialog is replaced by a cancelable error message that
                // stays until the user dismisses it.
                progressDialog.dismiss();
                progressDialog = new ProgressDialog(StreamActivity.this);
                progressDialog.setMessage("Some thing wrong, please try again!");
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

            // Success starts playback at once; failure leaves prepared false and puts the controls
            // in the paused state.
            prepared = success;
            togglePlayback(prepared);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // A cancelled load leaves the controls paused.
            togglePlayback(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and stops the progress ticks.
        togglePlayback(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only once a load has finished; while loading is still under way, prepared is
        // false, so this does nothing and onPostExecute starts playback instead.
        togglePlayback(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player that the last LoadAudioTask created.
        player.release();
    }

    public void loadNaghma(PlaybackItem naghma) {
        binding.naghmaName.setText(naghma.name);
        // The task swaps in a new player, so the previous one is released when the task starts.
        new LoadAudioTask().execute(naghma.url);
    }

    public void togglePlayback(boolean playing) {
        // Starting needs a prepared player; pausing runs whether or not one is prepared. Either
        // way the ticks stop, and a start begins them once more.
        handler.removeCallbacks(progressUpdater);
        if (playing) {
            if (prepared) {
                binding.equalizerLottie.playAnimation();
                binding.playBtn.setVisibility(View.GONE);
                binding.pauseBtn.setVisibility(View.VISIBLE);
                player.start();
                // Runs one tick at once, which also schedules the next tick a second later.
                progressUpdater.run();
            }
        } else {
            binding.equalizerLottie.pauseAnimation();
            player.pause();
            binding.pauseBtn.setVisibility(View.GONE);
            binding.playBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playFromList(Naghma naghma, int position) {}

    @Override
    public void onStreamSelected(PlaybackItem naghma) {
        // Stores the new item first so that next and previous step from it, then pauses the
        // current stream before loading the new one.
        currentNaghma = naghma;
        togglePlayback(false);
        loadNaghma(naghma);
    }

    @Override
    public void playFromStart(Naghma naghma, int position) {}

}
