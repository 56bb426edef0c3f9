/*
 * Downloads the resource at uriStr into file on a background thread and notifies the callback on
 * the main thread once the download succeeds. doInBackground calls download. Download first reads
 * the content length over one instrumented connection, then reads exactly that many bytes from a
 * second stream and writes them to file. Each entry point returns early if CrashTracker already
 * tracks this task and reports thrown errors to CrashTracker.
 */
package download

import android.os.AsyncTask
import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import util.crash.CrashTracker

/**
 * A AsyncTask for file downloading. After file being downloaded successfully, this task lets
 * its [callback] know that file has downloaded.
 *
 * @param uriStr uri of file to download
 * @param file file to write download data into
 * @param callback listener to notify when the download succeeds
 */
internal class FileDownloadTask(
    val uriStr: String,
    val file: File?,
    val callback: Callback?
) : AsyncTask<Any?, Any?, Any?>() {

    interface Callback {
        fun onDownloaded(file: File?)
    }

    /**
     * Runs off the main thread; whatever it returns, including null, becomes onPostExecute's
     * result.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        if (CrashTracker.isTracked(this)) {
            return null
        } else {
            try {
                return download(*params as Array<String?>)
            } catch (c: Throwable) {
                CrashTracker.reportCrash(this, c)
                return null
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun download(vararg args: String?): Boolean? {
        if (CrashTracker.isTracked(this)) {
            return null
        } else {
            try {
                try {
                    val url = URL(uriStr)
                    val lengthConnection = FirebasePerfUrlConnection.instrument(
                        url.openConnection()
                    ) as URLConnection
                    // The length comes from its own connection, which is disconnected before the
                    // body is fetched with a second request.
                    val contentLength = lengthConnection.contentLength
                    (lengthConnection as? HttpURLConnection)?.disconnect()
                    val is1 = DataInputStream(
                        FirebasePerfUrlConnection.openStream(url)
                    )
                    val baos: ByteArray
                    try {
                        // The buffer is sized from the reported length. A length of -1 makes the
                        // allocation throw, and readFully throws if the stream ends early. Both
                        // cases end up as false below.
                        baos = ByteArray(contentLength)
                        is1.readFully(baos)
                    } finally {
                        is1.close()
                    }
                    val fos = DataOutputStream(FileOutputStream(file))
                    try {
                        fos.write(baos)
                        fos.flush()
                    } finally {
                        fos.close()
                    }
                    return true
                } catch (e: Exception) {
                    return false
                }
            } catch (c: Throwable) {
                CrashTracker.reportCrash(this, c)
                return null
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        if (CrashTracker.isTracked(this)) {
            return
        } else {
            try {
                // A null result makes this cast throw, and the outer catch reports it. False
                // returns quietly without calling back.
                val downloadSuccess = result as Boolean
                if (CrashTracker.isTracked(this) || !downloadSuccess) {
                    return
                }
                try {
                    // A null callback throws here and is reported, as is any error raised by the
                    // listener itself.
                    callback!!.onDownloaded(file)
                } catch (c: Throwable) {
                    CrashTracker.reportCrash(this, c)
                }
                return
            } catch (c: Throwable) {
                CrashTracker.reportCrash(this, c)
                return
            }
        }
    }
}
