/*
 * A RecyclerView adapter that renders notification responses from its items list and sends card
 * and action clicks to the callback through click listeners. Each row gets a day group (today,
 * yesterday or earlier). A header is shown only where the group differs from the previous row's,
 * so an unsorted list can repeat a header. Time text is relative for today and absolute otherwise.
 * Read state drives background, alpha, dot and tint, and the notification type picks the icon.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.NotificationResponse;

public final class NotificationAdapter extends RecyclerAdapter {

    /**
     * The backing list read by getItemCount and onBindViewHolder. Positions index straight into
     * it.
     */
    public final ArrayList<NotificationResponse> items = new ArrayList<>();
    public final NotificationClickCallback callback;
    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Formats older notifications as day plus abbreviated month in Russian, for example "5 мар".
     */
    public static final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("d MMM", new Locale("ru"));

    public NotificationAdapter(NotificationClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(NotificationViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    /** 0 for today, 1 for yesterday, 2 for anything older. */
    public static int dayGroupOf(NotificationResponse n) {
        // Both this date and LocalDate.now use the system default zone, so the day boundaries fall
        // at local midnight.
        LocalDate date = Instant.ofEpochMilli(n.createdAt()).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate today = LocalDate.now();
        if (date.equals(today)) return 0;
        if (date.equals(today.minusDays(1))) return 1;
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationResponse n = items.get(position);
        Context context = holder.itemView.getContext();
        NotificationViewHolderBinding holderBinding = holder.binding;
        TextView dayHeader = (TextView) holderBinding.dayHeader;
        MaterialButton actionButton = (MaterialButton) holderBinding.actionButton;
        FrameLayout card = (FrameLayout) holderBinding.card;
        ImageView icon = (ImageView) holderBinding.icon;
        int group = dayGroupOf(n);
        // Group 0 is today, 1 is yesterday and 2 is older. Position 0 always gets a header. Other
        // rows compare their group with the previous item's, so that item's day group is computed
        // again on every bind.
        boolean showHeader = position == 0 || dayGroupOf(items.get(position - 1)) != group;
        dayHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        dayHeader.setText(group == 0 ? R.string.notif_group_today : group == 1 ? R.string.notif_group_yesterday : R.string.notif_group_earlier);
        ((TextView) holderBinding.title).setText(n.title());
        ((TextView) holderBinding.body).setText(n.body());
        String time;
        ZonedDateTime createdAt = Instant.ofEpochMilli(n.createdAt()).atZone(ZoneId.systemDefault());
        if (group == 0) {
            // Clamped to at least 1, so a few seconds old (0 minutes) or a future timestamp shows
            // "1 мин". At 90 minutes the value is 60 or more, so it shows 90/60 = "1 ч".
            long minutes = Math.max(1, Duration.between(createdAt, ZonedDateTime.now()).toMinutes());
            time = minutes < 60 ? minutes + " мин" : (minutes / 60) + " ч";
        } else {
            // Dots in the abbreviated month are removed from the day format. Yesterday uses only
            // the HH:mm time.
            time = group == 1 ? createdAt.format(timeFormatter) : createdAt.format(dayFormatter).replace(".", "");
        }
        ((TextView) holderBinding.time).setText(time);
        boolean unread = !n.read();
        // Unread cards get the glass background at full opacity. Read ones get the plain
        // background at 0.72 alpha.
        card.setBackgroundResource(unread ? R.drawable.bg_glass : R.drawable.bg_card_plain);
        card.setAlpha(unread ? 1f : 0.72f);
        ((View) holderBinding.unreadDot).setVisibility(unread ? View.VISIBLE : View.GONE);
        // String switch: a null type throws NullPointerException, and any unlisted type falls back
        // to the bell icon.
        int iconRes = switch (n.type()) {
            case "ROSTER_MAIN" -> R.drawable.ic_n_up;
            case "ROSTER_RESERVE" -> R.drawable.ic_n_down;
            case "REMOVED_FROM_EVENT", "EVENT_CANCELLED" -> R.drawable.ic_n_cross;
            case "EVENT_CHANGED" -> R.drawable.ic_n_time;
            case "ORGANIZER_ASSIGNED" -> R.drawable.ic_n_flag;
            case "LEVEL_SET", "STATUS_CHANGED" -> R.drawable.ic_n_badge;
            case "UNKNOWN_HALL" -> R.drawable.ic_n_pin;
            default -> R.drawable.ic_n_bell;
        };
        icon.setImageResource(iconRes);
        icon.setBackgroundTintList(ColorStateList.valueOf(context.getColor(unread ? R.color.accent_tint : R.color.avatar_bg)));
        icon.setImageTintList(ColorStateList.valueOf(context.getColor(unread ? R.color.accent_yellow : R.color.text_muted)));
        // The action button appears only for unread UNKNOWN_HALL notifications that carry an
        // eventId.
        boolean showAction = unread && "UNKNOWN_HALL".equals(n.type()) && n.eventId() != null;
        actionButton.setVisibility(showAction ? View.VISIBLE : View.GONE);
        // Both listeners receive the same notification and differ only in the byte tag: 0 on the
        // card, 1 on the action button.
        card.setOnClickListener(new NotificationClickListener(this, n, (byte) 0));
        actionButton.setOnClickListener(new NotificationClickListener(this, n, (byte) 1));
    }
}
