/*
 * Holds the single HaftButton of the retry screen, passed in as tryAgainBtn and exposed as the
 * final field tryAgainButton.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class TryAgainBinding extends ViewDataBinding {
  public final HaftButton tryAgainButton;

  protected TryAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HaftButton tryAgainBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tryAgainButton = tryAgainBtn;
  }
}
