/*
 * A Robolectric run that does the device's part. It fills the media store provider and the media
 * player from a tracks file, launches MainActivity, and prints the slider's texts and the five
 * covers. thumbSliderTest reuses launch, so every test starts from the same state.
 */
package Views.Home;

import static org.robolectric.Shadows.shadowOf;

import Views.Home.views.songSliderThumb;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.sm.player.MainActivity;
import com.sm.player.Ui;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

// The start, not a test: does the phone's part, launches the app and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {

    // Registers the media store stand-in and fills it from the tracks file (title, artist, duration
    // in ms), lets the MediaPlayer play those tracks, launches the activity and lets the looper run.
    // Background tasks run as they are handed in, so that the looper sees their results.
    static thumbSlider launch() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The path comes from the tracks system property and defaults to stubs/tracks.tsv. Each
        // line needs a title, an artist and a whole-number duration separated by tabs; otherwise
        // the indexing or parseInt throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("tracks", "stubs/tracks.tsv")))) {
            String[] track = line.split("\t");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.TITLE, track[0]);
            values.put(MediaStore.Audio.Media.ARTIST, track[1]);
            values.put(MediaStore.Audio.Media.DURATION, Integer.parseInt(track[2]));
            // The returned URI ends in the id the provider assigned: 1 for the first line, 2 for
            // the second, and so on.
            Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // Registering media info for that URI lets ShadowMediaPlayer prepare and start the
            // track, with the given duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(track[2]), 0));
        }
        // setup runs create, start and resume, so onResume has already fired refreshEvent.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // setContentView made the slider the first child of the content frame.
        return (thumbSlider) ((ViewGroup) Ui.activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void start() throws IOException {
        thumbSlider slider = launch();
        System.out.println("title:    " + slider.titleText.label.text);
        System.out.println("artist:   " + slider.artistText.label.text);
        System.out.println("duration: " + slider.timeText.label.text);
        for (songSliderThumb cover : new songSliderThumb[]{slider.firstThumb, slider.secondThumb, slider.thirdThumb, slider.fourthThumb, slider.fifthThumb})
            System.out.println("cover:    " + (cover.getVisibility() == View.VISIBLE ? cover.label.text : "(blank)"));
    }
}
