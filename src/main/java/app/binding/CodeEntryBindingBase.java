/*
 * Holds public references to the code-entry views that CodeEntryBinding maps, each set once in the
 * constructor after ViewDataBinding has registered the root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ir.bridatix.moduleui.component.button.HaftButton;

public abstract class CodeEntryBindingBase extends ViewDataBinding {

    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final HaftButton confirmButton;
    @NonNull
    public final TextView titleOneText;
    /**
     * Nested binding of the included toolbar_back layout; CodeEntryBinding adds it as a contained
     * binding and forwards invalidation and execution to it, and callers reach its backImage and
     * titleText through this field.
     */
    @NonNull
    public final ToolbarBackBindingBase toolbarBack;
    protected CodeEntryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView backText
            , EditText codeEdit
            , HaftButton confirmButton
            , TextView titleOneText
            , ToolbarBackBindingBase toolbarBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEdit = codeEdit;
        this.confirmButton = confirmButton;
        this.titleOneText = titleOneText;
        this.toolbarBack = toolbarBack;
    }
}
