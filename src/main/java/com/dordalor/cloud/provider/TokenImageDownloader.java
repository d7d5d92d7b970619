/*
 * Adds the account's token to each image request: the base downloader builds the connection, and
 * when the display options' extra is an Account, an Authorization header is set before the
 * connection is returned to be opened.
 */
package com.dordalor.cloud.provider;

import android.content.Context;

import com.dordalor.cloud.account.Account;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Fetches images with the token of the account that the display options hand on
 * (DisplayImageOptions.extraForDownloader), as the server's thumbnails need it.
 */
class TokenImageDownloader extends BaseImageDownloader {
    TokenImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // Any other extra, null included, leaves the request without the header.
        if (extra instanceof Account) {
            connection.setRequestProperty("Authorization", "Token " + ((Account) extra).token);
        }
        return connection;
    }
}
