/*
 * Carries a package name and its uid array across binder calls. writeIntArray records the length
 * before the values and createIntArray reads it back, so a null array returns as null and an empty
 * one as empty.
 */
package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest app the engine holds: its package and the uids it runs under.
 */
public class GuestAppInfo implements Parcelable {
    public String packageName;
    /**
     * AppManagerService replaces the whole object on re-add, so uids such as {10010} become
     * {10010, 10011} in GaiaExample.
     */
    public int[] uids;

    public GuestAppInfo(String packageName, int[] uids) {
        this.packageName = packageName;
        this.uids = uids;
    }

    protected GuestAppInfo(Parcel in) {
        packageName = in.readString();
        uids = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeIntArray(uids);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestAppInfo> CREATOR = new Creator<GuestAppInfo>() {
        @Override
        public GuestAppInfo createFromParcel(Parcel in) {
            return new GuestAppInfo(in);
        }

        @Override
        public GuestAppInfo[] newArray(int size) {
            return new GuestAppInfo[size];
        }
    };
}
