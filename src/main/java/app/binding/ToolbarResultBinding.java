/*
 * Binds a result layout, a root RelativeLayout with an included toolbar_back and a resultTv
 * TextView, to TextBinding. mapBindings fills three slots, with the include arriving at slot 1 as
 * a nested ToolbarBackBindingBase, and the constructor passes the root, the result text and the
 * toolbar to the parent. As in CodeEntryBinding, invalidateAll, hasPendingBindings and
 * executeBindings each also act on the nested toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;

public class ToolbarResultBinding extends TextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Three slots: the root at 0, the toolbar include at 1 inflated from the toolbar_back
        // layout, and resultTv at 2 from viewsWithIds.
        includedLayouts.setIncludes(0, new String[]{"toolbar_back"}, new int[]{1}, new int[]{R.layout.toolbar_back});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.resultTv, 2);
    }

    private long mDirtyFlags = -1L;

    public ToolbarResultBinding(@NonNull androidx.databinding.DataBindingComponent DataBindingComponent, @NonNull View root) {
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ToolbarResultBinding(androidx.databinding.DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        super(DataBindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (ToolbarBackBindingBase) bindings[1]);
        rootLayout.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar alone is enough to report pending work, even once this
        // binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1; any nonzero value keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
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
