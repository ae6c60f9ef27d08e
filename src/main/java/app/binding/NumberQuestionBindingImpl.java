/*
 * Binds the number question layout into a 5-slot array. Slot 0 is the root and slot 1 the
 * toolbar_back include; slots 2 to 4 hold the number text, question text and next button. The root
 * goes straight into the base rootLayout field instead of a private field. invalidateAll sets a
 * dirty flag, and executeBindings clears it and runs only the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.moduleui.component.button.HaftButton;

public class NumberQuestionBindingImpl extends NumberQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"toolbar_back"}, new int[] {1}, new int[] {R.layout.toolbar_back});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.numberTv, 2);
    sViewsWithIds.put(R.id.questionTv, 3);
    sViewsWithIds.put(R.id.nextBtn, 4);
  }

  public NumberQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NumberQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (HaftButton) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ToolbarBackBindingBase) bindings[1]
        );
    // rootLayout is already assigned by super, so its mapping tag is cleared through the base
    // field.
    this.rootLayout.setTag(null);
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
    // Schedules executeBindings through the framework; until it runs, hasPendingBindings stays
    // true.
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
