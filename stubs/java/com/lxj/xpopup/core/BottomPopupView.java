// Stand-in for XPopup (custom popups shown in a Dialog); only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
        gravity = Gravity.BOTTOM;
    }
}
