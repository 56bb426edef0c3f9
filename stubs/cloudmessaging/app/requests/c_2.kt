// Stand-in for Play services cloud messaging's `Rpc` (the first commit's R8 name `app.requests.c_2`):
// only its pending-request map, which the served `Rpc` keeps private. `TimeoutCanceller` removes an
// entry from it, under its lock, when a request's task completes.
package app.requests

import android.os.Bundle
import androidx.collection.SimpleArrayMap
import com.google.android.gms.tasks.TaskCompletionSource

class c_2 {
    @JvmField
    val a = SimpleArrayMap<String, TaskCompletionSource<Bundle>>()
}
