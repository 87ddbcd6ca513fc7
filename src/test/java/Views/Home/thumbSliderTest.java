/*
 * Each test relaunches the app through Start.launch and drives it with touch events dispatched to
 * the activity. It then checks the slider's texts, the queue, the shadow MediaPlayer and the ad
 * counter. The expected titles follow the file's line order, where the first line is queue index 0
 * with aid 1.
 */
package Views.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.AdLoader;
import com.sm.player.Queue;
import com.sm.player.Ui;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// Drives the app as Start launches it, with the tracks of stubs/tracks.tsv.
@RunWith(RobolectricTestRunner.class)
public class thumbSliderTest {

    thumbSlider slider;

    @Before
    public void launch() throws IOException {
        slider = Start.launch();
    }

    @Test
    public void startShowsTheFirstTrackOnTheCentreCover() {
        assertShows("Morning Light", "Anna Berg", "04:05");
        // The fourth cover shows the next track, at index 1.
        assertEquals("The Long Road Home", slider.fourthThumb.label.text);
        // Covers outside the list are blank.
        assertEquals(View.INVISIBLE, slider.firstThumb.getVisibility());
        assertEquals(View.INVISIBLE, slider.secondThumb.getVisibility());
    }

    @Test
    public void dragLeftPlaysTheNextTrackAndDragRightThePrevious() {
        // Dragging left by 100 px moves to the next track.
        drag(-100);
        // An hour-long track reads hh:mm:ss.
        assertShows("The Long Road Home", "Mika Sol", "01:02:05");
        // Index 1 has aid 2, because the provider numbers its rows from 1.
        assertPlaying(2);
        drag(100);
        assertShows("Morning Light", "Anna Berg", "04:05");
        assertPlaying(1);
    }

    @Test
    public void shortDragsAndDragsPastEitherEndSpringBack() {
        // 30 px is too short to change track.
        drag(-30);
        assertSettledOn(0, "Morning Light");
        // A right drag at index 0 would go before the first track.
        drag(100);
        assertSettledOn(0, "Morning Light");
        drag(-100);
        drag(-100);
        drag(-100);
        // The fourth left drag would go past the last of the file's four tracks, so current stays
        // 3.
        drag(-100);
        assertSettledOn(3, "Paper Moon Waltz");
    }

    @Test
    public void aTapTogglesItsModeAndAsksForAnAdWhenTurningItOn() {
        Queue.Modes modes = Ui.activity.player.queue.modes;
        // requests is static, so the count is compared with its value before the first tap rather
        // than with 0.
        int ads = AdLoader.requests;
        tap(slider.leftButton);
        assertTrue(modes.leftMode);
        assertEquals(1f, slider.leftButton.getAlpha(), 0);
        assertEquals(ads + 1, AdLoader.requests);
        tap(slider.leftButton);
        assertFalse(modes.leftMode);
        // Turning a mode off dims its button to 0.4 and asks for no ad.
        assertEquals(0.4f, slider.leftButton.getAlpha(), 0);
        assertEquals(ads + 1, AdLoader.requests);
        tap(slider.rightButton);
        assertTrue(modes.rightMode);
        assertEquals(1f, slider.rightButton.getAlpha(), 0);
    }

    void assertShows(String title, String artist, String time) {
        assertEquals(title, slider.titleText.label.text);
        assertEquals(artist, slider.artistText.label.text);
        assertEquals(time, slider.timeText.label.text);
        // The centre cover, thirdThumb, shows the same title.
        assertEquals(title, slider.thirdThumb.label.text);
    }

    void assertPlaying(int aid) {
        ShadowMediaPlayer player = shadowOf(Ui.activity.player.mediaPlayer);
        // The data source must be the media-store URI of that aid, and the player must have
        // started.
        assertEquals(DataSource.toDataSource(Ui.activity, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, aid)), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    void assertSettledOn(int index, String title) {
        assertEquals(index, Ui.activity.player.queue.current);
        assertEquals(title, slider.titleText.label.text);
        // The centre cover must be back at its base x, within 0.01 px.
        assertEquals(slider.thirdBaseX, slider.thirdThumb.getX(), 0.01f);
    }

    // A drag from the middle of the screen, released; the settle animation runs to its end.
    void drag(float dx) {
        float x = slider.getWidth() / 2f, y = slider.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y);
        touch(MotionEvent.ACTION_UP, x + dx, y);
        // idle runs the work posted to the main thread, such as finished title loads, before the
        // next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(View button) {
        float x = button.getX() + button.getWidth() / 2f, y = button.getY() + button.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A DOWN and an UP at the same point with no MOVE between them make a tap, not a drag.
        touch(MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time are equal, and the meta state is 0. Dispatching through the
        // activity sends the event down the view hierarchy, as a screen touch would.
        Ui.activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }
}
