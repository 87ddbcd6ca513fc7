/*
 * Shows a horizontal carousel of five square album thumbs, with the current track's title, artist,
 * duration and two mode buttons beneath, and lets the user swipe between tracks. Touch handlers
 * turn a drag into an offset for setSlider, which moves every thumb by that offset and scales each
 * by its distance from the view centre. onUp then animates the offset to a resting slot through
 * the "Slider" property. shiftThumbs relabels the thumbs around position, loadTrackInfo fills the
 * texts from the media store, and player events and mode clicks keep texts, buttons and position
 * in step with the queue.
 */
package Views.Home;

import Views.Home.views.songSliderThumb;
import Views.ViewFactory;
import Views.api.AnimListener;
import Views.api.FMText;
import Views.api.FMlyt;
import Views.api.ScreenMetrics;
import Views.api.ShapeView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;

import com.AdLoader;
import com.media.AudioQuery;
import com.media.MediaEvents;
import com.sm.player.Ui;
import com.sm.util.BackgroundTask;
import com.sm.util.ClickCallback;
import com.sm.util.EventCallback;
import com.ui.shapes.LeftModeIcon;
import com.ui.shapes.RightModeIcon;
import com.ui.shapes.colors.Palette;

public class thumbSlider extends FMlyt {

    /**
     * Thumbs are square, with a side of 55% of the view width.
     */
    int thumbWidth;
    int thumbHeight;
    int thumbTop;

    /**
     * Starting left edges. The centres sit pad2 apart at -pad2, 0, pad2 (the view centre), width
     * and width + pad2, so the middle thumb is whole and its neighbours are cut by the view edges.
     */
    float firstThumbX;
    float secondThumbX;
    float thirdThumbX;
    float fourthThumbX;
    float fifthThumbX;


    songSliderThumb firstThumb;
    songSliderThumb secondThumb;
    songSliderThumb thirdThumb;
    songSliderThumb fourthThumb;
    songSliderThumb fifthThumb;
    /**
     * Left edges read back after placement. setSlider offsets from these, and their one-slot
     * spacing of pad2 is what lets animOffset = ±pad2 line a neighbour up with the old centre.
     */
    float firstBaseX;
    float secondBaseX;
    float thirdBaseX;
    float fourthBaseX;
    float fifthBaseX;
    int textY;
    FMText timeText;
    FMText artistText;
    FMText titleText;
    /**
     * Holds the title's own height while titleText.height is widened to cover the title, the gap
     * and the artist for centring.
     */
    int savedHeight;
    ShapeView leftButton;
    ShapeView rightButton;

