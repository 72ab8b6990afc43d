/*
 * Holds the stream screen's views as final fields, in the same order and shape as the play
 * screen's binding. It covers the title and equalizer animation, the ad container, transport
 * controls, and the seek bar with its time labels.
 */
package t7;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of activity_stream.
 */
public final class ActivityStreamBinding {
    public final RelativeLayout rootView;
    public final LottieAnimationView equalizerLottie;
    public final TextView naghmaName;
    public final CardView nativeAdContainerAd;
    public final ImageView nextBtn;
    public final RelativeLayout pauseBtn;
    public final RelativeLayout playBtn;
    /**
     * The previous-track button; callers must use the field name prevoiusBtn as written, while
     * ActivityPlayBinding calls its counterpart previousBtn.
     */
    public final ImageView prevoiusBtn;
    public final SeekBar seekBar;
    public final TextView timeEnd;
    public final TextView timeStart;

    public ActivityStreamBinding(RelativeLayout rootView, LottieAnimationView equalizerLottie, TextView naghmaName,
            CardView nativeAdContainerAd, ImageView nextBtn, RelativeLayout pauseBtn, RelativeLayout playBtn,
            ImageView prevoiusBtn, SeekBar seekBar, TextView timeEnd, TextView timeStart) {
        this.rootView = rootView;
        this.equalizerLottie = equalizerLottie;
        this.naghmaName = naghmaName;
        this.nativeAdContainerAd = nativeAdContainerAd;
        this.nextBtn = nextBtn;
        this.pauseBtn = pauseBtn;
        this.playBtn = playBtn;
        this.prevoiusBtn = prevoiusBtn;
        this.seekBar = seekBar;
        this.timeEnd = timeEnd;
        this.timeStart = timeStart;
    }
}
