/*
 * Holds one pending scroll request. apply either jumps to targetPosition or runs a smooth scroll
 * by dx and dy with the given interpolator and duration, then clears the pending flag. updateCount
 * counts consecutive smooth scrolls and resets when apply finds nothing pending.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/** Pending smooth-scroll request that is applied to a RecyclerView. */
public final class SmoothScrollAction {
    public BaseInterpolator interpolator;
    public int duration;
    public int dx;
    public int dy;
    public boolean pendingSmoothScroll;
    public int targetPosition;
    public int updateCount;

    public final void apply(RecyclerView recyclerView) {
        // A jump wins over a smooth scroll. targetPosition is reset to -1 and any pending smooth
        // scroll is dropped.
        if (targetPosition >= 0) {
            int position = targetPosition;
            targetPosition = -1;
            recyclerView.scrollToPosition(position);
            pendingSmoothScroll = false;
            return;
        }
        if (!pendingSmoothScroll) {
            updateCount = 0;
            return;
        }
        if (interpolator != null) {
            // The interpolator case only changes the message, since the general duration check
            // below applies anyway.
            if (duration < 1) {
                Preconditions.checkState("If you provide an interpolator, you must set a positive duration");
                return;
            }
        }
        if (duration < 1) {
            Preconditions.checkState("Scroll duration must be a positive number");
            // These early returns leave pendingSmoothScroll true, so the same request is retried
            // on the next apply.
            return;
        }
        recyclerView.smoothScrollBy(dx, dy, interpolator, duration);
        updateCount++;
        // For example, the 11th consecutive smooth scroll (updateCount 11) logs an error, and
        // every later one logs again until a call with nothing pending resets the count.
        if (updateCount > 10) {
            String str = "RecyclerView";
            Log.e(str, "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
        }
        pendingSmoothScroll = false;
    }
}