    public thumbSlider(final Context context, int width, int height) {
        super(context, width, height);
        setBackgroundColor(Palette.background);
        thumbWidth = (int) (width * 0.55f);
        thumbHeight = thumbWidth;
        thumbTop = (int) ((height - thumbHeight) / 2f);
        // With width 720 and height 1000 this gives thumbWidth 396, thumbTop 302, pad2 360 and
        // left edges -558, -198, 162, 522, 882.
        int thumbPad = 0, pad2 = width / 2;
        firstThumbX = -pad2 - thumbWidth / 2;
        secondThumbX = thumbPad - thumbWidth / 2;
        thirdThumbX = pad2 - thumbWidth / 2;
        fourthThumbX = width - thumbWidth / 2;
        fifthThumbX = width + pad2 - thumbWidth / 2;
        firstThumb = new songSliderThumb(context, thumbWidth, thumbHeight, 0);
        firstThumb.setX(firstThumbX);
        firstThumb.setY(thumbTop);
        // A centre pivot makes the scaling in setSlider shrink each thumb about its middle, so the
        // row stays vertically aligned.
        firstThumb.setPivotX(thumbWidth / 2);
        firstThumb.setPivotY(thumbHeight / 2);
        firstThumb.setClickable(false);
        addView(firstThumb);
        secondThumb = new songSliderThumb(context, thumbWidth, thumbHeight, 1);
        secondThumb.setX(secondThumbX);
        secondThumb.setY(thumbTop);
        secondThumb.setPivotX(thumbWidth / 2);
        secondThumb.setPivotY(thumbHeight / 2);
        secondThumb.setClickable(false);
        addView(secondThumb);
        thirdThumb = new songSliderThumb(context, thumbWidth, thumbHeight, 2);
        thirdThumb.setX(thirdThumbX);
        thirdThumb.setY(thumbTop);
        thirdThumb.setPivotX(thumbWidth / 2);
        thirdThumb.setPivotY(thumbHeight / 2);
        thirdThumb.setClickable(false);
        addView(thirdThumb);
        fourthThumb = new songSliderThumb(context, thumbWidth, thumbHeight, 3);
        fourthThumb.setX(fourthThumbX);
        fourthThumb.setY(thumbTop);
        fourthThumb.setPivotX(thumbWidth / 2);
        fourthThumb.setPivotY(thumbHeight / 2);
        fourthThumb.setClickable(false);
        addView(fourthThumb);
        fifthThumb = new songSliderThumb(context, thumbWidth, thumbHeight, 4);
        fifthThumb.setX(fifthThumbX);
        fifthThumb.setY(thumbTop);
        fifthThumb.setPivotX(thumbWidth / 2);
        fifthThumb.setPivotY(thumbHeight / 2);
        fifthThumb.setClickable(false);
        addView(fifthThumb);
        firstBaseX = firstThumb.getX();
        secondBaseX = secondThumb.getX();
        thirdBaseX = thirdThumb.getX();
        fourthBaseX = fourthThumb.getX();
        fifthBaseX = fifthThumb.getX();
        // setSlider(0) applies the first scales. position is then set to -1 so that shiftThumbs(1)
        // lands on index 0, labelling the thumbs -2..2 and overriding the field's initial 3.
        setSlider(0);
        position = -1;
        shiftThumbs(1);
        // refreshEvent takes all three branches. listLoaded moves to the first track only once the
        // queue has a track list.
        Ui.activity.events.addEvent(new EventCallback(new int[]{MediaEvents.modeChanged, MediaEvents.trackChanged, MediaEvents.listLoaded, Ui.activity.refreshEvent}){
            @Override
            public void onCall(int event) {
                if (event==Ui.activity.refreshEvent|| event==MediaEvents.trackChanged){
                    loadTrackInfo();
                }
                if (event==Ui.activity.refreshEvent || event==MediaEvents.modeChanged){
                    updateButtons();
                }
                if (event==Ui.activity.refreshEvent || MediaEvents.listLoaded==event) {
                    if (Ui.activity.player.queue.tracks!=null) {
                        // loadTrackInfo replaces this 0 with queue.current before it relabels the
                        // thumbs.
                        position = 0;
                        loadTrackInfo();
                    }
                }
            }
        });
        // Height of the strip under the thumbs, 302 in the example above. Texts are centred within
        // the strip and then pushed down by the thumbs' bottom edge.
        textY = (int) (height - (thirdThumb.getY() + thumbHeight));
        timeText = ViewFactory.getFMText(context, "10:20", Ui.screen.getHt(14));
        timeText.setMargin(true, Ui.screen.getHt(30), Ui.screen.getHt(20));
        timeText.setSqure(true, Ui.screen.getHt(13));
        timeText.label.setColor(0x66ffffff);
        timeText.box.setColor(0x22000000);
        timeText.InCenter(width, textY);
        timeText.setY(thirdThumb.getY() + thumbHeight + timeText.getY());
        addView(timeText);
        artistText = ViewFactory.getFMText(context, "Google", Ui.screen.getHt(14));
        titleText = ViewFactory.getFMText(context, "Google", Ui.screen.getHt(16));
        // Title and artist are centred as one block. The title's height is widened to title +
        // 6-unit gap + artist before centring, and the artist is then placed just below the
        // title's real height.
        savedHeight = titleText.height;
        titleText.height = artistText.height + Ui.screen.getHt(6) + titleText.height;
        titleText.setSize(Ui.screen.width - Ui.screen.getHt(140), titleText.height);
        titleText.InCenter(width, textY);
        addView(titleText);
        artistText.label.setColor(0x22ffffff);
        artistText.InCenter(width, 0);
        artistText.setY(titleText.getY() + Ui.screen.getHt(6) + savedHeight);
        addView(artistText);

        // The block is centred a second time after both views are resized for sample text, so the
        // final heights are used.
        titleText.setText("ABC999000");
        titleText.setSize(Ui.screen.width - Ui.screen.getHt(60), titleText.height + Ui.screen.getHt(4));
        artistText.setText("ABCDEFG");
        artistText.setSize(Ui.screen.width - Ui.screen.getHt(120), artistText.height + Ui.screen.getHt(4));

        savedHeight = titleText.height;
        titleText.height = artistText.height + Ui.screen.getHt(6) + titleText.height;
        titleText.InCenter(width, textY);
        artistText.InCenter(width, 0);
        artistText.setY(titleText.getY() + Ui.screen.getHt(6) + savedHeight);
        artistText.label.setEfects(new int[]{0x22ffffff, 0x22ffffff, 0x00ffffff});
        titleText.label.setEfects(new int[]{0x66ffffff, 0x66ffffff, 0x00ffffff});
        // The mode buttons sit 10 units to either side of the duration box. Alpha 0.4 marks a mode
        // as off and 1 as on, which updateButtons maintains.
        leftButton = LeftModeIcon.getFMview(context, true);
        leftButton.setRipple(true, 0.3f);
        leftButton.InCenter(timeText);
        leftButton.setX(timeText.getX() - leftButton.width - Ui.screen.getHt(10));
        leftButton.setAlpha(0.4f);
        leftButton.onClick(new ClickCallback() {
            @Override
            public void onCall(boolean result) {
                // Each click toggles its mode. Switching it on also calls AdLoader.loadFacebook,
                // and playlistMode runs in both cases.
                if (Ui.activity.player.queue.modes.leftMode){
                    Ui.activity.player.queue.modes.leftMode = false;
                }else {
                    Ui.activity.player.queue.modes.leftMode = true;
                    AdLoader.loadFacebook(context);
                }
                Ui.activity.player.queue.playlistMode();
            }
        });
        addView(leftButton);
        rightButton = RightModeIcon.getFMview(context, true);
        rightButton.setRipple(true, 0.3f);
        rightButton.InCenter(timeText);
        rightButton.setX(timeText.getX() + timeText.width + Ui.screen.getHt(10));
        rightButton.setAlpha(0.4f);
        rightButton.onClick(new ClickCallback() {
            @Override
            public void onCall(boolean result) {
                if (Ui.activity.player.queue.modes.rightMode){
                    Ui.activity.player.queue.modes.rightMode = false;
                }else {
                    Ui.activity.player.queue.modes.rightMode = true;
                    AdLoader.loadFacebook(context);
                }
                Ui.activity.player.queue.playlistMode();
            }
        });
        addView(rightButton);
    }

