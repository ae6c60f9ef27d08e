/*
 * Holds typed references to the main menu's three HaftButton views and the included toolbar
 * binding, typed as DownloadItemBindingBase. The constructor takes the buttons in the order
 * intelligence, marriage, psychological. That differs from the field declaration order, so callers
 * must follow the parameter list.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class MainMenuBinding extends ViewDataBinding {
  public final HaftButton marriageTestButton;

  public final HaftButton  psychologicalTestButton;

  public final HaftButton intelligenceTestButton;

  public final DownloadItemBindingBase toolbar;

  protected MainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HaftButton intelligenceTestBtn, HaftButton marriageTestBtn,
      HaftButton psychologicalTestBtn, DownloadItemBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligenceTestButton =  intelligenceTestBtn;
    this.marriageTestButton =  marriageTestBtn;
    this.psychologicalTestButton =  psychologicalTestBtn;
    this.toolbar = toolbar;
  }
}
