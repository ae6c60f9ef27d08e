/*
 * Binds a download row layout: a root RelativeLayout with the views hintImgBtn, downloadTime and
 * subImgBtn, which are passed to DownloadItemBindingBase as the download time text and two images.
 * mapBindings collects four slots with the root at 0, and the private constructor casts them.
 * Because the layout has no variables, the rebind cycle only sets and clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;

public class DownloadItemBinding extends DownloadItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.hintImgBtn, 1);
        viewsWithIds.put(R.id.downloadTime, 2);
        // The constructor reorders these slots for the base class: slot 2 goes first as the
        // TextView, then slot 1 as hintImage and slot 3 as subImage.
        viewsWithIds.put(R.id.subImgBtn, 3);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public DownloadItemBinding(@NonNull androidx.databinding.DataBindingComponent DataBindingComponent, @NonNull View root) {
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private DownloadItemBinding(androidx.databinding.DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        super(DataBindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the view tag that mapBindings used to locate the root, once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
