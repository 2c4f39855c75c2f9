package unnamed;

/** The user id that the server gives in the config; requests send it so the server knows the user. */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void saveUid(String uid) {
        SpHelper.INSTANCE.putString("KEY_USER_UID", uid);
    }

    public String getUserId() {
        return SpHelper.INSTANCE.getString("KEY_USER_UID", "");
    }
}
