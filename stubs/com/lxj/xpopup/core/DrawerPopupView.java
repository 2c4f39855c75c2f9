// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

/** A panel at the left edge, or at the right when the Builder's popupPosition is Right. */
public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        boolean right = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
        return (right ? Gravity.END : Gravity.START) | Gravity.FILL_VERTICAL;
    }
}
