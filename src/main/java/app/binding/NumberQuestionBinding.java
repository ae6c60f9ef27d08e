/*
 * Holds typed references for a numbered question screen: the root RelativeLayout, a next
 * HaftButton, two TextViews and the included back toolbar binding. The root layout itself is
 * exposed as rootLayout. The short constructor names nextBtn, numberTv and questionTv map to
 * nextButton, numberText and questionText.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class NumberQuestionBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final HaftButton nextButton;

  public final TextView numberText;

  public final TextView questionText;

  public final ToolbarBackBindingBase toolbar;

  protected NumberQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, HaftButton nextBtn, TextView numberTv, TextView questionTv,
      ToolbarBackBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nextButton = nextBtn;
    this.numberText = numberTv;
    this.questionText = questionTv;
    this.toolbar = toolbar;
  }
}
