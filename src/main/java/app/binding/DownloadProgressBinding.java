/*
 * Binds a download progress row: a root LinearLayout containing a top LinearLayout, a ProgressBar,
 * three ImageButtons and two TextViews, found by id through mapBindings into eight slots. The
 * private constructor casts slots 1 to 7 into DownloadProgressBindingBase and keeps the root
 * itself. There are no variables or observed fields, so invalidateAll only sets the dirty flag and
 * schedules a rebind, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;

public class DownloadProgressBinding extends DownloadProgressBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top_linearlayout, 1);
        viewsWithIds.put(R.id.progressBarOne, 2);
        viewsWithIds.put(R.id.buttonCancelOne, 3);
        viewsWithIds.put(R.id.buttonOne, 4);
        viewsWithIds.put(R.id.openFile, 5);
        viewsWithIds.put(R.id.textViewProgressOne, 6);
        // Slot order differs from the constructor argument order: slots 3, 4 and 5
        // (buttonCancelOne, buttonOne, openFile) go first as the three ImageButtons, then slot 2
        // as the ProgressBar, slots 6 and 7 as TextViews and slot 1 as the top layout.
        viewsWithIds.put(R.id.title, 7);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public DownloadProgressBinding(@NonNull androidx.databinding.DataBindingComponent DataBindingComponent, @NonNull View root) {
        this(DataBindingComponent, root, ViewDataBinding.mapBindings(DataBindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private DownloadProgressBinding(androidx.databinding.DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        super(DataBindingComponent, root, 0
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[5]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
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
                // True from construction until the first executeBindings, because the
                // constructor's invalidateAll leaves flag 0x1 set.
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
