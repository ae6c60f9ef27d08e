/*
 * Binds the main menu layout. mapBindings fills a 5-slot array with the root RelativeLayout in
 * slot 0, the toolbar_main include at slot 1 and the three button ids at slots 2 to 4. The
 * constructor passes these to the base class, links the toolbar and invalidates. The binding has
 * no variables, so its only work is running the toolbar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.moduleui.component.button.HaftButton;

public class MainMenuBindingImpl extends MainMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout mboundView0;

  /**
   * Starts with all bits set, so the binding counts as pending from creation; invalidateAll
   * replaces it with 2 and executeBindings with 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"toolbar_main"}, new int[] {1}, new int[] {R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.marriageTestBtn, 2);
    sViewsWithIds.put(R.id.psychologicalTestBtn, 3);
    sViewsWithIds.put(R.id.intelligenceTestBtn, 4);
  }

  public MainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (intelligenceTestBtn) goes first, then slots 2 and 3, matching the base constructor's
    // intelligence, marriage, psychological order.
    super(bindingComponent, root, 1
        , (HaftButton) bindings[4]
        , (HaftButton) bindings[2]
        , (HaftButton) bindings[3]
        , (DownloadItemBindingBase) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
