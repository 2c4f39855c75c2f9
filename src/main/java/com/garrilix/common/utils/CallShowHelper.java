package com.garrilix.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.garrilix.common.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallManager;
import com.garrilix.show.video.widget.CallingView;

import unnamed.SpHelper;

/**
 * Shows the call-show screen (CallingView with the saved video and the caller) for an incoming
 * call, and answers or hangs up through PhoneCallManager.
 */
public class CallShowHelper {

    public static final CallShowHelper instance = new CallShowHelper();

    private CallingView callingView;
    private PhoneCallManager callManager;

    /** True while the phone listener that shows the call-show has not been started. */
    public boolean needsCoreInit(Context context) {
        return !PhoneListenerService.isRunning();
    }

    /** True when every capability the call-show needs is granted. */
    public boolean isPermitted(Context context) {
        return PermissionUtils.getInstance().getUnopenedCount(context) == 0;
    }

    /**
     * Shows the call screen for [number]. As the in-call service ([inCall]) the app owns the call
     * screen and shows it always (the video only when IS_DISPLAY_TO_SHOW is on); as a listener over
     * the system's screen it shows only when IS_DISPLAY_TO_SHOW is on.
     */
    public void show(Context context, String number, boolean inCall) {
        if (!inCall && !SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true)) return;
        dismiss();
        callManager = new PhoneCallManager(context);
        callingView = new CallingView(context);
        callingView.setContactInfo(contactName(context, number), number);
        // Slide to answer; the call button hangs up.
        callingView.setListener(this::answer);
        callingView.setOnHangUpListener(v -> hangUp());
        callingView.showVideo();
    }

    public CallingView getCallingView() {
        return callingView;
    }

    public void answer() {
        if (callManager != null) callManager.answer();
    }

    public void hangUp() {
        if (callManager != null) callManager.disconnect();
        dismiss();
    }

    public void dismiss() {
        if (callingView != null) callingView.dismiss();
        callingView = null;
    }

    /** The contact's name of [number], or null without the contacts permission or a match. */
    private String contactName(Context context, String number) {
        if (number == null || number.isEmpty()) return null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
