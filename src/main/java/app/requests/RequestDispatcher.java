/*
 * Packs several unrelated jobs into one class, with kind choosing the job and payload and extra as
 * its two operands. d sends location requests through a service client and reports to the object
 * passed as obj. then continues a task that yields a Bundle. toString formats kind 12.
 * loadHttpCalls and loadHttpCall read stored HTTP calls and their headers from the DatabaseHelper
 * in extra, with queryHeaders reading the headers. Each constructor sets kind together with
 * fitting operands, and each method's casts expect the operand types of its own role.
 */
package app.requests;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zzm;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import inapp.Style;
import mapping.HttpCallParser;
import modules.ModuleStatus;
import app.location.service.d1_2;
import app.location.service.d2_2;
import app.location.service.f0_2;
import app.location.service.m0_2;
import app.location.service.n0_2;
import app.location.service.p0_2;
import app.location.service.t1_2;
import app.location.service.v1_2;
import app.location.service.y_2;
import storage.DatabaseHelper;
import app.requests.c_2;

// Behaviour depends on kind; payload and extra hold the values it works on.
public final class RequestDispatcher implements d4.c_2, a3.o_2 {
    /**
     * Selects the branch in d and toString; then and the database methods never read it.
     */
    public int kind;
    public Object payload;
    public Object extra;

