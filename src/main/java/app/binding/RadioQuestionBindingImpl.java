/*
 * Binds the sixteen-choice radio question layout. mapBindings fills a 22-slot array: slot 0 the
 * root and slot 1 the toolbar_back include. Slots 2 to 4 hold the number text, radio group and
 * question text, slots 5 to 20 hold radio1 to radio16 in numeric order, and slot 21 holds the next
 * button. The private constructor reorders those slots into the base constructor's parameters. It
 * then follows the same dirty-flag lifecycle as the other toolbar bindings.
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

public class RadioQuestionBindingImpl extends RadioQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // 22 covers the root, the include, and the twenty ids in slots 2 to 21.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, new String[] {"toolbar_back"}, new int[] {1}, new int[] {R.layout.toolbar_back});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.numberTv, 2);
    sViewsWithIds.put(R.id.radioQuestion, 3);
    sViewsWithIds.put(R.id.questionTv, 4);
    sViewsWithIds.put(R.id.radio1, 5);
    sViewsWithIds.put(R.id.radio2, 6);
    sViewsWithIds.put(R.id.radio3, 7);
    sViewsWithIds.put(R.id.radio4, 8);
    sViewsWithIds.put(R.id.radio5, 9);
    sViewsWithIds.put(R.id.radio6, 10);
    sViewsWithIds.put(R.id.radio7, 11);
    sViewsWithIds.put(R.id.radio8, 12);
    sViewsWithIds.put(R.id.radio9, 13);
    sViewsWithIds.put(R.id.radio10, 14);
    sViewsWithIds.put(R.id.radio11, 15);
    sViewsWithIds.put(R.id.radio12, 16);
    sViewsWithIds.put(R.id.radio13, 17);
    sViewsWithIds.put(R.id.radio14, 18);
    sViewsWithIds.put(R.id.radio15, 19);
    sViewsWithIds.put(R.id.radio16, 20);
    sViewsWithIds.put(R.id.nextBtn, 21);
  }

  public RadioQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private RadioQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base expects radio1, radio10 to radio16, then radio2 to radio9, so the slots passed run
    // 5, 14 to 20, then 6 to 13. For example, radio10 sits in slot 14 (5 + 9) and comes second.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (HaftButton) bindings[21]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[14]
        , (RadioButton) bindings[15]
        , (RadioButton) bindings[16]
        , (RadioButton) bindings[17]
        , (RadioButton) bindings[18]
        , (RadioButton) bindings[19]
        , (RadioButton) bindings[20]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[10]
        , (RadioButton) bindings[11]
        , (RadioButton) bindings[12]
        , (RadioButton) bindings[13]
        , (RadioGroup) bindings[3]
        , (ToolbarBackBindingBase) bindings[1]
        );
    // Clears the mapping tag on the root, reached through the base rootLayout field.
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
      // Any nonzero value marks the binding dirty; executeBindings never inspects which bit is
      // set.
      mDirtyFlags = 2;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Returns false for every field id, so no observed field change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
