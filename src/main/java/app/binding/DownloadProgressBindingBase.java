/*
 * Holds public references to the download progress views that DownloadProgressBinding maps, each
 * assigned once in the constructor after ViewDataBinding registers the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadProgressBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton cancelButton;
    /**
     * Filled from the view with id buttonOne, slot 4 in the subclass mapping.
     */
    @NonNull
    public final ImageButton oneButton;
    /**
     * Filled from the view with id openFile, slot 5 in the subclass mapping.
     */
    @NonNull
    public final ImageButton openFileButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Filled from textViewProgressOne at slot 6; titleText below comes from the view with id title
     * at slot 7.
     */
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView titleText;
    protected DownloadProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton cancelButton
            , ImageButton oneButton
            , ImageButton openFileButton
            , ProgressBar progressBar
            , TextView progressText
            , TextView titleText
            , LinearLayout topLinearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.oneButton = oneButton;
        this.openFileButton = openFileButton;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.titleText = titleText;
    }
}
