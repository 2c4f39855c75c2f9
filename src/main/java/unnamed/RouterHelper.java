package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Builds route requests, as ARouter's postcards, that open through {@link RouteHelper}'s route table. */
public class RouterHelper {

    private static final RouterHelper INSTANCE = new RouterHelper();

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Postcard withFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public void navigation() {
            RouteHelper.instance.open(null, path, extras, flags, -1);
        }

        public void navigation(Activity activity, int requestCode) {
            RouteHelper.instance.open(activity, path, extras, flags, requestCode);
        }
    }
}
