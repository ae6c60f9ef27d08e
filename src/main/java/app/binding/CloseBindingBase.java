/*
 * Holds the close-header views that CloseBinding maps; the subclass passes the mapped ImageView
 * and TextView in, and the constructor registers the root with ViewDataBinding and keeps the
 * ImageView as closeImage.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CloseBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;
    protected CloseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeImage
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
    }
}
