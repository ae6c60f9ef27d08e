package ir.bridatix.moduleui.component.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button with a loading state: while loading it shows an ellipsis in place of its text and takes
 * no clicks.
 */
public class HaftButton extends Button {

    private CharSequence idleText;

    public HaftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        // The text is saved only when not already loading. A second startLoading then keeps the
        // real text and not the ellipsis.
        if (isEnabled()) {
            idleText = getText();
        }
        setEnabled(false);
        setText("…");
    }

    public void stopLoading() {
        // The text is restored only while disabled, so stopLoading without a prior startLoading
        // leaves the text alone.
        if (!isEnabled()) {
            setText(idleText);
        }
        setEnabled(true);
    }
}
