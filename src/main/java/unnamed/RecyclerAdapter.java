package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over the project's holders. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
}
