/* Stand-in for WordPress Aztec (not served by the registry): only the members this app uses. */
package org.wordpress.aztec;

import android.graphics.drawable.Drawable;

public class Html {
    /** Loads the images that HTML text refers to, reporting back through the callbacks. */
    public interface ImageGetter {
        void loadImage(String source, Callbacks callbacks, int maxWidth);

        void loadImage(String source, Callbacks callbacks, int maxWidth, int minWidth);

        interface Callbacks {
            void onImageFailed();

            void onImageLoaded(Drawable drawable);

            void onImageLoading(Drawable drawable);
        }
    }
}
