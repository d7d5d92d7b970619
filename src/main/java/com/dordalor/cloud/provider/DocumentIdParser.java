package com.dordalor.cloud.provider;

import android.content.Context;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.account.AccountManager;

import java.io.FileNotFoundException;

/**
 * Builds and reads document ids: "account", "account::starred", "account::libraryId::/path".
 * The account part is its signature, which holds no colons.
 */
public class DocumentIdParser {
    private static final String SEPARATOR = "::";
    private static final String STARRED_FILES = "starred";

    private final Context context;

    public DocumentIdParser(Context context) {
        this.context = context;
    }

    /** The signed-in account that the id names. */
    public Account getAccountFromId(String documentId) throws FileNotFoundException {
        String signature = documentId.split(SEPARATOR, 2)[0];
        for (Account account : new AccountManager(this.context).getAccountList()) {
            if (account.getSignature().equals(signature)) {
                return account;
            }
        }
        throw new FileNotFoundException("No account for " + documentId);
    }

    /** The library's id; empty for an account's root. */
    public static String getRepoIdFromId(String documentId) {
        String[] parts = documentId.split(SEPARATOR, 3);
        return parts.length > 1 ? parts[1] : "";
    }

    /** The path in the library; empty for an account's root and its starred files. */
    public static String getPathFromId(String documentId) {
        String[] parts = documentId.split(SEPARATOR, 3);
        return parts.length > 2 ? parts[2] : "";
    }

    public static boolean isStarredFiles(String documentId) {
        return getPathFromId(documentId).isEmpty() && getRepoIdFromId(documentId).equals(STARRED_FILES);
    }

    public static String buildId(Account account, String repoId, String path) {
        return account.getSignature() + SEPARATOR + repoId + SEPARATOR + path;
    }

    public static String buildRootId(Account account) {
        return account.getSignature();
    }

    public static String buildStarredFilesId(Account account) {
        return account.getSignature() + SEPARATOR + STARRED_FILES;
    }
}
