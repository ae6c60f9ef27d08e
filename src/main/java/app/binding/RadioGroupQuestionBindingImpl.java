/*
 * Binds the four-choice radio question layout. mapBindings fills a 10-slot array: slot 0 is the
 * root and slot 1 the toolbar_back include. Slots 2 to 9 hold the number text, radio group,
 * question text, the four radio buttons and the next button. The constructor casts each slot to
 * its base parameter, links the toolbar, tags the root and invalidates, so the first rebind runs
 * the toolbar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.moduleui.component.button.HaftButton;

public class RadioGroupQuestionBindingImpl extends RadioGroupQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // The size must cover every slot used: ids fill 2 to 9, plus the root and the include, giving
    // 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"toolbar_back"}, new int[] {1}, new int[] {R.layout.toolbar_back});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.numberTv, 2);
    sViewsWithIds.put(R.id.radioQuestion, 3);
    sViewsWithIds.put(R.id.questionTv, 4);
    sViewsWithIds.put(R.id.radio1, 5);
    sViewsWithIds.put(R.id.radio2, 6);
    sViewsWithIds.put(R.id.radio3, 7);
    sViewsWithIds.put(R.id.radio4, 8);
    sViewsWithIds.put(R.id.nextBtn, 9);

  }

  public RadioGroupQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RadioGroupQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The question text sits in slot 4 but the group in slot 3, so questionTv and radioQuestion
    // are passed from 4 and 3, not in slot order.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (HaftButton) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (RadioGroup) bindings[3]
        , (ToolbarBackBindingBase) bindings[1]
        );
    this.rootLayout.setTag(null);
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The same lock guards the flag in hasPendingBindings and invalidateAll, so a change made on
      // one thread is seen by the others.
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
