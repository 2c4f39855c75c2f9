package com.garrilix.show.feed.ui.webvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.show.feed.ui.webvip.jsinterface.AndroidPayJsInterface;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class VipPayBridgeTest {

    /** The page starts a payment; the bridge answers it through payCallback, and nothing is paid. */
    private H5PayResult pay(int payType) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView webView = new WebView(activity);
        new AndroidPayJsInterface(activity, webView).startPay("30", "1", payType, 0, 1);
        String prefix = "javascript:payCallback('";
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url != null) {
                assertFalse(activity.isFinishing());
                return new Gson().fromJson(url.substring(prefix.length(), url.length() - 2), H5PayResult.class);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the page heard nothing");
    }

    @Test
    public void alipayAnswersUnpaid() throws InterruptedException {
        H5PayResult result = pay(2);
        assertEquals("zfb", result.getType());
        assertEquals(0, result.getState());
        assertFalse(UrlConfig.isVip());
    }

    @Test
    public void wechatAnswersUnpaid() throws InterruptedException {
        H5PayResult result = pay(1);
        assertEquals("wx", result.getType());
        assertEquals(0, result.getState());
        assertFalse(UrlConfig.isVip());
    }
}
