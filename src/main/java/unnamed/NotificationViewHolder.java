package unnamed;

/** One row of the notification list. */
public final class NotificationViewHolder extends RecyclerViewHolder {
    public final NotificationViewHolderBinding binding;

    public NotificationViewHolder(NotificationViewHolderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
