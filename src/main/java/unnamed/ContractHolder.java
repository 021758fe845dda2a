/*
 * Builds an activity-result contract from a selector byte: 0 picks an image or video, 2 requests
 * one permission, and any other value starts an activity for its result.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Picks the activity-result contract by selector. */
public final class ContractHolder {
    public final byte kind;

    public ContractHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * Each call makes a new contract instance.
     */
    public ActivityResultContract contract() {
        switch (kind) {
            case 0:
                return new ActivityResultContracts.PickVisualMedia();
            case 2:
                return new ActivityResultContracts.RequestPermission();
            default:
                return new ActivityResultContracts.StartActivityForResult();
        }
    }
}
