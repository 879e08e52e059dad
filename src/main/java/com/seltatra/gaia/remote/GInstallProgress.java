/*
 * Carries a package name and an integer install progress across binder calls; AppManagerService
 * keeps only the latest one per package. Reading in the Parcel constructor mirrors writeToParcel,
 * string then int, and the two must change together.
 */
package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How far the install of a guest package has come.
 */
public class GInstallProgress implements Parcelable {
    public String packageName;
    /**
     * GaiaExample prints it with a percent sign, for example 75 as 75%.
     */
    public int progress;

    public GInstallProgress(String packageName, int progress) {
        this.packageName = packageName;
        this.progress = progress;
    }

    protected GInstallProgress(Parcel in) {
        packageName = in.readString();
        progress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(progress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable under exactly this name to rebuild instances.
     */
    public static final Creator<GInstallProgress> CREATOR = new Creator<GInstallProgress>() {
        @Override
        public GInstallProgress createFromParcel(Parcel in) {
            return new GInstallProgress(in);
        }

        @Override
        public GInstallProgress[] newArray(int size) {
            return new GInstallProgress[size];
        }
    };
}