    /**
     * Runs on modeChanged and refreshEvent, so a mode changed from elsewhere also updates the
     * buttons.
     */
    void updateButtons() {
        if (Ui.activity.player.queue.modes.rightMode){
            rightButton.setAlpha(1f);
        }else {
            rightButton.setAlpha(0.4f);
        }
        if (Ui.activity.player.queue.modes.leftMode){
            leftButton.setAlpha(1f);
        }else {
            leftButton.setAlpha(0.4f);
        }
    }

    /**
     * Queue index shown by the centre thumb. This initializer runs before the constructor body,
     * which sets the value to -1 and then to 0.
     */
    int position = 3;

    /**
     * Relabels the thumbs rather than moving them. The centre gets position + shift and the others
     * its two neighbours on each side, which may fall below 0 or past the last index; position 4
     * with shift 1 gives 3, 4, 5, 6, 7. Locking on firstThumb keeps position and the labels
     * changing together.
     */
    void shiftThumbs(int shift) {
        synchronized (firstThumb) {
            int pos = (position + shift);
            songSliderThumb.removeExtra(pos);
            firstThumb.setADI(pos - 2);
            secondThumb.setADI(pos - 1);
            thirdThumb.setADI(pos);
            fourthThumb.setADI(pos + 1);
            fifthThumb.setADI(pos + 2);
            position = pos;
        }
    }

    BackgroundTask loadTask;

