/*
 * Binds the code-entry layout: a root RelativeLayout with a title text, a code EditText, a
 * HaftButton, a back text and an included toolbar_back layout. mapBindings fills six slots, with
 * the include at slot 1 as a nested ToolbarBackBindingBase, and the private constructor casts them
 * into CodeEntryBindingBase. invalidateAll, hasPendingBindings and executeBindings each also reach
 * the nested toolbar binding, so the two stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.moduleui.component.button.HaftButton;

public class CodeEntryBinding extends CodeEntryBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The include inside the view at slot 0, tagged toolbar_back, is bound into slot 1 from
        // the toolbar_back layout, so bindings[1] arrives as a binding object rather than a plain
        // view.
        includedLayouts.setIncludes(0, new String[]{"toolbar_back"}, new int[]{1}, new int[]{R.layout.toolbar_back});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleOneTv, 2);
        viewsWithIds.put(R.id.codeEdt, 3);
        viewsWithIds.put(R.id.confirmBtn, 4);
        viewsWithIds.put(R.id.backTv, 5);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public CodeEntryBinding(@NonNull androidx.databinding.DataBindingComponent DataBindingComponent, @NonNull View root) {
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private CodeEntryBinding(androidx.databinding.DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        super(DataBindingComponent, root, 1
                , (TextView) bindings[5]
                , (EditText) bindings[3]
                , (HaftButton) bindings[4]
                , (TextView) bindings[2]
                , (ToolbarBackBindingBase) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so that its rebinds run under this binding
        // instead of on their own schedule.
        setContainedBinding(toolbarBack);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this layout's own flags are cleared, since
        // this layout has no expressions of its own.
        ViewDataBinding.executeBindingsOn(toolbarBack);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarBack.invalidateAll();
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
