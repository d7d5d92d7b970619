package com.dordalor.cloud.data;

import org.json.JSONObject;

/** A file that the user starred, in any library. */
public class SeafStarredFile {
    public final String repoId;
    public final String path;
    public final long size;
    /** Seconds since the epoch. */
    public final long mtime;
    public final boolean dir;

    SeafStarredFile(JSONObject json) {
        this.repoId = json.optString("repo");
        this.path = json.optString("path");
        this.size = json.optLong("size");
        this.mtime = json.optLong("mtime");
        this.dir = json.optBoolean("dir");
    }

    public String getTitle() {
        return this.path.substring(this.path.lastIndexOf('/') + 1);
    }
}
