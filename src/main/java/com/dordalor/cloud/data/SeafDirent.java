package com.dordalor.cloud.data;

import org.json.JSONObject;

/** An entry of a library's folder: a file or a folder. */
public class SeafDirent {
    public final String id;
    public final String type;
    public final String name;
    public final long size;
    /** Seconds since the epoch. */
    public final long mtime;

    SeafDirent(JSONObject json) {
        this.id = json.optString("id");
        this.type = json.optString("type");
        this.name = json.optString("name");
        this.size = json.optLong("size");
        this.mtime = json.optLong("mtime");
    }

    public boolean isDir() {
        return this.type.equals("dir");
    }
}
