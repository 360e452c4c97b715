/*
 * A popup window whose content is the report_popup_view layout, inflated without a parent using
 * the context given at construction.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.content.Context;
import android.view.View;

import com.talvonex.hry.R;

import razerdp.basepopup.BasePopupWindow;

public class ReportPopup extends BasePopupWindow {

    Context mContext;

    public ReportPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateContentView() {
        return View.inflate(mContext, R.layout.report_popup_view, null);
    }
}
