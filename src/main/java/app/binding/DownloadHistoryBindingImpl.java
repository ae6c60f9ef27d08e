/*
 * Binds the download history layout by locating its views once and exposing them through the base
 * class fields. The static tables tell mapBindings where each view goes in a 16-slot array. Slot 0
 * is the root RelativeLayout, slot 1 the included toolbar_back binding, and slots 2 to 15 the
 * views with ids. The private constructor casts those slots into the base constructor and then
 * marks everything dirty. executeBindings clears the flag and runs the toolbar's bindings, and no
 * layout variables are accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.bridatix.ezdevaj.R;

public class DownloadHistoryBindingImpl extends DownloadHistoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] {"toolbar_back"}, new int[] {1}, new int[] {R.layout.toolbar_back});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.allView, 2);
    sViewsWithIds.put(R.id.relativeLayout, 3);
    sViewsWithIds.put(R.id.downloding, 4);
    sViewsWithIds.put(R.id.top_linearlayout, 5);
    sViewsWithIds.put(R.id.progressBarOne, 6);
    sViewsWithIds.put(R.id.buttonCancelOne, 7);
    sViewsWithIds.put(R.id.buttonOne, 8);
    sViewsWithIds.put(R.id.openFile, 9);
    sViewsWithIds.put(R.id.textViewProgressOne, 10);
    sViewsWithIds.put(R.id.title, 11);
    sViewsWithIds.put(R.id.bottomRelativeLayout, 12);
    sViewsWithIds.put(R.id.linearlayout, 13);
    sViewsWithIds.put(R.id.downloadHistory, 14);
    sViewsWithIds.put(R.id.emptyList, 15);
  }

  public DownloadHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DownloadHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order. For example,
    // buttonCancel takes slot 7 (buttonCancelOne), progressBar slot 6 (progressBarOne) and
    // progressText slot 10 (textViewProgressOne).
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[12]
        , (ImageButton) bindings[7]
        , (ImageButton) bindings[8]
        , (RecyclerView) bindings[14]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[15]
        , (LinearLayout) bindings[13]
        , (ImageButton) bindings[9]
        , (ProgressBar) bindings[6]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ToolbarBackBindingBase) bindings[1]
        , (LinearLayout) bindings[5]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings used to find the root view.
    this.mboundView0.setTag(null);
    setContainedBinding(toolbar);
    setRootTag(root);
    // Must run after super has assigned toolbar, because invalidateAll calls
    // toolbar.invalidateAll().
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; this binding evaluates nothing of its own, so all binding work
      // goes to the toolbar.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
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
