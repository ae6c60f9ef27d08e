/*
 * Binds the toolbar_back layout, a root RelativeLayout holding backImgBtn and titleTv, into
 * ToolbarBackBindingBase. CodeEntryBinding and ToolbarResultBinding include this layout as a
 * ToolbarBackBindingBase and reach it through their own invalidateAll, hasPendingBindings and
 * executeBindings. The layout has no variables, so its rebind only clears the dirty flag that
 * invalidateAll sets.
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

public class ToolbarBackBinding extends ToolbarBackBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.backImgBtn, 1);
        // Slot 1 is cast to the ImageView backImage and slot 2 to the TextView titleText;
        // mapBindings is sized 3 to fit them after the root at slot 0.
        viewsWithIds.put(R.id.titleTv, 2);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ToolbarBackBinding(@NonNull androidx.databinding.DataBindingComponent DataBindingComponent, @NonNull View root) {
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ToolbarBackBinding(androidx.databinding.DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        super(DataBindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind; when this binding sits inside a parent, the
        // parent's invalidateAll also calls this method.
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
