/*
 * Holds the back image and title text of the toolbar_back layout, assigned once by the constructor
 * after ViewDataBinding registers the root; parents reach them through their toolbarBack or
 * toolbar field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBackBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    protected ToolbarBackBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backImage
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
    }
}
