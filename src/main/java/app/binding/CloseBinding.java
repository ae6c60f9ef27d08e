/*
 * Binds the close-header layout, a root RelativeLayout holding the views with ids closeImgBtn and
 * titleTv, to CloseBindingBase. The public constructor has ViewDataBinding.mapBindings collect
 * three views into an array, with the root at slot 0 and the ids at the slots given in
 * viewsWithIds, and the private constructor casts them into the base class. The layout declares no
 * variables or observable fields, so a rebind only clears the dirty flag.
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

public class CloseBinding extends CloseBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the private constructor: slot 1 is cast to
        // ImageView and slot 2 to TextView, and mapBindings is sized 3 to hold them after the root
        // at slot 0.
        viewsWithIds.put(R.id.closeImgBtn, 1);
        viewsWithIds.put(R.id.titleTv, 2);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public CloseBinding(@NonNull androidx.databinding.DataBindingComponent DataBindingComponent, @NonNull View root) {
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private CloseBinding(androidx.databinding.DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        super(DataBindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
