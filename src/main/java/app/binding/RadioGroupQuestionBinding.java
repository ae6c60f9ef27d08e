/*
 * Holds typed references for a four-choice question screen. These are the root RelativeLayout, a
 * next HaftButton, number and question TextViews, four RadioButtons, a RadioGroup and the included
 * back toolbar binding. The constructor copies each argument into its final field once. The group
 * arrives as radioQuestion and is stored as radioGroup, while radio1 to radio4 become radioButton1
 * to radioButton4 in the same order.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class RadioGroupQuestionBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final HaftButton nextButton;

  public final TextView numberText;

  public final TextView questionText;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioGroup radioGroup;

  public final ToolbarBackBindingBase toolbar;

  protected RadioGroupQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, HaftButton nextBtn, TextView numberTv, TextView questionTv,
      RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4,
      RadioGroup radioQuestion, ToolbarBackBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nextButton = nextBtn;
    this.numberText = numberTv;
    this.questionText = questionTv;
    this.radioButton1 = radio1;
    this.radioButton2 = radio2;
    this.radioButton3 = radio3;
    this.radioButton4 = radio4;
    this.radioGroup = radioQuestion;
    this.toolbar = toolbar;
  }
}
