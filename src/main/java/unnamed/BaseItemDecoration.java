/*
 * Base item decoration that draws nothing and gives every item zero offsets; subclasses override
 * either method.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView) {
        // Throws ClassCastException if the child's layout params are not ItemLayoutParams.
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // null check on the view's holder
        layoutParams.viewHolder.getClass();
        rect.set(0, 0, 0, 0);
    }
}
