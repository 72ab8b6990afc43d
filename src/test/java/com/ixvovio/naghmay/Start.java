/*
 * Runs the app interactively under Robolectric as a JUnit test. It serves a folder as the list
 * server, starts the splash, then reads commands from standard input until input ends or no
 * activity is left. Robolectric does not launch activities on its own, so this class keeps its own
 * stack of controllers. It builds each activity the app starts, tears down finished ones and
 * restarts the one below. After each command it drains the main looper, then prints the top
 * screen's visible texts, any showing dialogs and the newest toast.
 */
package com.ixvovio.naghmay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovio.naghmay.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listserver.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import x7.NaghmaStore;

/**
 * The start (start.sh): the host's part for the app under Robolectric. It serves -Dfolder with the
 * list-server stand-in, starts SplashActivity, launches each activity the app starts, and takes
 * commands from standard input (see README), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities in launch order, with the visible one last; launch pushes and settle pops.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * How many toasts have been printed so far, so each new one is printed once.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // The folder comes from the folder system property; without it new File receives null and
        // throws before anything starts.
        ListServer server = Support.serve(new File(System.getProperty("folder")));
        try {
            launch(new Intent(app, SplashActivity.class));
            // Printing before settling shows the splash as first created, before its startup work
            // moves on.
            print();
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            // The loop also stops once the stack is empty, so a closed app ends the run even with
            // input left.
            for (String line; (line = in.readLine()) != null && !stack.isEmpty(); ) {
                if (line.isBlank()) {
                    continue;
                }
                System.out.println("> " + line.trim());
                // A bad command prints its runtime exception and the session goes on.
                try {
                    command(line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                settle();
            }
        } finally {
            server.stop();
        }
    }

    private void command(String[] words) {
        // Registers playable media before every command, since a download or fetch since the last
        // one may have added files or urls.
        giveLengths();
        Activity activity = stack.get(stack.size() - 1).get();
        switch (words[0]) {
            case "tap":
                // "tap id" taps a view anywhere on the screen; "tap id n" taps that id inside row
                // n of the visible list.
                View root = words.length > 2 ? row(activity, Integer.parseInt(words[2])) : activity.getWindow().getDecorView();
                root.findViewById(id(words[1])).performClick();
                break;
            case "row":
                row(activity, Integer.parseInt(words[1])).performClick();
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "up":
                shadowOf(activity).clickMenuItem(android.R.id.home);
                break;
            case "menu":
                shadowOf(activity).clickMenuItem(id(words[1]));
                break;
            case "seek":
                // Replays a whole drag: touch start, progress set, a change reported as from the
                // user, then touch stop, so listeners see each step they may act on.
                SeekBar bar = activity.findViewById(R.id.seekBar);
                SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
                listener.onStartTrackingTouch(bar);
                bar.setProgress(Integer.parseInt(words[1]));
                listener.onProgressChanged(bar, bar.getProgress(), true);
                listener.onStopTrackingTouch(bar);
                break;
            case "wait":
                // Advances the main looper's clock by the given milliseconds, running whatever was
                // delayed until then.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
                break;
            default:
                throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    /** The phone's decoder: each downloaded file and each listed url has a length; nothing else plays. */
    private void giveLengths() {
        // Null while the folder does not exist yet, which the loop condition allows for.
        File[] files = new File(app.getFilesDir(), "Naghmay").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Support.playable(files[i].getAbsolutePath());
        }
        for (int i = 0; NaghmaStore.entries != null && i < NaghmaStore.entries.size(); i++) {
            Support.playable(NaghmaStore.entries.get(i).url);
        }
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, which becomes an error line for the user.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /** Row n of the screen's list. */
    private static View row(Activity activity, int n) {
        // Takes the first shown RecyclerView in view-tree order, so a screen with several lists
        // uses the first one.
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView());
        // The view holder is null for a row that is not laid out; the resulting
        // NullPointerException is printed by run as an error line.
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private static View find(View view) {
        // Depth-first, checking a parent before its children; a hidden RecyclerView is passed over
        // but its children are still searched.
        if (view instanceof RecyclerView && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // Follows the usual lifecycle order: the old top pauses, the new activity is created and
        // resumed, then the old one stops.
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        // Only intents with a component arrive here, since settle checks for one first.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
        }
    }

    /** Lets pending work finish, opens what the app started, closes what it finished, then prints the screen. */
    private void settle() throws Exception {
        while (true) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // The looper must be idle ten checks in a row, 20 ms apart; one busy check resets the
            // count, so work posted back from background threads is caught.
            for (int calm = 0; calm < 10; calm = looper.isIdle() ? calm + 1 : 0) {
                looper.idle();
                Thread.sleep(20);
            }
            // Each started intent is taken once; an explicit one is launched and the loop settles
            // again for whatever the new screen starts.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                continue;
            }
            // An intent with no component, such as a share, has nothing to build here, so only its
            // action, type and extras are printed.
            if (next != null) {
                System.out.println("intent: " + next.getAction() + " " + next.getType() + " "
                        + String.valueOf(next.getExtras()).replace('\n', ' '));
                continue;
            }
            ActivityController<? extends Activity> finished = null;
            // Keeps the last finishing activity in stack order, the one nearest the top, and
            // handles one per pass.
            for (ActivityController<? extends Activity> controller : stack) {
                if (controller.get().isFinishing()) {
                    finished = controller;
                }
            }
            if (finished == null) {
                break;
            }
            boolean top = finished == stack.get(stack.size() - 1);
            // Only the top activity was resumed, so only it needs pausing; one lower down was
            // already stopped by launch.
            stack.remove(finished);
            (top ? finished.pause() : finished).stop().destroy();
            // The activity now on top restarts and resumes, as after back navigation.
            if (top && !stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        print();
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== (the app has closed)");
            return;
        }
        Activity activity = stack.get(stack.size() - 1).get();
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        // The screen's texts include button labels; dialogs below leave them out and join their
        // texts with bars on one line.
        texts(activity.getWindow().getDecorView(), texts, true);
        texts.forEach(System.out::println);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<String> words = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), words, false);
                System.out.println("dialog: " + String.join(" | ", words));
            }
        }
        // Counting instead of comparing text means the same message toasted twice prints twice; if
        // several came at once, only the latest is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void texts(View view, List<String> texts, boolean buttons) {
        // isShown also checks every ancestor, and a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty text views add nothing; Button is a TextView subclass, hence the flag to leave
        // buttons out.
        if (view instanceof TextView && ((TextView) view).length() > 0 && (buttons || !(view instanceof Button))) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts, buttons);
        }
    }
}