    /**
     * The caller picks kind and both operands, as the d cases need, so payload and extra must
     * match the casts of the chosen case.
     */
    public RequestDispatcher(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Delegates with a null string, giving kind 10 with a null extra.
     */
    public RequestDispatcher() {
        this((String) null);
    }

    /**
     * Kind 10 holds ModuleStatus.MODULE_NOT_FOUND in payload and the given text, possibly null, in
     * extra.
     */
    public RequestDispatcher(String str) {
        this.kind = 10;
        this.payload = ModuleStatus.MODULE_NOT_FOUND;
        this.extra = str;
    }

    /**
     * Kind 13 gives payload and extra each their own DatabaseHelper on the same context;
     * loadHttpCalls and loadHttpCall use only the one in extra.
     */
    public RequestDispatcher(Context context) {
        int databaseKind = 13;
        this.kind = databaseKind;
        op.j_2.h(context, "context");
        int databaseVersion = DatabaseHelper.DATABASE_VERSION;
        this.payload = new DatabaseHelper(context);
        this.extra = new DatabaseHelper(context);
    }

    /**
     * Kind 8 gets a cached thread pool in payload and a single-thread executor in extra; every
     * other kind gets two AtomicIntegers starting at zero.
     */
    public RequestDispatcher(int kind) {
        this.kind = kind;
        if (kind != 8) {
            this.payload = new AtomicInteger();
            this.extra = new AtomicInteger();
        } else {
            this.payload = Executors.newCachedThreadPool();
            this.extra = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Kind 14 keeps the object together with the thread that ran this constructor.
     */
    public RequestDispatcher(Object obj) {
        this.kind = 14;
        this.payload = obj;
        this.extra = Thread.currentThread();
    }

    /**
     * In every case obj is cast to d4.k_2 and passed on with the request, and the client is cast
     * to the type that case calls.
     */
    @Override
    public final void d(com.google.android.gms.common.api.a_2.e client, Object obj) throws RemoteException {
        switch (this.kind) {
            // Kind 1 expects the ActivityTransitionRequest in payload and the PendingIntent in
            // extra; both are null-checked before the service is called, and the completion source
            // reaches it wrapped in o3.e and then a3.p_2.
            case 1:
                ActivityTransitionRequest activityTransitionRequest = (ActivityTransitionRequest) this.payload;
                PendingIntent pendingIntent = (PendingIntent) this.extra;
                b3.b_2 pendingIntentClient = (v1_2) client;
                d4.k_2 taskCompletionSource = (d4.k_2) obj;
                com.google.android.gms.common.api.a_2 api = o3.f.j;
                o3.e transitionListener = new o3.e(0, taskCompletionSource);
                b3.n_2.j(activityTransitionRequest, "activityTransitionRequest must be specified.");
                b3.n_2.j(pendingIntent, "PendingIntent must be specified.");
                a3.p_2 callback = new a3.p_2(transitionListener);
                d2_2 locationService = (d2_2) pendingIntentClient.t();
                locationService.W(activityTransitionRequest, pendingIntent, callback);
                return;
            // Kind 2 expects the PendingIntent in payload and the LocationRequest in extra, the
            // reverse of kind 1's operand order.
            case 2:
                PendingIntent pendingIntent2 = (PendingIntent) this.payload;
                LocationRequest locationRequest = (LocationRequest) this.extra;
                d1_2 legacyLocationClient = (d1_2) client;
                d4.k_2 taskCompletionSource2 = (d4.k_2) obj;
                com.google.android.gms.common.api.a_2 api2 = y_2.j;
                legacyLocationClient.J(pendingIntent2, locationRequest, taskCompletionSource2);
                return;
            // Kind 3 expects an o3.x_2 in payload and a LocationRequest in extra.
            case 3:
                o3.x_2 requestSpec = (o3.x_2) this.payload;
                LocationRequest locationRequest2 = (LocationRequest) this.extra;
                d1_2 legacyLocationClient2 = (d1_2) client;
                d4.k_2 taskCompletionSource3 = (d4.k_2) obj;
                com.google.android.gms.common.api.a_2 api3 = y_2.j;
                legacyLocationClient2.I(requestSpec, locationRequest2, taskCompletionSource3);
                return;
            // Kind 4 expects a CurrentLocationRequest in payload and an optional d4.a_2 in extra;
            // with a null extra no cancel hook is handed out.
            case 4:
                CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest) this.payload;
                d4.a_2 resultCallback = (d4.a_2) this.extra;
                d1_2 legacyLocationClient3 = (d1_2) client;
                d4.k_2 taskCompletionSource4 = (d4.k_2) obj;
                com.google.android.gms.common.api.a_2 api4 = y_2.j;
                legacyLocationClient3.getClass();
                // When F accepts zzm.zze, the request goes straight to the service and the
                // returned token, wrapped in f0_2, goes to the callback; otherwise the branch
                // below builds an ordinary LocationRequest from the same settings.
                if (legacyLocationClient3.F(zzm.zze)) {
                    b3.j_2 cancelToken = ((d2_2) legacyLocationClient3.t()).u(currentLocationRequest, new p0_2(taskCompletionSource4));
                    if (resultCallback != null) {
                        resultCallback.b(new f0_2(cancelToken));
                    }
                    return;
                }
                // The listener holder is tagged GetCurrentLocation and wraps n0_2; its
                // registration is what the callback receives at the end.
                a3.i_2 listenerHolder = a3.j_2.b(new n0_2(legacyLocationClient3, taskCompletionSource4), "GetCurrentLocation", t1_2.INSTANCE);
                a3.i_2.a_2 registration = listenerHolder.c;
                registration.getClass();
                z.s_2 locationCallback = new z.s_2(listenerHolder, taskCompletionSource4);
                d4.k_2 taskCompletionSource5 = new d4.k_2<>();
                // An interval of 0 and a minimum update interval of 0 ask for updates as fast as
                // possible, while priority, duration, granularity, maximum age and the other
                // settings are copied; for example, a request with PRIORITY_HIGH_ACCURACY and a
                // duration of 30000 ms gives a LocationRequest with that priority and duration and
                // an interval of 0.
                LocationRequest.Builder builder = new LocationRequest.Builder(currentLocationRequest.getPriority(), 0L);
                builder.setMinUpdateIntervalMillis(0L);
                builder.setDurationMillis(currentLocationRequest.getDurationMillis());
                builder.setGranularity(currentLocationRequest.getGranularity());
                builder.setMaxUpdateAgeMillis(currentLocationRequest.getMaxUpdateAgeMillis());
                builder.zza(currentLocationRequest.zze());
                builder.zzc(currentLocationRequest.zza());
                // Waiting for an accurate location is always switched on here, whatever the source
                // request holds.
                builder.setWaitForAccurateLocation(true);
                builder.zzb(currentLocationRequest.zzd());
                builder.zzd(currentLocationRequest.zzb());
                LocationRequest locationRequest3 = builder.build();
                legacyLocationClient3.H(locationCallback, locationRequest3, taskCompletionSource5);
                // Attaches d5.b_2, which carries the caller's completion source, to the task of
                // the inner registration source.
                taskCompletionSource5.a.b(new d5.b_2(1, taskCompletionSource4));
                if (resultCallback != null) {
                    // On this path the cancel hook is a z.s_2 over the client and registration,
                    // not the f0_2 token of the direct path.
                    resultCallback.b(new z.s_2(4, legacyLocationClient3, registration));
                    return;
                }
                return;
            // Every kind other than 1 to 4 lands here as a geofencing request: payload must be a
            // GeofencingRequest and extra a PendingIntent, and a null in either throws
            // NullPointerException before the service is reached.
            default:
                GeofencingRequest geofencingRequest = (GeofencingRequest) this.payload;
                PendingIntent pendingIntent3 = (PendingIntent) this.extra;
                b3.b_2 baseClient = (d1_2) client;
                d4.k_2 taskCompletionSource6 = (d4.k_2) obj;
                baseClient.getClass();
                if (geofencingRequest == null) {
                    throw new NullPointerException("geofencingRequest can't be null.");
                }
                if (pendingIntent3 == null) {
                    throw new NullPointerException("PendingIntent must be specified.");
                }
                m0_2 taskStatusCallback2 = new m0_2(taskCompletionSource6);
                d2_2 iLocationService = (d2_2) baseClient.t();
                iLocationService.w(geofencingRequest, pendingIntent3, taskStatusCallback2);
                return;
        }
    }

    /**
     * When p() is true and the Bundle result holds the key google.messenger, the task is replaced
     * by touchListener.a(extras), continued through r with op.i_2.B on an executor that runs
     * inline (Runnable::run). A null result, a missing key or p() being false returns the original
     * task.
     */
    @Override
    public final Object then(d4.j_2 completableTask) {
        c_2 touchListener = (c_2) this.payload;
        Bundle extras = (Bundle) this.extra;
        touchListener.getClass();
        if (completableTask.p()) {
            Bundle result = (Bundle) completableTask.l();
            boolean flag = (result != null) && result.containsKey("google.messenger");
            if (flag) {
                completableTask = touchListener.a(extras);
                completableTask = completableTask.r(Runnable::run, op.i_2.B);
            }
        }
        return completableTask;
    }

    /**
     * Only kind 12 gets its own text, built from the payload string and the Style in extra and
     * closed with '}'; other kinds use Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 12:
                String str = (String) this.payload;
                Style style = (Style) this.extra;
                StringBuilder sb = android.support.v4.media.a_2.l("InAppComponent{content='");
                android.support.v4.media.a_2.s(sb, str, '\'', ", style=");
                sb.append(style);
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * One outer query on header, filtered by record_id and type, then one inner query on
     * header_value per header by header_id, so n headers cost n + 1 queries. Each inner cursor is
     * closed before the next header is read, no matching rows give an empty list, and row order is
     * whatever SQLite returns, since there is no ORDER BY.
     */
    public static java.util.ArrayList queryHeaders(SQLiteDatabase sQLiteDatabase, long recordId, java.lang.String str) {
        // Bound arguments must be strings, so the long id is converted; for example, 42 becomes
        // "42".
        String recordIdArg = String.valueOf(recordId);
        Cursor cursorQuery = sQLiteDatabase.rawQuery("select * from header WHERE record_id = ? AND type = ?", new String[]{recordIdArg, str});
        ArrayList arrayList = new ArrayList();
        while (cursorQuery.moveToNext()) {
            records.Header header = new records.Header();
            header.id = cursorQuery.getInt(cursorQuery.getColumnIndex("_id"));
            header.name = cursorQuery.getString(cursorQuery.getColumnIndex("name"));
            int headerId = header.id;
            ArrayList arrayList2 = new ArrayList();
            Cursor cursorQuery2 = sQLiteDatabase.rawQuery("select * from header_value WHERE header_id = ?", new String[]{Integer.toString(headerId)});
            while (cursorQuery2.moveToNext()) {
                records.HeaderValue headerValue = new records.HeaderValue();
                cursorQuery2.getInt(cursorQuery2.getColumnIndex("_id"));
                String value = cursorQuery2.getString(cursorQuery2.getColumnIndex("value"));
                op.j_2.c(value, "cursor.getString(cursor.\u2026dex(COLUMN_HEADER_VALUE))");
                headerValue.value = value;
                arrayList2.add(headerValue);
            }
            cursorQuery2.close();
            header.values = arrayList2;
            arrayList.add(header);
        }
        cursorQuery.close();
        return arrayList;
    }

    // Wraps a term for a SQL LIKE match.
    public static String toLikePattern(String str) {
        // For example, "abc" becomes "%abc%", which matches any value containing abc.
        return "%" + str + "%";
    }


    /**
     * Returns one page of up to 20 calls, newest date first. With beforeId 57 the page comes only
     * from rows whose _id is 1 to 56. The cursor and the database are both closed before
     * returning, and no matching rows give an empty list.
     */
    public final java.util.ArrayList loadHttpCalls(long beforeId) {

        java.util.ArrayList arrayList = new java.util.ArrayList();
        DatabaseHelper databaseHelper = (DatabaseHelper) this.extra;
        SQLiteDatabase sQLiteDatabase = ((android.database.sqlite.SQLiteOpenHelper) databaseHelper).getReadableDatabase();

        Cursor rawQuery;
        // -1 marks the first page; any other value, even 0 or a negative number, goes through the
        // _id filter.
        if (beforeId == -1) {
            rawQuery = sQLiteDatabase.rawQuery("select * from http_calls order by date DESC LIMIT ?", new String[]{String.valueOf(20)});
            op.j_2.c(rawQuery, "database.rawQuery(\n     \u2026eSize.toString())\n      )");
        } else {
            rawQuery = sQLiteDatabase.rawQuery("select * from http_calls WHERE _id < ? order by date DESC LIMIT ?", new String[]{String.valueOf(beforeId), String.valueOf(20)});
            op.j_2.c(rawQuery, "database.rawQuery(\n     \u2026eSize.toString())\n      )");
        }
        Cursor cursor = rawQuery;
        while (cursor.moveToNext()) {
            records.HttpCall httpCall = HttpCallParser.fromCursor(cursor);
            arrayList.add(httpCall);
        }
        cursor.close();
        sQLiteDatabase.close();
        return arrayList;
    }

    /**
     * Reads the single http_calls row with the given _id, then attaches its request headers (type
     * req) and response headers (type res).
     */
    public final records.HttpCall loadHttpCall(long callId) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.extra;
        SQLiteDatabase sQLiteDatabase = ((android.database.sqlite.SQLiteOpenHelper) databaseHelper).getReadableDatabase();
        Cursor rawQuery = sQLiteDatabase.rawQuery("select * from http_calls WHERE _id = ?", new String[]{java.lang.Long.toString(callId)});
        rawQuery.moveToNext();
        records.HttpCall httpCall = HttpCallParser.fromCursor(rawQuery);
        // The call's own cursor is closed first, but the database stays open until both header
        // lists are read, because queryHeaders uses the same connection.
        rawQuery.close();
        httpCall.requestHeaders = queryHeaders(sQLiteDatabase, httpCall.id, "req");
        httpCall.responseHeaders = queryHeaders(sQLiteDatabase, httpCall.id, "res");
        sQLiteDatabase.close();
        return httpCall;
    }

}
