package com.bytedance.sdk.adtnc.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdTncLog;
import unnamed.ProviderUtils;

public class MultiProcessAdTNCSharedProvider extends ContentProvider {
    /**
     * Result code for any URI with exactly two path segments under the authority; delete, insert
     * and query reject every other URI with IllegalArgumentException.
     */
    private static final int MATCH_CODE = 65536;
    public static Uri contentUri;
    private static StringReader instance;
    private static UriMatcher uriMatcher;
    /**
     * In-memory mirror of the preferences. Single-key queries read only this map, so loadCache
     * must fill it and insert and delete must keep it in step.
     */
    private Map<String, Object> cache = new ConcurrentHashMap<String, Object>();
    private SharedPreferences preferences;
    private static String authority;


    private void notifyChange2(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    public static final synchronized Uri buildUri(Context context, String key, String type) {
        if (contentUri == null) {
            try {
                initUri(context);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return contentUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    /**
     * Reads column 0 of the first row. It falls back to defaultValue for a null or empty cursor or
     * a read error, and closes the cursor whenever it is non-null.
     */
    private static String readString(Cursor c, String defaultValue) {
        if (c == null) {
            return defaultValue;
        }
        try {
            if (c.moveToFirst()) {
                defaultValue = c.getString(0);
            }
        } catch (Throwable ignored) {
        }
        try {
            c.close();
        } catch (Exception ex) {
        }
        return defaultValue;
    }

    /**
     * Must run before any match call; the matcher accepts only two-segment paths under the
     * resolved authority.
     */
    private static void initUri(Context context) {
        String str = getAuthority(context);

        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(str, "*/*", MATCH_CODE);
        contentUri = Uri.parse("content://" + str);
    }

    /**
     * Process-wide reader created on the first call; it keeps that first context's application
     * context and ignores the contexts passed later.
     */
    public static synchronized StringReader getInstance(Context context) {
        if (instance == null) {
            instance = new StringReader(context);
        }
        return instance;
    }

    private synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            // Mode 4 is Context.MODE_MULTI_PROCESS, used from API 11; older versions get mode 0,
            // which is private. The method is synchronized so concurrent callers share one
            // instance.
            preferences = getContext().getApplicationContext().getSharedPreferences(
                    "ad_tnc_multi_process_config",
                    Build.VERSION.SDK_INT >= 11 ? 4 : 0
            );
        }
        return preferences;
    }

    /**
     * Copies every stored entry into the cache; onCreate is its only caller, so the map starts as
     * a full copy of the file.
     */
    private void loadCache() {
        SharedPreferences sp = getPreferences();
        if (sp == null) {
            return;
        }
        Map<String, ?> entrySet = sp.getAll();
        for (Map.Entry<String, ?> entry : entrySet.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            cache.put(key, value);
        }
    }

    /**
     * Scans the app's declared providers for the entry with that class name and keeps its
     * authority in a static field. If nothing matches, authority stays unset and the scan repeats
     * on the next call.
     */
    private static String getAuthority(Context context) {
        if (TextUtils.isEmpty(authority)) {
            ProviderInfo[] providers = ProviderUtils.getProviders(context);
            if (providers != null && providers.length > 0) {
                for (ProviderInfo info : providers) {
                    if ("com.bytedance.sdk.adtnc.sdk.provider.AdTNCSharedProvider".equals(info.name)) {
                        authority = info.authority;
                        break;
                    }
                }
            }
        }
        return authority;
    }

    public static ValuesEditor newEditor(Context context) {
        return new ValuesEditor(context);
    }

    public MultiProcessAdTNCSharedProvider() {
    }

    /**
     * Clears the whole preferences file and the cache whatever the selection, synchronously
     * through commit, then notifies the fixed key/type URI. Errors are swallowed and the result is
     * always 0.
     */
    public int delete(Uri uri, String s, String[] as) {
        if (uriMatcher.match(uri) != MATCH_CODE) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        try {
            getPreferences().edit().clear().commit();
            cache.clear();
            notifyChange2(buildUri(getContext(), "key", "type"));
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * Returns the same MIME type for every URI; no matcher check is made here.
     */
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd." + getAuthority(getContext()) + ".item";
    }

    /**
     * Applies each ContentValues entry as a set or a removal; the URI only has to match, and its
     * segments are not read. A null value removes the key. A value equal to the cached one is
     * skipped, so repeating a batch writes and notifies nothing. Equality is by equals, so a
     * cached Integer 5 against an incoming Long 5 counts as a change. The editor is created only
     * on the first change, and each stored value notifies its key/type URI; for example, key "a"
     * with a Long gives .../a/long.
     */
    @SuppressLint({"NewApi"})
    public Uri insert(Uri uri, ContentValues cv) {
        AdTncLog.log("MultiProcessAdTNCSharedProvider", "insert", "start");

        if (uriMatcher.match(uri) != MATCH_CODE) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }

        try {
            Object value;
            Set<Map.Entry<String, Object>> set = cv.valueSet();
            Iterator<Map.Entry<String, Object>> iterator = set.iterator();
            SharedPreferences.Editor editor = null;
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                value = entry.getValue();
                String key = entry.getKey();
                AdTncLog.log("MultiProcessAdTNCSharedProvider", "insert", "key =", key, "value =", value);
                boolean changed = false;

                // Only values that differ from the cache are written and notified
                if (value == null) {
                    cache.remove(key);
                    changed = true;
                } else {
                    Object oldValue = cache.get(key);
                    if (oldValue == null || !oldValue.equals(value)) {
                        cache.put(key, value);
                        changed = true;
                    }
                }

                if (changed) {
                    if (editor == null) {
                        editor = getPreferences().edit();
                    }

                    // A removal updates the file but sends no change notification.
                    if (value == null) {
                        editor.remove(key);
                    } else {
                        Uri resultUri;
                        if (value instanceof String) {
                            editor.putString(key, (String)value);
                            resultUri = buildUri(getContext(), key, "string");
                        } else if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean)value);
                            resultUri = buildUri(getContext(), key, "boolean");
                        } else if (value instanceof Long) {
                            editor.putLong(key, (Long)value);
                            resultUri = buildUri(getContext(), key, "long");
                        } else if (value instanceof Integer) {
                            editor.putInt(key, (Integer)value);
                            resultUri = buildUri(getContext(), key, "integer");
                        } else {
                            // An unsupported type throws here; the outer catch logs it, and apply
                            // is skipped for the whole batch.
                            if (!(value instanceof Float)) {
                                throw new IllegalArgumentException("Unsupported type " + uri);
                            }
                            editor.putFloat(key, (Float)value);
                            resultUri = buildUri(getContext(), key, "float");
                        }
                        notifyChange2(resultUri);
                    }
                }
            }

