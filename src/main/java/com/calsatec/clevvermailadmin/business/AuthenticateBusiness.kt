/*
 * Wraps the admin authentication endpoints. Each function sends its request through BaseBusiness
 * under the calling activity and hands success and response back to the caller's callback. Login
 * and password change also write what the server returns into CMUserUtils and SharedPrefUtils
 * before that callback runs, so the caller already sees the stored values. Logout clears them, but
 * only on success.
 */
package com.calsatec.clevvermailadmin.business

import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.business.requests.BaseRequest
import com.calsatec.clevvermailadmin.business.requests.ChangePasswordRequest
import com.calsatec.clevvermailadmin.business.requests.LoginRequest
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.SharedPrefUtils
import com.google.gson.JsonObject
import java.util.Calendar

object AuthenticateBusiness {
    fun login(context: BaseActivity<*>, request: LoginRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/login", request) { success, response ->
            if(success){
                // On success the result is taken to be a JsonObject holding display_name, id and
                // group_id, and the response is assumed non-null. These profile fields are stored
                // whatever getEnableAuth returns.
                val data = response!!.result as JsonObject
                CMUserUtils.setDisplayName(data["display_name"].asString)
                CMUserUtils.setAdminId(data["id"].asInt)
                CMUserUtils.setAdminGroupId(data["group_id"].asInt)
                // When getEnableAuth is true, the stored email, session key and session time are
                // left as they were.
                if(!CMUserUtils.getEnableAuth()) {
                    CMUserUtils.setEmail(request.email)
                    CMUserUtils.setSessionKey(response.session_key)
                    // set session time pref
                    // Saves the login moment in epoch milliseconds under PREF_SESSION_TIME.
                    SharedPrefUtils.putLong(SharedPrefUtils.PREF_SESSION_TIME, Calendar.getInstance().timeInMillis)
                }
            }

            result(success, response)
        }
    }

    fun logout(context: BaseActivity<*>, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/logout") { success, response ->
            if(success) {
                // A failed logout keeps the stored user info.
                CMUserUtils.removeUserInfo()
            }
            result(success, response)
        }
    }

    fun resetPassword(context: BaseActivity<*>, request: BaseRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/reset_password", request) { success, response -> result(success, response) }
    }

    fun changePassword(context: BaseActivity<*>, request: ChangePasswordRequest, result : ((success: Boolean, response: BaseResponse?) -> Unit)){
        BaseBusiness.defaultExecute(context, "api/admin/change_pass_user", request) { success, response ->
            if(success) {
                // The session key returned by the password change replaces the stored one.
                CMUserUtils.setSessionKey(response!!.session_key)
            }
            result(success, response)
        }
    }
}
