/*
 * Rebuilds a LocationRequestHolder from a safe parcel. It reads field headers up to the end offset
 * taken from the object header, fills locals by field ids 1 to 6, then calls the constructor.
 * Fields absent from the parcel keep their defaults, which are version 0 and null for the rest.
 * The constructor still applies its API-level check, so a tag read on API level 30 or above is
 * dropped.
 */
package app.location.service;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestHolderCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestHolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        String str2 = null;
        int i = 0;
        // Each pass consumes exactly one field, header included.
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The field id is held in the low 16 bits of the header.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 5:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their stored length, so a writer with extra
                    // fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, p);
        return new LocationRequestHolder(i, iBinder, iBinder2, pendingIntent, str, str2);
    }
}
