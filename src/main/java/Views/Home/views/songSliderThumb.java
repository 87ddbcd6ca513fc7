/*
 * Each instance is one slider cover that shows the title of the track at queue index adi, and
 * hides itself when that index has no track. setADI reads the title from the static titles cache,
 * which all covers share. On a miss it loads the title from the media store in a BackgroundTask
 * and caches the result. removeExtra trims the cache to the five indices around a position.
 */
package Views.Home.views;

import Views.api.FMText;

import android.content.Context;

import com.media.AudioQuery;
import com.sm.player.Queue;
import com.sm.player.Ui;
import com.sm.util.BackgroundTask;
import com.ui.shapes.colors.Palette;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// One cover: a placeholder box with the title of the track at queue index adi.
public class songSliderThumb extends FMText {

    // Titles by queue index.
    static final Map<Integer, String> titles = new HashMap<>();

    BackgroundTask loadTask;

    public songSliderThumb(Context context, int width, int height, int adi) {
        super(context, "", Ui.screen.getHt(14));
        setMargin(true, Ui.screen.getHt(12), Ui.screen.getHt(12));
        setSqure(true, Ui.screen.getHt(16));
        box.setColor(Palette.cover);
        label.setColor(Palette.coverText);
        // setSize comes after setMargin because setMargin remeasures from the empty words, which
        // would replace the given width and height.
        setSize(width, height);
        setADI(adi);
    }

    // Drops the titles outside pos-2..pos+2.
    public static void removeExtra(int pos) {
        // For example, pos 5 keeps indices 3 to 7. Removing through the iterator avoids a
        // ConcurrentModificationException.
        for (Iterator<Integer> i = titles.keySet().iterator(); i.hasNext(); ) {
            int index = i.next();
            if (index < pos - 2 || index > pos + 2)
                i.remove();
        }
    }

    // Blank when adi lies outside the list or no list is loaded.
    public void setADI(final int adi) {
        // Cancelling keeps an earlier load from writing another index's title into this reused
        // cover.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        Queue queue = Ui.activity.player.queue;
        // getAIDfrom adds current back, so this reads the track at index adi itself.
        final int aid = queue.getAIDfrom(adi - queue.current);
        setVisibility(aid == -1 ? INVISIBLE : VISIBLE);
        label.setText(titles.containsKey(adi) ? titles.get(adi) : "", true);
        if (aid == -1 || titles.containsKey(adi))
            return;
        loadTask = new BackgroundTask() {
            String[] details;

            @Override
            public void Go() {
                details = AudioQuery.getAudioTrackDetailById(getContext().getContentResolver(), aid);
            }

            @Override
            public void than() {
                if (details != null) {
                    titles.put(adi, details[0]);
                    label.setText(details[0], true);
                }
            }
        };
        loadTask.execute();
    }
}
