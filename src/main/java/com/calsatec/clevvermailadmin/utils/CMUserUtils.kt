/*
 * Stores and reads the signed-in admin's session data and app settings through SharedPrefUtils,
 * using one fixed key per value. Each getter and setter pair shares a private key constant, so a
 * value written by a setter is read back by the matching getter; only SESSION_KEY is public.
 * AppVersion is stored as a Gson JSON string and parsed back when read. removeUserInfo clears only
 * the session key and the email, and leaves the ids, display name, registration id, auth switch
 * and app version in place.
 */
package com.calsatec.clevvermailadmin.utils

import com.calsatec.clevvermailadmin.models.AppVersion
import com.google.gson.Gson

object CMUserUtils {
    private const val KEY_USER_ID = "USER_ID"
    private const val KEY_USER_GROUP_ID = "USER_GROUP_ID"
    private const val KEY_DISPLAY_NAME = "DISPLAY_NAME"
    private const val KEY_EMAIL = "email"
    private const val KEY_REGISTRATION_ID = "PREF_REGISTRATION_ID"
    private const val KEY_SWITCH_ENABLED = "enable_auth"
    private const val KEY_APP_VERSION = "PREF_APP_VERSION"

    const val SESSION_KEY = "Session-Key"
    fun getSessionKey() : String? {
        return SharedPrefUtils.getString(SESSION_KEY)
    }

    fun getEmail() : String? {
        return SharedPrefUtils.getString(KEY_EMAIL)
    }

    /**
     * Returns null when nothing is stored or when the stored text cannot be parsed into an
     * AppVersion; the exception is printed, not rethrown.
     */
    fun getAppVersion() : AppVersion? {
        SharedPrefUtils.getString(KEY_APP_VERSION)?.let {
            try {
                return Gson().fromJson(CommonUtils.getJsonObjectFromString(it), AppVersion::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun setEmail(email : String?) {
        SharedPrefUtils.putString(KEY_EMAIL, email)
    }

    fun setSessionKey(session : String?) {
        SharedPrefUtils.putString(SESSION_KEY, session)
    }

    fun setAdminId(adminId: Int?) {
        SharedPrefUtils.putInt(KEY_USER_ID, adminId)
    }

    /**
     * Falls back to 0 when no admin id is stored.
     */
    fun getAdminId() : Int? {
        return SharedPrefUtils.getInt(KEY_USER_ID, 0)
    }

    fun setAdminGroupId(adminGroupId: Int?) {
        SharedPrefUtils.putInt(KEY_USER_GROUP_ID, adminGroupId)
    }

    /**
     * Falls back to -1 when no group id is stored, not 0 as the admin id does.
     */
    fun getAdminGroupId() : Int? {
        return SharedPrefUtils.getInt(KEY_USER_GROUP_ID, -1)
    }
    fun setDisplayName(value : String?) {
        SharedPrefUtils.putString(KEY_DISPLAY_NAME, value)
    }

    fun getDisplayName() : String? {
        return SharedPrefUtils.getString(KEY_DISPLAY_NAME)
    }

    /**
     * A null version deletes the key instead of writing a JSON null string.
     */
    fun setAppVersion(appVersion : AppVersion?) {
        if (appVersion != null) {
            SharedPrefUtils.putString(KEY_APP_VERSION, Gson().toJson(appVersion))
        } else {
            SharedPrefUtils.deleteKey(KEY_APP_VERSION)
        }
    }

    fun setRegistrationId(value : String?) {
        SharedPrefUtils.putString(KEY_REGISTRATION_ID, value)
    }
    fun getRegistrationId(): String? {
        return SharedPrefUtils.getString(KEY_REGISTRATION_ID)
    }

    fun setEnableAuth(value: Boolean) {
        SharedPrefUtils.putBoolean(KEY_SWITCH_ENABLED, value)
    }

    /**
     * Reads false until setEnableAuth has stored a value.
     */
    fun getEnableAuth() : Boolean {
        return SharedPrefUtils.getBoolean(KEY_SWITCH_ENABLED, false)
    }

    fun removeUserInfo() {
        setSessionKey(null)
        setEmail(null)
    }
}
