package com.calsatec.clevvermailadmin.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtils {

    /**
     * Returns a local path for a picked file. A file:// Uri gives its own path; any other Uri is
     * copied under its display name into the cache folder, so the extension is kept. Null when
     * the content cannot be opened.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) {
                name = it.getString(0)
            }
        }
        val file = File(context.cacheDir, name ?: uri.lastPathSegment ?: "file")
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { stream ->
            file.outputStream().use { stream.copyTo(it) }
        }
        return file.path
    }
}
