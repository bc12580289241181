/*
 * A RelativeLayout subclass whose protected constructor limits creation to subclasses and code in
 * this package; none of its methods keeps any state.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdContainerView extends RelativeLayout {

    @SuppressLint("NewApi")
    public float getOpacity() {
        throw null;
    }

    public void setColor(int c) {
        throw null;
    }
    public ImageView getImageView() {
        return null;
    }

    public void setFreeze(boolean adFreeze) {
    }

    protected AdContainerView() {
        super(null);
    }
}
