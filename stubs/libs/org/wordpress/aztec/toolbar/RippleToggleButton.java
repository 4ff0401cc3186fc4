/* Stand-in for WordPress Aztec (not served by the registry): only the members this app uses. */
package org.wordpress.aztec.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatToggleButton;

/** A toolbar toggle button. */
public class RippleToggleButton extends AppCompatToggleButton {
    public RippleToggleButton(Context context) {
        super(context);
    }

    public RippleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
