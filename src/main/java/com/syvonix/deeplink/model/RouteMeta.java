/*
 * Collects extras in a Bundle through chainable with-methods. It then builds a mini app, native or
 * web route model and hands it, with the given callback, to the WalletRouter singleton. Every
 * with-method writes into the current Bundle and returns this, so calls chain. with(Bundle) swaps
 * in a whole new Bundle and drops the earlier entries. Only routeNative attaches the Bundle to the
 * model; the mini app and web routes do not use it.
 */
package com.syvonix.deeplink.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;

import java.io.Serializable;
import java.util.ArrayList;

public final class RouteMeta {
    /**
     * Starts empty; with(Bundle) may replace it with the caller's Bundle, which later puts then
     * write into.
     */
    private Bundle mBundle = new Bundle();

    public RouteMeta() {
        super();
    }

    /**
     * Returns the live Bundle, not a copy, so edits made through it reach the next routeNative
     * call.
     */
    public Bundle getExtras() {
        return mBundle;
    }

    /**
     * Sets both action and schemeType to miniapp; extras collected so far are not attached.
     */
    public void routeMiniApp(Context context, String miniAppId, IRouteCallback callback) {
        MiniAppRouteModel routeModel = new MiniAppRouteModel();
        routeModel.action = "miniapp";
        routeModel.schemeType = "miniapp";
        routeModel.miniAppId = miniAppId;
        WalletRouter.getInstance().route(context, routeModel, callback);
    }

    /**
     * Passes a null Context to the router and leaves schemeType unset. The Bundle is assigned by
     * reference, not copied.
     */
    public void routeNative(String pageId, String usecase, IRouteCallback callback) {
        NativeRouteModel routeModel = new NativeRouteModel();
        routeModel.pageId = pageId;
        routeModel.usecase = usecase;
        routeModel.action = "native";
        routeModel.arguments = mBundle;
        WalletRouter.getInstance().route(null, routeModel, callback);
    }

    /**
     * Sets both action and schemeType to web and stores the url; extras are not attached.
     */
    public void routeWeb(Context context, String url, IRouteCallback callback) {
        WebRouteModel routeModel = new WebRouteModel();
        routeModel.action = "web";
        routeModel.schemeType = "web";
        routeModel.url = url;
        WalletRouter.getInstance().route(context, routeModel, callback);
    }

    /**
     * Pass-in a set of Bundle data to the target page.
     *
     * @param extras replaces the current Bundle when not null
     * @return this
     */
    public RouteMeta with(@Nullable Bundle extras) {
        // A null argument keeps the current Bundle and all its entries.
        if (null != extras) {
            // The caller's Bundle object is kept as is, so edits the caller makes to it later also
            // reach the route.
            mBundle = extras;
        }
        return this;
    }

    /**
     * boolean
     */
    public RouteMeta withBoolean(@Nullable String key, boolean value) {
        // Putting an existing key overwrites its value, whatever type that value had before.
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * Bundle
     */
    public RouteMeta withBundle(@Nullable String key, @Nullable Bundle value) {
        // Nests a whole Bundle under one key, unlike with(Bundle), which replaces the current
        // Bundle.
        mBundle.putBundle(key, value);
        return this;
    }

    /**
     * byte
     */
    public RouteMeta withByte(@Nullable String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    /**
     * byte[]
     */
    public RouteMeta withByteArray(@Nullable String key, @Nullable byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    /**
     * char
     */
    public RouteMeta withChar(@Nullable String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    /**
     * char[]
     */
    public RouteMeta withCharArray(@Nullable String key, @Nullable char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    /**
     * CharSequence
     */
    public RouteMeta withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    /**
     * CharSequence[]
     */
    public RouteMeta withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    /**
     * CharSequenceArrayList
     */
    public RouteMeta withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * double
     */
    public RouteMeta withDouble(@Nullable String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    /**
     * float
     */
    public RouteMeta withFloat(@Nullable String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    /**
     * float[]
     */
    public RouteMeta withFloatArray(@Nullable String key, @Nullable float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    /**
     * int
     */
    public RouteMeta withInt(@Nullable String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }


    /**
     * integer list
     */
    public RouteMeta withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * long
     */
    public RouteMeta withLong(@Nullable String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * put a Serializable
     */
    public RouteMeta withObject(@Nullable String key, @Nullable Serializable value) {
        // Stores through putSerializable, exactly like withSerializable, so both read back with
        // getSerializable.
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * Parcelable
     */
    public RouteMeta withParcelable(@Nullable String key, @Nullable Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    /**
     * Parcelable[]
     */
    public RouteMeta withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }


    /**
     * Parcelable list
     */
    public RouteMeta withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * Serializable
     */
    public RouteMeta withSerializable(@Nullable String key, @Nullable Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * short
     */
    public RouteMeta withShort(@Nullable String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    /**
     * short[]
     */
    public RouteMeta withShortArray(@Nullable String key, @Nullable short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    /**
     * SparseArray
     */
    public RouteMeta withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    /**
     * String
     */
    public RouteMeta withString(@Nullable String key, @Nullable String value) {
        // A null value is still stored under its key, so the key stays present in the Bundle.
        mBundle.putString(key, value);
        return this;
    }

    /**
     * String ArrayList
     */
    public RouteMeta withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }
}
