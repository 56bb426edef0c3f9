package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

/**
 * Access read and write operations on a file system.
 */
interface FileSystem {
    /** Returns a source reader for `file`. */
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    /** Returns a sink writer for `file`. */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    /** Deletes `file`. */
    @Throws(IOException::class)
    fun delete(file: File)

    /** Returns `true` if `file` exists. */
    fun exists(file: File): Boolean

    /** Moves `source` to `target`. */
    @Throws(IOException::class)
    fun rename(source: File, target: File)

    /** Creates a directory at `dir`. */
    @Throws(IOException::class)
    fun createDirectories(dir: File)

    /** Returns a sink that appends to `file`. */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    /** Returns the size in bytes of `file`. */
    fun size(file: File): Long

    /**
     * SYSTEM is one shared SystemFileSystem instance, created when the companion initializes.
     */
    companion object {
        /**
         * Exposes SYSTEM as a static field, so Java callers read FileSystem.SYSTEM without going
         * through Companion.
         */
        @JvmField
        val SYSTEM: FileSystem = SystemFileSystem()
    }
}
