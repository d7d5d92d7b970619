package com.dordalor.cloud.data;

import org.json.JSONObject;

/** A library on the server. */
public class SeafRepo {
    public final String id;
    public final String name;
    /** Seconds since the epoch. */
    public final long mtime;
    public final long size;
    public final String permission;
    public final boolean encrypted;

    SeafRepo(JSONObject json) {
        this.id = json.optString("id");
        this.name = json.optString("name");
        this.mtime = json.optLong("mtime");
        this.size = json.optLong("size");
        this.permission = json.optString("permission");
        this.encrypted = json.optBoolean("encrypted");
    }

    public String getName() {
        return this.name;
    }

    public boolean hasWritePermission() {
        return this.permission.contains("w");
    }
}
