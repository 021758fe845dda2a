/*
 * A RecyclerView adapter over a mutable list of PlayerItem rows. Callers fill items and set
 * clickListener, and onBindViewHolder copies each item into the views a Holder looked up once. The
 * listener is read at bind time, so changing it affects only rows bound afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pritetec.aceminsk.R;

/** A list of players; with a click listener each row opens that player's actions. */
public final class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.Holder> {
    public final ArrayList<PlayerItem> items = new ArrayList<>();
    public PlayerClickListener clickListener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PlayerItem item = items.get(position);
        holder.tvName.setText(item.name);
        // The current user's row is drawn in the accent color, and every other row in white.
        holder.tvName.setTextColor(holder.itemView.getContext().getColor(item.me ? R.color.accent_yellow : R.color.white));
        holder.tvSubtitle.setText(item.subtitle);
        holder.tvLevel.setText(item.level);
        // level must be non-null here; an empty string hides its view.
        holder.tvLevel.setVisibility(item.level.isEmpty() ? View.GONE : View.VISIBLE);
        // A null flag hides the mark, but its color is still set from flagColorRes.
        holder.tvFlag.setVisibility(item.flag == null ? View.GONE : View.VISIBLE);
        holder.tvFlag.setText(item.flag);
        holder.tvFlag.setTextColor(holder.itemView.getContext().getColor(item.flagColorRes));
        AvatarUtils.bind(holder.tvAvatar, UiUtils.initials(item.name), item.userId, item.avatarVersion);
        PlayerClickListener listener = clickListener;
        // setOnClickListener(null) alone leaves a recycled row clickable, so clickability is
        // switched off as well.
        if (listener == null) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setOnClickListener(view -> {
                // The position is read at click time because rows can move after binding.
                // NO_POSITION, for a row being removed or not yet laid out, is ignored.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) listener.onClick(at);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView tvAvatar;
        public final TextView tvName;
        public final TextView tvSubtitle;
        public final TextView tvLevel;
        public final TextView tvFlag;

        public Holder(View itemView) {
            super(itemView);
            tvAvatar = itemView.findViewById(R.id.tvAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvLevel = itemView.findViewById(R.id.tvLevel);
            tvFlag = itemView.findViewById(R.id.tvFlag);
        }
    }
}
