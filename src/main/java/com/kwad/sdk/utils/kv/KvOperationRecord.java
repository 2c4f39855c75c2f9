/*
 * Model, marked for KsJson serialization, that holds three counters: puts, failed gets and
 * successful gets. Each counter stays at -1 until assigned, and toString prints all three.
 */
package com.kwad.sdk.utils.kv;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.ResponseModel;

@KsJson
public class KvOperationRecord extends ResponseModel {
    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    @Override
    public String toString() {
        return "KvOperationRecord{" +
                "putCount=" + putCount +
                ", getFailedCount=" + getFailedCount +
                ", getSuccessCount=" + getSuccessCount +
                '}';
    }
}
