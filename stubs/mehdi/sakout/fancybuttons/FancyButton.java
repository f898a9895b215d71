// Stands in for mehdi.sakout.fancybuttons.FancyButton (FancyButtons library, not served):
// a plain button view with its text, usable from XML layouts.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {

    /**
     * Library attributes go unread here.
     */
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
