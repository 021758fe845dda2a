/*
 * Calls isTransitioningToPip on a picture-in-picture UI state without returning its result.
 */
package unnamed;

import android.app.PictureInPictureUiState;

public abstract class PipStateUtil {

    public static void isTransitioning(PictureInPictureUiState pictureInPictureUiState) {
        pictureInPictureUiState.isTransitioningToPip();
    }
}
