/* Stand-in for WordPress Aztec (not served by the registry): only the members this app uses. */
package org.wordpress.aztec;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** An editable text view; the image loader keeps its pending loads in the view's tag. */
public class AztecText extends AppCompatEditText {
    public AztecText(Context context) {
        super(context);
    }

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
