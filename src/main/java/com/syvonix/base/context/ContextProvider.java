package com.syvonix.base.context;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Holds the application context for code that has none at hand. Its Installer (a provider declared
 * in the manifest) is created by Android before Application.onCreate and hands the context over.
 */
public class ContextProvider {
    private static ContextProvider instance;
    private final Context context;

    private ContextProvider(Context context) {
        this.context = context;
    }

    public static ContextProvider getInstance() {
        return instance;
    }

    public static ContextProvider get() {
        return instance;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public static class Installer extends ContentProvider {
        @Override
        public boolean onCreate() {
            instance = new ContextProvider(getContext().getApplicationContext());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
