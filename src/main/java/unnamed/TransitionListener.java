/*
 * Wraps a Runnable as a listener that runs it once, when a transition ends. Start, cancel, pause
 * and resume do nothing, so a cancelled transition never runs the action.
 */
package unnamed;

import android.transition.Transition;

/** Runs the action once the transition ends. */
public final class TransitionListener implements Transition.TransitionListener {
    public final Runnable action;

    public TransitionListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removed before the action runs, so the same transition played again does not run it a
        // second time.
        transition.removeListener(this);
        action.run();
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
