/*
 * Scrolls a target view by animating its scrollX and scrollY through a sequence of straight legs
 * chosen by a mode, at a constant speed in pixels per second. setMotion rebuilds the whole
 * AnimatorSet and records each leg's length in distances. It then reapplies the saved listener,
 * speed, delay, repeat count and interpolator to the new set. Repeats are driven by a listener
 * that restarts the set each time it ends, posting to the target, rather than by the set's own
 * repeat support. Until setMotion or setMode runs, the set has no child animations.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ScrollAnimator {

    /**
     * Mode values 1, 2 and 3 each select a single kind of leg. Mode 0 selects a six-leg tour that
     * combines all three, and any other value builds an empty set.
     */
    static final int HORIZONTAL_ONLY = 1;
    private static final int VERTICAL_ONLY = 2;
    private static final int DIAGONAL_ONLY = 3;
    private AnimatorSet animatorSet;
    private View target;
    private boolean infinite = true;
    /**
     * A negative count means repeat forever; see setRepeatCount.
     */
    private int repeatCount = -1;
    private int speed = 50;
    private float deltaX;
    private float deltaY;
    private int mode;
    private boolean running;
    /**
     * Holds one length per child animator, in the order the children are added to the set, so
     * setSpeed can pair lengths and children by index.
     */
    private ArrayList<Float> distances;
    private Animator.AnimatorListener listener;
    private Interpolator interpolator;
    private long startDelay = 0L;
    /**
     * Counts down the runs left in finite mode. It is reset from repeatCount by setRepeatCount and
     * by start.
     */
    private int remainingRepeats;
    /**
     * Restarts the set each time it ends while running: forever when infinite, and otherwise until
     * remainingRepeats reaches zero. Example: with repeatCount 3 the ends take the count 3→2 and
     * 2→1 and restart each time, and the third end takes it 1→0 and stops, so there are three
     * runs. A repeatCount of 0 gives one run.
     */
    private Animator.AnimatorListener repeatListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {
            // Posting defers the restart until the end callback has returned, instead of starting
            // the set from inside its own end notification.
            ScrollAnimator.this.target.post(new Runnable() {
                @Override
                public void run() {
                    // The running flag is checked inside the posted task, so a stop that happens
                    // between the end and this task still prevents the restart.
                    if (ScrollAnimator.this.running) {
                        if (ScrollAnimator.this.infinite) {
                            ScrollAnimator.this.animatorSet.start();
                            if (ScrollAnimator.this.listener != null) {
                                ScrollAnimator.this.listener.onAnimationRepeat(animation);
                            }
                        } else {
                            remainingRepeats--;
                            if (remainingRepeats > 0) {
                                ScrollAnimator.this.animatorSet.start();
                                if (ScrollAnimator.this.listener != null)
                                    ScrollAnimator.this.listener.onAnimationRepeat(animation);
                            }
                        }
                    }
                }
            });
        }
    };

    public ScrollAnimator(View target) {
        this.target = target;
        this.running = false;
        this.animatorSet = new AnimatorSet();
        this.distances = new ArrayList<Float>();
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * The order matters: the new set must exist before the repeat listener and the settings are
     * attached to it.
     */
    private void rebuild() {
        buildAnimators();
        addRepeatListener();
        applySettings();
    }

    private void buildAnimators() {
        AnimatorSet newSet = new AnimatorSet();
        // Cleared first because each leg helper below appends its length, keeping distances in
        // step with the new set's children.
        this.distances.clear();
        switch (this.mode) {
            case HORIZONTAL_ONLY:
                // Horizontal mode plays one leg from 0 to deltaX with no return leg, so each
                // repeat jumps back to scroll 0 and starts again.
                newSet.playSequentially(horizontalAnimator(0, this.deltaX));
                break;
            case VERTICAL_ONLY:
                // Out and back, from 0 to deltaY and then from deltaY to 0, so distances gets two
                // equal entries.
                newSet.playSequentially(verticalAnimator(0, this.deltaY),
                        verticalAnimator(this.deltaY, 0));
                break;
            case DIAGONAL_ONLY:
                newSet.playSequentially(diagonalAnimator(0, this.deltaX, 0, this.deltaY),
                        diagonalAnimator(this.deltaX, 0, this.deltaY, 0));
                break;
            case 0:
                // Six legs in order: Y out; a diagonal with X out and Y back; X back; a diagonal
                // with both out; X back; Y back. With deltaX 30 and deltaY 40, the recorded
                // distances are 40, 50, 30, 50, 30, 40.
                newSet.playSequentially(
                        verticalAnimator(0, this.deltaY),
                        diagonalAnimator(0, this.deltaX, this.deltaY, 0),
                        horizontalAnimator(this.deltaX, 0),
                        diagonalAnimator(0, this.deltaX, 0, this.deltaY),
                        horizontalAnimator(this.deltaX, 0),
                        verticalAnimator(this.deltaY, 0));
        }
        // The old set is stripped of its listeners and ended so that it cannot fire the repeat or
        // user listener after being replaced. stop also clears running, so start must be called
        // again.
        if (this.animatorSet != null) {
            this.animatorSet.removeAllListeners();
            stop();
        }
        this.animatorSet = newSet;
    }

    /**
     * Reapplies the saved values to the new set. setListener re-adds the user listener because the
     * old set's listeners were removed, and setSpeed recomputes durations from the fresh
     * distances.
     */
    private void applySettings() {
        setListener(this.listener);
        setSpeed(this.speed);
        setStartDelay(this.startDelay);
        setRepeatCount(this.repeatCount);
        setInterpolator(this.interpolator);
    }

    private void addRepeatListener() {
        this.animatorSet.addListener(this.repeatListener);
    }

    public void setMotion(int mode, float deltaX, float deltaY) {
        this.mode = mode;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        rebuild();
    }

    public void setMode(int mode) {
        setMotion(mode, this.deltaX, this.deltaY);
    }

    public void start() {
        // A mode of -1 makes start do nothing.
        if (this.mode != -1) {
            this.running = true;
            // Finite runs restart the countdown from the full repeatCount on every start.
            if (!infinite)
                remainingRepeats = repeatCount;
            // stop() takes the repeat listener off; it is put back once, however often start runs.
            this.animatorSet.removeListener(this.repeatListener);
            addRepeatListener();
            this.animatorSet.start();
        }
    }

    public void stop() {
        this.running = false;
        // Removing the repeat listener before end() keeps that end from scheduling a restart, and
        // running=false also stops any restart that was already posted.
        this.animatorSet.removeListener(this.repeatListener);
        this.animatorSet.end();
        target.clearAnimation();
    }

    public void setRepeatCount(int repeatCount) {
        // A negative count switches to infinite mode but leaves the stored repeatCount and
        // remainingRepeats as they were.
        if (repeatCount < 0)
            this.infinite = true;
        else {
            this.repeatCount = repeatCount;
            this.remainingRepeats = this.repeatCount;
            this.infinite = false;
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        this.animatorSet.setInterpolator(interpolator);
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        this.animatorSet.setStartDelay(startDelay);
    }


    // Speed is in pixels per second; each child's duration follows from its distance.
    public void setSpeed(int speed) {
        this.speed = speed;
        // Relies on the set's children lining up with distances index by index, as buildAnimators
        // adds them. Each diagonal leg is one child, even though it moves both axes.
        List<Animator> aniList = this.animatorSet.getChildAnimations();
        for (int i = 0; i < aniList.size(); i++)
            aniList.get(i).setDuration(toDuration(distances.get(i)));
    }

    public void setListener(Animator.AnimatorListener listener) {
        // The earlier listener is removed first, so repeated calls do not stack listeners; passing
        // null only clears.
        clearListener();
        if (listener != null) {
            this.listener = listener;
            this.animatorSet.addListener(this.listener);
        }
    }

    public void clearListener() {
        if (this.listener != null) {
            this.animatorSet.removeListener(this.listener);
            this.listener = null;
        }
    }

    private long toDuration(float pixels) {
        // Example: 300 pixels at speed 50 gives 300 / 50 × 1000 = 6000 ms. Fractional milliseconds
        // are truncated by the cast.
        return (long) (pixels / this.speed * 1000.0F);
    }

    private ObjectAnimator horizontalAnimator(float begin, float end) {
        this.distances.add(Float.valueOf(Math.abs(begin - end)));
        return createAnimator("scrollX", begin, end);
    }

    private ObjectAnimator verticalAnimator(float begin, float end) {
        this.distances.add(Float.valueOf(Math.abs(begin - end)));
        return createAnimator("scrollY", begin, end);
    }

    private ObjectAnimator diagonalAnimator(float beginX, float endX, float beginY, float endY) {
        // A diagonal's length is its straight-line distance, so it moves at the same pixel speed
        // as the axis-aligned legs; for example, 30 by 40 gives 50.
        float distance = hypot(Math.abs(beginX - endX), Math.abs(beginY - endY));
        this.distances.add(Float.valueOf(distance));

        PropertyValuesHolder pvhX = createHolder("scrollX", beginX, endX);
        PropertyValuesHolder pvhY = createHolder("scrollY", beginY, endY);
        return ObjectAnimator.ofPropertyValuesHolder(this.target, pvhX, pvhY);
    }

    private ObjectAnimator createAnimator(String action, float begin, float end) {
        // The float positions are truncated to int for the int scroll properties, so 12.9 scrolls
        // to 12.
        return ObjectAnimator.ofInt(this.target, action, (int) begin, (int) end);
    }

    private PropertyValuesHolder createHolder(String action, float begin, float end) {
        return PropertyValuesHolder.ofInt(action, (int) begin, (int) end);
    }

    private static float hypot(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }
}
