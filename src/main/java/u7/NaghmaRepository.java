/*
 * Builds the list of downloads afresh on every load call by listing filesDir/Naghmay, with nothing
 * cached, so each caller sees the folder as it is at that moment.
 */
package u7;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import w7.Naghma;

/**
 * The downloaded naghmas: one per file in filesDir/Naghmay.
 */
public final class NaghmaRepository {
    private final Context context;

    public NaghmaRepository(Context context) {
        this.context = context;
    }

    /**
     * Sorted by file name; null when the folder cannot be listed.
     */
    public List<Naghma> load() {
        File folder = new File(context.getFilesDir(), "Naghmay");
        // Creating the folder first means a fresh install lists an empty folder and returns an
        // empty list, not null.
        folder.mkdirs();
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        // File compares by path, so the order is by name string: B.mp3 saved before A.mp3 still
        // comes after it.
        Arrays.sort(files);
        List<Naghma> naghmas = new ArrayList<>();
        for (File file : files) {
            Naghma naghma = new Naghma();
            naghma.fileName = file.getName();
            // Only a trailing .mp3 is stripped, so "Naghma One.mp3" gives "Naghma One" and any
            // other file keeps its full name as its title.
            naghma.title = naghma.fileName.replaceFirst("\\.mp3$", "");
            naghmas.add(naghma);
        }
        return naghmas;
    }
}
