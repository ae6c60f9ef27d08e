/*
 * Holds typed references for a simple text screen. The root RelativeLayout is received as
 * mboundView0 and exposed as rootLayout, one TextView is received as textTv, and the included back
 * toolbar binding is also kept.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView textView;

  public final ToolbarBackBindingBase toolbar;

  protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mboundView0, TextView textTv, ToolbarBackBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = mboundView0;
    this.textView = textTv;
    this.toolbar = toolbar;
  }
}
