package unnamed;

/**
 * 1: decode the picked image for the crop screen; 9: delete a hall; 13: end the list card's
 * re-enter animation; 16: delete a status.
 */
public final class DeleteListener implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DeleteListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // AVATAR-ISSUE-7
                break;
            case 9:
                // ADMIN-ISSUE-11: hall
                break;
            case 13:
                // MAIN-ISSUE-6
                break;
            default:
                // ADMIN-ISSUE-11: kind 16, status
                break;
        }
    }
}
