// Stand-in for the maker's HTTP module com.zzxy.httplibrary, which no registry serves: the members the app calls.
package com.zzxy.httplibrary;

import com.google.gson.JsonElement;

/** The server's response envelope: status 200 is success; result (or data) holds the payload. */
public class QdResponse {
    private int status;
    private String msg;
    private JsonElement result;
    private JsonElement data;

    public boolean isSuccess() {
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getResult() {
        return result;
    }

    public JsonElement getData() {
        return data;
    }
}
