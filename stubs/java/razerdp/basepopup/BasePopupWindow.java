// Stand-in for BasePopup (razerdp), a PopupWindow base class; only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/** The content view is made on first show, so subclasses may set their fields after super(context). */
public abstract class BasePopupWindow {
    private final Context context;
    private PopupWindow window;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public abstract View onCreateContentView();

    public Context getContext() {
        return context;
    }

    private PopupWindow window() {
        if (window == null) {
            window = new PopupWindow(onCreateContentView(), -1, -2, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return window;
    }

    public void showPopupWindow() {
        window().showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showPopupWindow(View anchor) {
        window().showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
