package unnamed;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** A popup callback that does nothing unless overridden (the app's name for XPopup's SimpleCallback). */
public class SimplePopupListener extends SimpleCallback {
}