            // A batch with no changes makes no edit; otherwise apply writes the file
            // asynchronously. insert returns null on every path.
            if (editor == null) {
                return null;
            }
            editor.apply();
        } catch (Exception ex) {
            AdTncLog.logException("MultiProcessAdTNCSharedProvider", "insert", "insert error", ex);
        }
        return null;
    }

    /**
     * Initializes only while the static matcher is still unset. Returns false if the authority
     * lookup, matcher setup or cache load throws.
     */
    public boolean onCreate() {
        boolean res = true;
        AdTncLog.log("MultiProcessAdTNCSharedProvider", "onCreate", "init start");
        if (uriMatcher == null) {
            try {
                initUri(getContext());
                loadCache();
                AdTncLog.log("MultiProcessAdTNCSharedProvider", "onCreate", "init success");
            } catch (Exception ex) {
                AdTncLog.logException("MultiProcessAdTNCSharedProvider", "onCreate", "init error", ex);
                res = false;
            }
        } else {
            AdTncLog.log("MultiProcessAdTNCSharedProvider", "onCreate", "sMatcher is null");
        }
        return res;
    }

    /**
     * The second path segment picks the mode. "all" reads the preferences file directly and
     * returns one row per entry with key, value and type name. Any other value treats the first
     * segment as the key and returns a one-row cursor from the cache, or null if the key is
     * absent. Booleans come back as 1 or 0; a cached true under "flag" gives one column named
     * "flag" holding 1. Errors are logged and return null.
     */
    public Cursor query(Uri uri, String[] sArr, String sel, String[] selArgs, String sort) {
        AdTncLog.log("MultiProcessAdTNCSharedProvider", "query", "start");

        if (uriMatcher.match(uri) != MATCH_CODE) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }

        Cursor cursor = null;
        String key = null;

        try {
            List<String> pathList = uri.getPathSegments();
            String type = pathList.get(1);
            if ("all".equals(type)) {
                Map<String, ?> allPrefs = getPreferences().getAll();
                cursor = new MatrixCursor(new String[]{"key_column", "value_column", "type_column"});
                for (Object next : allPrefs.entrySet()) {
                    Map.Entry entry = (Map.Entry) next;
                    String avKey = (String) entry.getKey();
                    Object avValue = entry.getValue();
                    // Value types not matched below keep the label "string".
                    Object newValue = "string";
                    MatrixCursor.RowBuilder rowBuilder = ((MatrixCursor) cursor).newRow();
                    if (!(avValue instanceof String)) {
                        if (avValue instanceof Boolean) {
                            newValue = "boolean";
                            // Booleans are returned as 1/0
                            if (((Boolean)avValue).booleanValue()) {
                                avValue = 1;
                            } else {
                                avValue = 0;
                            }
                        } else if (avValue instanceof Integer) {
                            newValue = "integer";
                        } else if (avValue instanceof Long) {
                            newValue = "long";
                        } else if (avValue instanceof Float) {
                            newValue = "float";
                        }
                    }
                    rowBuilder.add(avKey);
                    ((MatrixCursor.RowBuilder)rowBuilder.add(avValue)).add(newValue);
                }
            } else {
                key = ((String) uri.getPathSegments().get(0));
                // A missing key returns null rather than an empty cursor, and readString turns
                // that null into the caller's default.
                if (!cache.containsKey(key)) {
                    return null;
                }
                MatrixCursor cursor2 = new MatrixCursor(new String[]{key});
                Object value = cache.get(key);
                if (value instanceof Boolean) {
                    value = Integer.valueOf(((Boolean)value).booleanValue() ? 1 : 0);
                }
                cursor2.newRow().add(value);
                cursor = cursor2;
            }
        } catch (Exception ex) {
            AdTncLog.logException("MultiProcessAdTNCSharedProvider", "query", "query error", ex);
        }
        return cursor;
    }

    /**
     * Writes go only through insert and delete.
     */
    public int update(Uri uri, ContentValues cv, String sel, String[] selArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Client-side reader that always asks for type "string". The provider ignores that segment for
     * single keys, and readString reads column 0 as a string, so a cached boolean comes back as
     * "1" or "0".
     */
    public static class StringReader {
        private Context context;

        private StringReader(Context context) {
            this.context = context.getApplicationContext();
        }

        public String getString(String key, String defaultValue) {
            try {
                Uri uri = buildUri(context, key, "string");
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                String res = readString(cursor, defaultValue);
                return res;
            } catch (Throwable tr) {
                // Ignore
            }
            // Reached when buildUri, the query or the read throws.
            return defaultValue;
        }
    }

    /**
     * Collects typed values in one ContentValues and sends them as a single insert to the fixed
     * key/type URI. Putting a key again replaces its earlier value. The collected values are not
     * cleared after sending, so applying twice resends the whole set.
     */
    public static class ValuesEditor {
        private ContentValues values = new ContentValues();
        Context context;

        private ValuesEditor(Context context) {
            this.context = context.getApplicationContext();
        }

        public ValuesEditor putBoolean(String key, boolean value) {
            this.values.put(key, Boolean.valueOf(value));
            return this;
        }

        public ValuesEditor putInt(String key, int value) {
            this.values.put(key, Integer.valueOf(value));
            return this;
        }

        public synchronized void apply() {
            commit2();
        }

        /**
         * Runs the insert through the content resolver on the calling thread and swallows any
         * failure. Being synchronized, concurrent apply calls on one editor run one after another.
         */
        public synchronized void commit2() {
            try {
                context.getContentResolver().insert(
                        MultiProcessAdTNCSharedProvider.buildUri(this.context, "key", "type"),
                        this.values
                );
            } catch (Throwable th) {

            }
        }

        public ValuesEditor putFloat(String str, float f) {
            this.values.put(str, Float.valueOf(f));
            return this;
        }

        public ValuesEditor putString(String key, String value) {
            this.values.put(key, value);
            return this;
        }

        public ValuesEditor putLong(String key, long value) {
            this.values.put(key, Long.valueOf(value));
            return this;
        }
    }
}
