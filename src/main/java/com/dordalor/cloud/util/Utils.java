/*
 * String helpers for slash-separated paths.
 */
package com.dordalor.cloud.util;

public class Utils {
    /** The folder that holds a path: "/a/b/c.txt" gives "/a/b", "/c.txt" gives "/". */
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        // A slash at -1 (none) or at 0 (leading only) both give the root.
        return slash <= 0 ? "/" : path.substring(0, slash);
    }
}
