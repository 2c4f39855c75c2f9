/*
 * Bridges the provider interface to the multi-process content provider in this package. Reads go
 * through the process-wide StringReader, which queries the provider for one key. Writes copy each
 * supported map entry into one ValuesEditor, which is sent to the provider as a single insert.
 */
package com.bytedance.sdk.adtnc.provider;

import android.content.Context;

import com.bytedance.sdk.adtnc.sdk.inter.AdTNCProvider;

import java.util.Map;

import unnamed.AdTncLog;

public class AdTNCDefaultProvider implements AdTNCProvider {

    @Override
    public String getProviderString(Context context, String str, String str2) {
        // Returns str2 when the provider has no row for str or when the query fails.
        String value = MultiProcessAdTNCSharedProvider.getInstance(context).getString(str, str2);
        AdTncLog.logVerbose("AdTNCDefaultProvider","getProviderString", "result :", value);
        return value;
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        // Any Throwable while building or sending the batch is swallowed, so the caller gets no
        // sign that a write failed.
        try {
            MultiProcessAdTNCSharedProvider.ValuesEditor editor = MultiProcessAdTNCSharedProvider.newEditor(context);
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        editor.putInt(entry.getKey(), ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        editor.putLong(entry.getKey(), ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        editor.putFloat(entry.getKey(), ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
                    } else if (value instanceof String) {
                        editor.putString(entry.getKey(), (String) value);
                    }
                    // Runs for every entry, including null values or values of other types that
                    // the chain above skipped without storing.
                    AdTncLog.logTrace("AdTNCDefaultProvider", "saveMapToProvider", "key :", entry.getKey(), "value :" + value);
                }
                // A null map sends nothing; otherwise all stored entries reach the provider in one
                // insert.
                editor.apply();
            }
        } catch (Throwable th) {
        }
    }
}
