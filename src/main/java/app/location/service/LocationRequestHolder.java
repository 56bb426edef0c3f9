/*
 * Carries the identity of a location request across a Binder call: a version code, two optional
 * binders, an optional PendingIntent and two optional strings. writeToParcel stores them as
 * safe-parcel fields 1 to 6, and LocationRequestHolderCreator reads the same ids back.
 */
package app.location.service;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationRequestHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestHolder> CREATOR = new LocationRequestHolderCreator();
    @Nullable
    public final IBinder callbackBinder;
    @Nullable
    public final IBinder clientBinder;
    @Nullable
    public final PendingIntent intent;
    public final int versionCode;
    @Nullable
    public final String attributionTag;
    @Nullable
    public final String tag;

    public LocationRequestHolder(int i, @Nullable IBinder iBinder, @Nullable IBinder iBinder2, @Nullable PendingIntent pendingIntent, @Nullable String str, @Nullable String str2) {
        this.versionCode = i;
        this.callbackBinder = iBinder;
        this.clientBinder = iBinder2;
        this.intent = pendingIntent;
        // The tag is dropped on API level 30 and above.
        this.tag = Build.VERSION.SDK_INT >= 30 ? null : str;
        this.attributionTag = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader needs this header offset to fill in the total length once all fields
        // are written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeIBinder(parcel, 2, this.callbackBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.clientBinder, false);
        // The flags are passed on so the PendingIntent is written under the same parcel flags as
        // this object.
        SafeParcelWriter.writeParcelable(parcel, 4, this.intent, i, false);
        // Null values are omitted rather than written as null. On API level 30 and above, field 5
        // is therefore absent and the reader leaves the tag null.
        SafeParcelWriter.writeString(parcel, 5, this.tag, false);
        SafeParcelWriter.writeString(parcel, 6, this.attributionTag, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
