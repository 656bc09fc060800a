package com.calsatec.clevvermailadmin.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.activities.BaseActivity
import java.io.File

object DeviceUtil {
    /**
     * Authority of the app's FileProvider, which shares the files and cache folders with the
     * camera and viewer apps.
     */
    private const val FILE_PROVIDER_AUTHORITY = "com.calsatec.clevvermailadmin.provider"

    /**
     * Path of a file in the app's own files folder, where photos, PDFs and downloads are kept.
     */
    fun getSaveFilePath(fileName: String): String {
        return File(MyApplication.INSTANCE.filesDir, fileName).path
    }

    /**
     * Opens the file in a viewer app chosen by its extension. False when the file does not exist
     * or no app can show it.
     */
    fun viewFile(activity: Context, file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        val uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            MyApplication.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun isEmulator(context: Context): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
    }

    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * The versionName of the installed package, e.g. "2.2.3".
     */
    fun getAppVersion(): String {
        val app = MyApplication.INSTANCE
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
    }

    /**
     * True when every permission the manifest requests is granted.
     */
    fun checkIfAlreadyHavePermission(activity: Activity): Boolean {
        return getPermissionInManifest(activity).all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The permissions the manifest requests, as PackageManager lists them.
     */
    fun getPermissionInManifest(context: Context): Array<String> {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        return info.requestedPermissions ?: arrayOf()
    }

    /**
     * Starts the camera app writing its photo to the given file; the result comes back to the
     * activity's activityResult with requestCode.
     */
    fun showCamera(activity: BaseActivity<*>, file: File, requestCode: Int) {
        val uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivity(intent, requestCode)
    }

    /**
     * Empties the app's cache folder, where picked files are copied.
     */
    fun deleteCache() {
        MyApplication.INSTANCE.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
