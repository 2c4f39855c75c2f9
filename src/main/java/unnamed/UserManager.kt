package unnamed

/** The signed-in user as the screens name it: the id the server gave (UserInfoManager). */
object UserManager {
    @JvmStatic
    fun getInstance() = this

    val userId: String get() = UserInfoManager.getInstance().userId

    /** Users have no nickname of their own: the guest's name is the id. */
    val user: User get() = User(userId)

    class User(val nickName: String)
}
