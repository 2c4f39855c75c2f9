package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garrilix.server.ServerRule;
import com.zzxy.httplibrary.AdPositionConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigLoaderTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private String status;
    private Integer loadedCode;

    private final AgreementCallback listener = new AgreementCallback() {
        @Override
        public void onConfigFailed(String s) {
            status = s;
        }

        @Override
        public void onConfigLoaded(int code, String message) {
            loadedCode = code;
        }
    };

    private void load() throws InterruptedException {
        new AppConfigLoader(listener).requestConfig();
        ServerRule.await(() -> status != null || loadedCode != null);
    }

    @Test
    public void toolSwitchPicksTheFlow() throws Exception {
        rule.server.config().addProperty("toolSwitch", 0);
        load();
        assertEquals(Integer.valueOf(200), loadedCode);
        assertEquals(0, SpHelper.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 1));
        // the encrypted ad ids of the config arrive decrypted
        assertEquals("887000001", AdPositionConfig.getInstance().getConfig("2")[3]);

        loadedCode = null;
        rule.server.config().addProperty("toolSwitch", 1);
        load();
        assertEquals(1, SpHelper.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 0));
        // the user the server made on the first call is the one it knows on the second
        assertEquals(AppConfigLoader.config.getUserData().getUid(), UserInfoManager.getInstance().getUserId());
    }

    @Test
    public void deregisteredAccountExits() throws Exception {
        UserInfoManager.getInstance().saveUid("gone_user");
        load();
        assertEquals("exit", status);
        assertNull(loadedCode);
    }
}
