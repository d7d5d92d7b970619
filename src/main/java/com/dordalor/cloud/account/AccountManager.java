package com.dordalor.cloud.account;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in accounts, kept in the app's preferences as a JSON list.
 */
public class AccountManager {
    private static final String KEY_ACCOUNTS = "accounts";

    private final SharedPreferences preferences;

    public AccountManager(Context context) {
        this.preferences = context.getSharedPreferences("accounts", Context.MODE_PRIVATE);
    }

    public synchronized List<Account> getAccountList() {
        List<Account> accounts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(this.preferences.getString(KEY_ACCOUNTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                accounts.add(new Account(json.getString("server"), json.getString("email"), json.getString("token")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("unreadable account list", e);
        }
        return accounts;
    }

    /** Adds the account, or replaces the same user's entry with its new token. */
    public synchronized void saveAccount(Account account) {
        List<Account> accounts = getAccountList();
        int index = accounts.indexOf(account);
        if (index >= 0) {
            accounts.set(index, account);
        } else {
            accounts.add(account);
        }
        JSONArray array = new JSONArray();
        try {
            for (Account each : accounts) {
                array.put(new JSONObject().put("server", each.server).put("email", each.email).put("token", each.token));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        this.preferences.edit().putString(KEY_ACCOUNTS, array.toString()).apply();
    }
}
