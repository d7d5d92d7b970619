package com.dordalor.cloud.account;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A signed-in user of a server. Two accounts are the same user when server and email match,
 * whatever their tokens.
 */
public class Account {
    /** The server's address, ending in "/". */
    public final String server;
    public final String email;
    public final String token;

    public Account(String server, String email, String token) {
        this.server = server.endsWith("/") ? server : server + "/";
        this.email = email;
        this.token = token;
    }

    /** Names the account in document ids and local folders: only letters, digits and "%+.-*_". */
    public String getSignature() {
        try {
            return URLEncoder.encode(this.email + " " + this.server, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Account && ((Account) other).server.equals(this.server)
                && ((Account) other).email.equals(this.email);
    }

    @Override
    public int hashCode() {
        return this.server.hashCode() * 31 + this.email.hashCode();
    }

    @Override
    public String toString() {
        return this.email + " (" + this.server + ")";
    }
}
