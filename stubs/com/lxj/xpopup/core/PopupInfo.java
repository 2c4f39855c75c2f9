// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members the app calls.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** What a Builder set for a popup. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean hasStatusBarShadow = false;
    public Boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public PopupPosition popupPosition = null;
    public int popupWidth;
    public int popupHeight;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
    public int animationDuration = 200;
}
