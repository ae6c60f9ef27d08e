/*
 * Binds the login layout by mapping its views into a 6-slot array and handing them to the base
 * class. Slot 0 is the root RelativeLayout, slot 1 the included toolbar_close binding, and slots 2
 * to 5 come from the id table. Construction ends with invalidateAll, which sets a nonzero dirty
 * flag, invalidates the toolbar and requests a rebind. executeBindings then clears the flag and
 * binds only the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.moduleui.component.button.HaftButton;

public class LoginBindingImpl extends LoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"toolbar_close"}, new int[] {1}, new int[] {R.layout.toolbar_close});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleOneTv, 2);
    sViewsWithIds.put(R.id.mobileEdt, 3);
    sViewsWithIds.put(R.id.loginBtn, 4);
    sViewsWithIds.put(R.id.titleTwoTv, 5);
  }

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Base parameters run button, edit text, first title, second title, toolbar, so the slots
    // passed are 4, 3, 2, 5 and 1.
    super(bindingComponent, root, 1
        , (HaftButton) bindings[4]
        , (EditText) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (CloseBindingBase) bindings[1]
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
