/*
 * Adapter for the rows of an admin list screen. submit swaps in a new list and rebinds every row.
 * Each bind sets or hides the subtitle, icon, avatar, badge and count from one ListItem. A tap
 * reports the row's current position to the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.pritetec.aceminsk.R;

/** The rows of an admin list; a tap goes to the screen's onItemClick with the row's position. */
public final class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.Holder> {
    public final BaseListActivity activity;
    /**
     * Starts empty so the list shows no rows before the first submit.
     */
    public List<ListItem> items = Collections.emptyList();

    public ListItemAdapter(BaseListActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is replaced as a whole and every row rebinds; there is no item-level diff.
     */
    public void submit(List<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ListItem item = items.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // A null or empty subtitle hides the line.
        holder.subtitle.setVisibility(item.subtitle == null || item.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        // Icon and avatar each follow their own condition, so a row can show both or neither.
        holder.icon.setVisibility(item.iconRes != 0 ? View.VISIBLE : View.GONE);
        if (item.iconRes != 0) holder.icon.setImageResource(item.iconRes);
        holder.avatar.setVisibility(item.initials != null ? View.VISIBLE : View.GONE);
        if (item.initials != null) {
            AvatarUtils.bind(holder.avatar, item.initials, item.userId, item.avatarVersion);
        }
        holder.badge.setVisibility(item.badge != null ? View.VISIBLE : View.GONE);
        if (item.badge != null) {
            holder.badge.setText(item.badge);
            // A null colour falls back to accent_yellow.
            UiUtils.tintPill(holder.badge, activity.getColor(item.badgeColorRes != null ? item.badgeColorRes : R.color.accent_yellow));
        }
        holder.count.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the count is hidden, so a recycled view never keeps an old
        // number.
        holder.count.setText(String.valueOf(item.count));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time because rows can move after binding. NO_POSITION
            // means the holder is no longer bound, and that tap is dropped.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) activity.onItemClick(at);
        });
    }

    /**
     * Looks up the six row views once for each inflated row.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView avatar;
        public final TextView title;
        public final TextView subtitle;
        public final TextView badge;
        public final TextView count;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            avatar = view.findViewById(R.id.tvAvatar);
            title = view.findViewById(R.id.tvTitle);
            subtitle = view.findViewById(R.id.tvSubtitle);
            badge = view.findViewById(R.id.tvBadge);
            count = view.findViewById(R.id.tvCount);
        }
    }
}
