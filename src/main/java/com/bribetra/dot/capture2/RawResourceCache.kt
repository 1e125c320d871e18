/*
 * Keeps a cache directory of files copied from raw Android resources, with one file per SlotKey
 * label. copyResourcesToCache checks each cached file through a MessageDigest-backed verifier. It
 * deletes files whose names match no label, recopies the files that fail the check, and returns
 * the cache directory's absolute path.
 */
package com.bribetra.dot.capture2

import android.content.res.Resources
import com.bribetra.dot.face.modules.DotFaceModule
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.ArrayList

class RawResourceCache(@JvmField val registry: LibraryInit) {
    @JvmField
    var directory: File? = null

    @JvmField
    val entries = ArrayList<DotFaceModule>()

    // Removes files that belong to no slot and copies raw resources whose cached copy fails verification.
    fun copyResourcesToCache(resources: Resources, list: ArrayList<SlotKey>): String {
        var dir = directory
        val digest = MessageDigest.getInstance(kotlin.text.d0_2.v(byteArrayOf()))
        val digestHolder = DigestHolder(digest)
        val digestWrapper = DigestHolder2(digestHolder)
        val verifier = ResourceDigestVerifier(resources, digestWrapper)
        val store = ModelStore(verifier, resources, dir)
        val cacheDir = File(dir, kotlin.text.d0_2.v(byteArrayOf()))
        store.modelFile = cacheDir
        // mkdir creates only the last level, so directory must already exist.
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        val labels = ArrayList<String>()
        var slotIt = list.iterator()
        while (slotIt.hasNext()) {
            val next = slotIt.next()
            val label = next.label
            labels.add(label)
        }
        // A file is kept only if its name exactly equals some slot label. The other files are
        // collected first and then deleted in a second pass.
        val orphans = ArrayList<File>()
        val files = cacheDir.listFiles()
        for (file in files) {
            if (!labels.contains(file.getName())) {
                orphans.add(file)
            }
        }
        val orphanIt = orphans.iterator()
        while (orphanIt.hasNext()) {
            val orphan = orphanIt.next()
            orphan.delete()
        }
        val copyIt = list.iterator()
        while (copyIt.hasNext()) {
            val slot = copyIt.next()
            val modelFile = store.modelFile
            val fileLabel = slot.label
            val target = File(modelFile, fileLabel)
            val columnIndex = slot.columnIndex
            // The target is passed to the verifier with the slot's columnIndex. If the check
            // fails, the file is copied again from the raw resource named by rowIndex.
            val ok = store.verifier.verify(target, columnIndex)
            if (!ok) {
                val resourceStore = store.resourceStore
                val source = slot.rowIndex
                val openRaw = resourceStore.resources.openRawResource(source)
                openRaw.use { input ->
                    val out = FileOutputStream(target)
                    out.use { output ->
                        val buffer = ByteArray(32768)
                        while (true) {
                            val read = input.read(buffer)
                            // The loop ends at end of stream (-1). The buffer has 32768 bytes, so
                            // a read never returns 0 here.
                            if (read <= 0) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
            }
        }
        val absolutePath = cacheDir.getAbsolutePath()
        return absolutePath
    }
}
