/*
 * Captures the application Context for the tag classes. Android creates content providers before
 * Application.onCreate, and onCreate here stores getApplicationContext() in the static appContext
 * that TagText.create reads. It serves no data: query, insert and getType return null, and update
 * and delete return 0.
 */
package tech.selrodor.videoediting.ui.tags;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContextProvider extends ContentProvider {

    /**
     * Null until the system has created this provider; it is package-private so TagText can read
     * it.
     */
    static Context appContext;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        appContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
