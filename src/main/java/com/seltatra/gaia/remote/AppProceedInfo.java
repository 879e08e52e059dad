/*
 * Carries a package name and user id across binder calls as a Parcelable. The Parcel constructor
 * must read fields in the same order writeToParcel writes them, string then int; changing one side
 * alone garbles every received copy.
 */
package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest app running (a proceed) for one user.
 */
public class AppProceedInfo implements Parcelable {
    public String packageName;
    public int userId;

    public AppProceedInfo(String packageName, int userId) {
        this.packageName = packageName;
        this.userId = userId;
    }

    protected AppProceedInfo(Parcel in) {
        packageName = in.readString();
        userId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must keep the
     * name CREATOR.
     */
    public static final Creator<AppProceedInfo> CREATOR = new Creator<AppProceedInfo>() {
        @Override
        public AppProceedInfo createFromParcel(Parcel in) {
            return new AppProceedInfo(in);
        }

        @Override
        public AppProceedInfo[] newArray(int size) {
            return new AppProceedInfo[size];
        }
    };
}
