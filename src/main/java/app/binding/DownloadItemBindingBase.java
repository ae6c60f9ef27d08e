package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the main screen's toolbar (toolbar_main): the privacy button, the daily
 * download time and the downloads button.
 */
public abstract class DownloadItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView downloadTimeText;
    @NonNull
    public final ImageView hintImage;
    @NonNull
    public final ImageView subImage;
    /**
     * Parameter order must match the casts in the subclass, which do not follow slot order.
     */
    protected DownloadItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView downloadTimeText
            , ImageView hintImage
            , ImageView subImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadTimeText = downloadTimeText;
        this.hintImage = hintImage;
        this.subImage = subImage;
    }
}
