package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView layout params that name the holder of their view. */
public class ItemLayoutParams extends RecyclerView.LayoutParams {
    public RecyclerView.ViewHolder viewHolder;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
