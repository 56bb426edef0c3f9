// Stand-in for the MoEngage SDK's file storage (the MoEngage SDK is not served here): files under the
// app's files folder, one folder per instance and card.
package storage

import android.content.Context
import android.graphics.Bitmap
import app.model.SdkInstance
import java.io.File

class FileStorage(context: Context, sdkInstance: SdkInstance) {
    private val root = File(context.filesDir, "moengage/${sdkInstance.config.appId}")

    fun getFilePath(folder: String, name: String): String = File(File(root, folder), name).path

    fun exists(folder: String, name: String) = File(getFilePath(folder, name)).exists()

    fun store(bitmap: Bitmap, folder: String, name: String) {
        File(root, folder).mkdirs()
        File(getFilePath(folder, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
