/*
 * Holds typed view references for the login screen: a HaftButton, an EditText, two title TextViews
 * and the included close toolbar binding. Each constructor argument with a Btn, Edt or Tv suffix
 * is stored under a longer field name; for example, loginBtn goes into loginButton.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class LoginBinding extends ViewDataBinding {
  public final HaftButton loginButton;

  public final EditText mobileEdit;

  public final TextView titleOne;

  public final TextView titleTwo;

  public final CloseBindingBase toolbar;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HaftButton loginBtn, EditText mobileEdt, TextView titleOneTv, TextView titleTwoTv,
      CloseBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginBtn;
    this.mobileEdit = mobileEdt;
    this.titleOne = titleOneTv;
    this.titleTwo = titleTwoTv;
    this.toolbar = toolbar;
  }
}
