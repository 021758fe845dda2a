package unnamed;

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

/** The list side of the card-to-details container transform. */
public final class ExitElementCallback extends MaterialContainerTransformSharedElementCallback {
}
