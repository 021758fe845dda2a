package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** A status's box in the assign picker. */
public final class AssignCheckBox extends AppCompatCheckBox {
    public AssignCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
