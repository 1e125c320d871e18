package com.zallador.talsec_security.security.api;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/** An installed app that the malware scan flagged, with the reason it was flagged. */
public final class SuspiciousAppInfo implements Parcelable {
    public final PackageInfo packageInfo;
    public final String reason;

    public SuspiciousAppInfo(PackageInfo packageInfo, String reason) {
        this.packageInfo = packageInfo;
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageInfo, flags);
        dest.writeString(reason);
    }

    public static final Creator<SuspiciousAppInfo> CREATOR = new Creator<SuspiciousAppInfo>() {
        @Override
        public SuspiciousAppInfo createFromParcel(Parcel in) {
            return new SuspiciousAppInfo(in.readParcelable(PackageInfo.class.getClassLoader()), in.readString());
        }

        @Override
        public SuspiciousAppInfo[] newArray(int size) {
            return new SuspiciousAppInfo[size];
        }
    };

}
