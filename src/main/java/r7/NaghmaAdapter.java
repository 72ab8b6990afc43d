/*
 * Binds each fetched NaghmaEntry to an item_naghma row. Per row, it compares the entry name with
 * the downloaded titles in naghmas to choose between playing a file through onNaghmaClicked and
 * streaming through openStream. The download button fetches the url on a background thread,
 * rereads the repository there, then swaps the result into naghmas on the main thread and rebinds
 * every row. naghmas starts empty, so every row shows its button until the owning screen fills
 * that list.
 */
package r7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovio.naghmay.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import u7.NaghmaRepository;

import v7.NaghmaListListener;

import w7.Naghma;
import w7.NaghmaEntry;

import x6.PlaybackItem;

/**
 * A row per list entry. A row whose name matches a downloaded naghma plays that file; any other row
 * streams its url, and its download button saves the url as filesDir/Naghmay/<name>.mp3.
 */
public final class NaghmaAdapter extends RecyclerView.Adapter<NaghmaAdapter.Row> {
    /** The downloaded naghmas, as NaghmaRepository lists them. */
    public List<Naghma> naghmas = new ArrayList<>();
    private final Context context;
    private final List<NaghmaEntry> entries;
    private final NaghmaListListener listener;

    public NaghmaAdapter(Context context, List<NaghmaEntry> entries, NaghmaListListener listener) {
        this.context = context;
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView adds the row view
        // itself.
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_naghma, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        NaghmaEntry entry = entries.get(position);
        row.name.setText(entry.name);
        row.size.setText(entry.size);
        // The match is an exact, case-sensitive comparison of title and name, so "naghma one" does
        // not hide the button of "Naghma One".
        row.downloadBtn.setVisibility(indexOfDownload(entry.name) < 0 ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so a recycled row always acts on the entry it now
        // shows.
        row.downloadBtn.setOnClickListener(v -> download(entry));
        row.itemView.setOnClickListener(v -> {
            // The lookup is repeated at click time, so a download finished since the last bind is
            // played locally.
            int index = indexOfDownload(entry.name);
            if (index >= 0) {
                // The index is a position among the downloads, not the row: with entries A, B and
                // C and downloads A and B, tapping row 1 passes B and 1.
                listener.onNaghmaClicked(naghmas.get(index), index);
            } else {
                PlaybackItem item = new PlaybackItem();
                item.name = entry.name;
                item.url = entry.url;
                // The stream branch keeps the row's position in entries, which is what the players
                // step from.
                item.position = position;
                listener.openStream(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Linear search that returns the first title equal to the name, or -1 when none is.
     */
    private int indexOfDownload(String name) {
        for (int i = 0; i < naghmas.size(); i++) {
            if (naghmas.get(i).title.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private void download(NaghmaEntry entry) {
        NaghmaRepository repository = new NaghmaRepository(context);
        // Saving as <name>.mp3 whatever the url serves is what makes the repository's title equal
        // the entry name again: "Naghma One" becomes "Naghma One.mp3" and reads back as "Naghma
        // One".
        File file = new File(new File(context.getFilesDir(), "Naghmay"), entry.name + ".mp3");
        new Thread(() -> {
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(entry.url).openStream()) {
                // REPLACE_EXISTING lets a repeated download overwrite the earlier file instead of
                // throwing FileAlreadyExistsException.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // A failed fetch or copy deletes any partial file so it is never listed, and skips
                // the refresh.
                file.delete();
                return;
            }
            // The folder is reread on the worker thread; only the list swap and redraw are posted
            // to the main thread.
            List<Naghma> downloads = repository.load();
            new Handler(Looper.getMainLooper()).post(() -> {
                // In place: the list screen holds the same list for next and previous
                naghmas.clear();
                naghmas.addAll(downloads);
                // Rebinding every row hides the button of the row just saved, since its name now
                // matches a title.
                notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * Holds the three views each bind touches, looked up once when the row is created.
     */
    public static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final View downloadBtn;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.naghmaName);
            size = view.findViewById(R.id.naghmaSize);
            downloadBtn = view.findViewById(R.id.downloadBtn);
        }
    }
}