    void loadTrackInfo() {
        // A running task is cancelled before a new one starts, so quick track changes do not leave
        // an older query to fill the texts.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new BackgroundTask() {
            String[] details;

            @Override
            public void Go() {
                // Go does the content-resolver lookup, and than posts the result to the UI thread
                // because it touches views. A null result changes nothing.
                int aid = Ui.activity.player.queue.getAIDfrom(0);
                details = AudioQuery.getAudioTrackDetailById(getContext().getContentResolver(), aid);
            }

            @Override
            public void than() {
                if (details != null) {
                    Ui.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            titleText.label.setText(details[0], true);
                            artistText.label.setText(details[1], true);
                            titleText.invalidate();
                            artistText.invalidate();
                            // Under an hour this shows min:sec, for example 245000 ms gives
                            // "04:05". From an hour up it shows hour:min:sec, for example 3725000
                            // ms gives "01:02:05". Hours wrap at 24.
                            long millis = Long.parseLong(details[2]);
                            long sec = (millis / 1000) % 60;
                            long min = (millis / (60 * 1000)) % 60;
                            long hour = (millis / (60 * 60 * 1000)) % 24;
                            if (hour == 0)
                                details[2] = String.format("%02d:%02d", min, sec);
                            else
                                details[2] = String.format("%02d:%02d:%02d", hour, min, sec);
                            timeText.setText(details[2]);
                            // The box is re-centred because the new duration text can be wider or
                            // narrower than the previous one.
                            timeText.setMargin(true, Ui.screen.getHt(30), Ui.screen.getHt(20));
                            timeText.setSqure(true, Ui.screen.getHt(13));
                            timeText.label.setColor(0x66ffffff);
                            timeText.box.setColor(0x22000000);
                            timeText.InCenter(layoutWidth, textY);
                            timeText.setY(thirdThumb.getY() + thumbHeight + timeText.getY());
                        }
                    });
                }
            }
        };
        loadTask.execute();
        // The thumbs follow the queue's current index at once, without waiting for the task.
        position =Ui.activity.player.queue.current;
        shiftThumbs(0);
    }


    float sliderOffset;

    @Override
    public void onDown(MotionEvent event) {
        // onMove measures its drag distance from this point.
        downX = event.getX();
        downY = event.getY();
        // A new touch stops a settling animation. With animOffset back at 0, onMove drives
        // setSlider directly.
        if(sliderAnimator!=null && sliderAnimator.isRunning()){
            sliderAnimator.cancel();
            animOffset = 0;
        }
        super.onDown(event);
    }

    float pendingOffset;

    float downX = 0;
    float downY = 0;


    @Override
    public void onMove(MotionEvent event) {
        super.onMove(event);
        // Before the track list is loaded there is nothing to drag.
        if (Ui.activity.player.queue.tracks == null)
            return;
        // dx is truncated to whole pixels.
        float dx = (int) (event.getX() - downX);
        moveOffset = 0;
        // Dragging past either end of the list moves the thumbs at 0.2 of the finger and elsewhere
        // at 0.5, so a 200 px drag gives 40 or 100. While animOffset is non-zero, the value is
        // only kept in moveOffset.
        if (animOffset == 0)
            if ((position == Ui.activity.player.queue.tracks.size()-1 && dx < 0) || (position == 0 && dx > 0))
                setSlider(dx * 0.2f);
            else
                setSlider(dx * 0.5f);
        else {
            if ((position == Ui.activity.player.queue.tracks.size()-1 && dx < 0) || (position == 0 && dx > 0))
                moveOffset = (dx * 0.2f);
            else
                moveOffset = (dx * 0.5f);
        }
    }

    /**
     * Extra shift of the whole row, ±pad2 after a track change, so that relabelled thumbs appear
     * where they were. setSlider adds it to every thumb's X.
     */
    float animOffset = 0;
    /**
     * Set when a settle animation is cancelled, so that its end handler does not start playback.
     */
    boolean animCancelled = false;
    float moveOffset = 0;
    AnimatorSet sliderAnimator;

    @Override
    public void onUp(MotionEvent event) {
        int pad2 = layoutWidth / 2;
        sliderAnimator = new AnimatorSet();
        sliderAnimator.setInterpolator(ScreenMetrics.interpolator);
        // Duration shrinks as the drag nears a full slot: with pad2 = 375 the factor 750/pad2 is
        // 2, so an offset of -100 gives 2 * 275 = 550 ms.
        int time = (int) ((750f / pad2) * Math.abs((pad2 - (Math.abs(sliderOffset)))));
        int threshold = Ui.screen.getHt(20);
        // Either way the track changes only past the threshold.
        if (sliderOffset < 0) {
            // A left drag past the threshold advances. After shiftThumbs(1) the old centre image
            // is on the second thumb, one slot left, and animOffset = pad2 puts it back under the
            // finger. Animating x to -pad2 makes x + animOffset 0, so the new centre thumb ends at
            // its base. Otherwise x returns to 0.
            if (position < Ui.activity.player.queue.tracks.size() -1 && Math.abs(sliderOffset) > threshold) {
                shiftThumbs(1);
                animOffset = pad2;
                // The "Slider" property makes ObjectAnimator call setSlider on every frame.
                sliderAnimator.playTogether(ObjectAnimator.ofFloat(
                        thumbSlider.this, "Slider", sliderOffset, -pad2
                ));
            } else {
                sliderAnimator.playTogether(ObjectAnimator.ofFloat(
                        thumbSlider.this, "Slider", sliderOffset, 0
                ));
            }
        } else {
            // Mirror case for a right drag to the previous track, unless the slider is already at
            // index 0.
            if (position > 0 && Math.abs(sliderOffset) > threshold) {
                animOffset = -pad2;
                shiftThumbs(-1);
                sliderAnimator.playTogether(ObjectAnimator.ofFloat(
                        thumbSlider.this, "Slider", sliderOffset, pad2
                ));
            } else {
                sliderAnimator.playTogether(ObjectAnimator.ofFloat(
                        thumbSlider.this, "Slider", sliderOffset, 0
                ));
            }
        }
        pendingOffset = 0;
        sliderAnimator.setDuration(time).start();
        animCancelled = false;
        sliderAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The new position is played only when the animation finishes on its own; a touch
                // that cancelled it starts no playback. The offsets are zeroed either way.
                if (!animCancelled) {
                    Ui.activity.player.queue.playByNumber(position);
                    moveOffset = 0;
                }
                sliderOffset = 0;
                animOffset = 0;
            }
        });
        super.onDown(event);
    }


    /**
     * Applies offset x to all five thumbs and scales each one by how far its centre lies from the
     * view centre.
     */
    public void setSlider(float x) {
        int pad2 = layoutWidth / 2;
        float realThirdPos = Math.abs(thirdBaseX);
        int halfThumb = (thumbWidth / 2);
        // thirdBaseX equals the positive thirdThumbX, so these bounds are -pad2 and pad2, one
        // slot. Beyond them only a fifth of the extra distance counts: with pad2 360, x = -460
        // becomes -380.
        float leftSideMax = -pad2 - (realThirdPos - thirdThumbX);
        float rightSideMax = pad2 - (realThirdPos - thirdThumbX);
        // past one slot the drag is damped
        if (x < 0) {
            if (x <= leftSideMax) {
                x = leftSideMax + (0.2f * (x + pad2));
            }
        } else {
            if (x >= rightSideMax) {
                x = rightSideMax + (0.2f * (x - (pad2)));
            }
        }
        // Stored so that onUp can start the settle animation from the current offset.
        sliderOffset = x;
        float proc = 100 / (float) pad2;
        // Each thumb's centre is x + its start edge + animOffset + half a thumb. Scale is 1 at the
        // view centre (pad2) and drops by 0.3 per slot, because proc * pad2 is 100: one slot away
        // gives 0.7 and two give 0.4.
        float scale0 = 1 - ((proc * Math.abs(pad2 - (x + firstThumbX + animOffset+ halfThumb)))*0.003f);
        float scale1 = 1 - ((proc * Math.abs(pad2 - (x + secondThumbX + animOffset + halfThumb))) * 0.003f);
        float scale2 = 1 - ((proc * Math.abs(pad2 - (x + thirdThumbX + animOffset + halfThumb))) * 0.003f);
        float scale3 = 1 - ((proc * Math.abs(pad2 - (x + fourthThumbX + animOffset + halfThumb))) * 0.003f);
        float scale4 = 1 - ((proc * Math.abs(pad2 - (x + fifthThumbX + animOffset + halfThumb))) * 0.003f);
        firstThumb.setScaleX(scale0);
        firstThumb.setScaleY(scale0);
        firstThumb.setX(firstBaseX + x + animOffset);
        secondThumb.setScaleX(scale1);
        secondThumb.setScaleY(scale1);
        secondThumb.setX(secondBaseX + x + animOffset);
        thirdThumb.setScaleX(scale2);
        thirdThumb.setScaleY(scale2);
        thirdThumb.setX(thirdBaseX + x + animOffset);
        fourthThumb.setScaleX(scale3);
        fourthThumb.setScaleY(scale3);
        fourthThumb.setX(fourthBaseX + x + animOffset);
        fifthThumb.setScaleX(scale4);
        fifthThumb.setScaleY(scale4);
        fifthThumb.setX(fifthBaseX + x + animOffset);

    }
}
