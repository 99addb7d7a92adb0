/* Stand-in for Play services' Status: a status code, success when it is 0 or less. */
package com.google.android.gms.common.api;

import android.os.Parcelable;

import unnamed.ParcelReader;

public final class Status {
    public static final Parcelable.Creator<Status> CREATOR = ParcelReader.creator(parcel -> new Status(parcel.readInt()));

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
