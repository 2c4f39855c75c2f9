package unnamed;

/** The signed-in user's id, kept in the app's store. */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void saveUid(String uid) {
        SpHelper.INSTANCE.putString("KEY_UID", uid);
    }

    public String getUid() {
        return SpHelper.INSTANCE.getString("KEY_UID", "");
    }
}
