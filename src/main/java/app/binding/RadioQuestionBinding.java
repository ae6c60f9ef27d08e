/*
 * Holds typed references for a sixteen-choice question screen. These are the root RelativeLayout,
 * a next HaftButton, number and question TextViews, sixteen RadioButtons, a RadioGroup and the
 * included back toolbar binding. Every field is final and assigned exactly once in the protected
 * constructor, so a subclass must supply all views at construction.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class RadioQuestionBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final HaftButton nextButton;

  public final TextView numberText;

  public final TextView questionText;

  public final RadioButton radioButton1;

  public final RadioButton radioButton10;

  public final RadioButton radioButton11;

  public final RadioButton radioButton12;

  public final RadioButton radioButton13;

  public final RadioButton radioButton14;

  public final RadioButton radioButton15;

  public final RadioButton radioButton16;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioButton radioButton6;

  public final RadioButton radioButton7;

  public final RadioButton radioButton8;

  public final RadioButton radioButton9;

  public final RadioGroup radioGroup;

  public final ToolbarBackBindingBase toolbar;

  /**
   * The radio parameters follow the string order of their names, not numeric order: radio1,
   * radio10 to radio16, then radio2 to radio9. A caller passing them numerically would put the
   * view for radio2 into radioButton10, for example.
   */
  protected RadioQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, HaftButton nextBtn, TextView numberTv, TextView questionTv,
      RadioButton radio1, RadioButton radio10, RadioButton radio11, RadioButton radio12,
      RadioButton radio13, RadioButton radio14, RadioButton radio15, RadioButton radio16,
      RadioButton radio2, RadioButton radio3, RadioButton radio4, RadioButton radio5,
      RadioButton radio6, RadioButton radio7, RadioButton radio8, RadioButton radio9,
      RadioGroup radioQuestion, ToolbarBackBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nextButton = nextBtn;
    this.numberText = numberTv;
    this.questionText = questionTv;
    this.radioButton1 = radio1;
    this.radioButton10 = radio10;
    this.radioButton11 = radio11;
    this.radioButton12 = radio12;
    this.radioButton13 = radio13;
    this.radioButton14 = radio14;
    this.radioButton15 = radio15;
    this.radioButton16 = radio16;
    this.radioButton2 = radio2;
    this.radioButton3 = radio3;
    this.radioButton4 = radio4;
    this.radioButton5 = radio5;
    this.radioButton6 = radio6;
    this.radioButton7 = radio7;
    this.radioButton8 = radio8;
    this.radioButton9 = radio9;
    // The group argument is stored under the name radioGroup.
    this.radioGroup = radioQuestion;
    this.toolbar = toolbar;
  }
}
