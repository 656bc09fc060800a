/*
 * Wraps each call to the server API in a single request helper built on a Volley queue shared by
 * every instance. The constructor turns a request object into form parameters. execute, download
 * or upLoadFile then shows an optional loading dialog and queues the HTTP request with the shared
 * headers. Each reply or failure ends in the result listener with a success flag and a
 * BaseResponse, after session-timeout handling and optional popups. The popup and progress flags
 * are fields read by the private helpers, so execute sets them before anything is shown.
 */
package com.calsatec.clevvermailadmin.business

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.calsatec.clevvermailadmin.ConfigApp
import com.calsatec.clevvermailadmin.MyApplication
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.activities.BaseActivity
import com.calsatec.clevvermailadmin.activities.SignInActivity
import com.calsatec.clevvermailadmin.business.requests.BaseRequest
import com.calsatec.clevvermailadmin.business.requests.VolleyDownloadRequest
import com.calsatec.clevvermailadmin.business.requests.VolleyUploadRequest
import com.calsatec.clevvermailadmin.utils.CMUserUtils
import com.calsatec.clevvermailadmin.utils.CommonUtils
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.utils.DeviceUtil
import com.calsatec.clevvermailadmin.utils.LanguageUtil
import com.calsatec.clevvermailadmin.views.CMDialog
import com.calsatec.clevvermailadmin.views.CMLoadingView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder

/**
 * One instance serves one call: functionAPI is the path after ConfigApp.BASE_URL, and
 * responseClass is the type that "result" and "data" are parsed into. mContext may be null, in
 * which case no dialog, popup or sign-in screen is shown.
 */
class BaseBusiness(
    private val mContext: BaseActivity<*>?,
    private val functionAPI: String,
    requestClass: Any? = null,
    private val responseClass: Class<*>? = null,
    result: ((Boolean, BaseResponse?) -> Unit)? = null
) {
    /**
     * Gets (true, response) only when the body parsed and did not have status 9999. Every other
     * path gets false, often with an empty BaseResponse.
     */
    private val listener = result
    private var progressDialog: CMLoadingView? = null
    var isMethodGet = false
    private var showPopUpOnSuccess = false
    var showProgress = true
    private var autoDismissProgress = true
    private var autoShowPopup = true
    var requestParams: MutableMap<String, String> = mutableMapOf()
    private val errorListener = Response.ErrorListener {
        handleFailureError(it)
        dismissProgressLoading()
    }

    // Initialize after declare Error listener
    init {
        // With no request object, an empty BaseRequest still supplies its parameters, so every
        // call carries at least those.
        val params = CommonUtils.getParamsFromClass(requestClass ?: BaseRequest())
        // Kept mutable and public so a caller can add or change entries after construction and
        // before the request is sent.
        requestParams = params.toMutableMap()
        DebugLog.d("REQUEST PARAMS: $requestParams")
    }

    /**
     * Runs before any progress dialog is shown, so the offline path has nothing to dismiss.
     */
    private fun checkNetwork(): Boolean {
        if (!DeviceUtil.isNetworkConnected()) {
            showPopUp(LanguageUtil.getString(R.string.msg_not_connect_internet))
            listener?.invoke(false, BaseResponse())
            return false
        }
        return true
    }

    private fun dismissProgressLoading() {
        // When autoDismissProgress is false, the dialog is left on screen after the reply.
        if (this.autoDismissProgress && progressDialog != null && progressDialog!!.isShowing) {
            this.progressDialog?.dismiss()
        }
    }

    /**
     * The flags passed here overwrite the fields on every call. When offline, a popup says so
     * and the listener gets a failure.
     */
    fun execute(
        showProgress: Boolean = true,
        autoDismissProgress: Boolean = true,
        autoShowPopup: Boolean = true,
        showPopUpOnSuccess: Boolean = false
    ) {
        this.autoDismissProgress = autoDismissProgress
        this.showProgress = showProgress
        this.autoShowPopup = autoShowPopup
        this.showPopUpOnSuccess = showPopUpOnSuccess
        if (!checkNetwork()) return

        // showProgressLoading also checks the showProgress field, so passing false skips the
        // dialog.
        showProgressLoading(null)
        val method = if (isMethodGet) Request.Method.GET else Request.Method.POST
        var requestURL = ConfigApp.BASE_URL + functionAPI
        DebugLog.i("REQUEST URL: $requestURL")

        // For GET the params go into the query string, since Volley sends getParams as a body only
        // for POST. For example, {a=1, b="x y"} gives "?a=1&b=x+y&", keeping a trailing "&", with
        // values URL-encoded.
        if (isMethodGet) {
            requestURL += "?"
            requestParams.forEach {
                requestURL += it.key + "=" + URLEncoder.encode(it.value, "UTF-8") + "&"
            }
        }

        // Flow on a reply: dismiss the dialog, parse it, handle status 9999, then notify the
        // listener. The success popup comes after the listener has run.
        val responseListener = Response.Listener<String> { response ->
            dismissProgressLoading()
            DebugLog.d("Response UR: $requestURL")
            DebugLog.d("Response: ")
            DebugLog.d(response)
            try {
                val mResponse = getResponse(response).apply {
                    // The path is stored on the response so handleAPIResponseErrors can exempt the
                    // version endpoint from the session-timeout handling.
                    url = functionAPI
                }
                if (!handleAPIResponseErrors(mResponse)) {
                    listener?.invoke(true, mResponse)
                    if (showPopUpOnSuccess) {
                        showPopUp(mResponse.message)
                    }
                } else {
                    listener?.invoke(false, mResponse)
                }
            } catch (e: JsonSyntaxException) {
                showPopUp(e.localizedMessage)
                listener?.invoke(false, BaseResponse())
            }
        }

        val request = object : StringRequest(
            method,
            requestURL,
            responseListener,
            errorListener
        ) {
            // Returns the live map, so Volley reads whatever requestParams holds when it builds
            // the body.
            override fun getParams(): MutableMap<String, String> {
                return requestParams
            }

            override fun getHeaders(): Map<String, String> {
                return getHeaderParams()
            }
        }

        // Each attempt waits up to 60000 ms before Volley's default retry and backoff apply.
        request.retryPolicy = DefaultRetryPolicy(
            60 * 1000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(request)
    }

    /**
     * The popup and dismiss flags are not reset here; it uses the values left by the constructor
     * or by an earlier execute. No query string is built, even for GET: requestParams goes to
     * VolleyDownloadRequest as is.
     */
    fun download(filePath: String, showProgress: Boolean) {
        if (!checkNetwork()) return
        if (showProgress)
            showProgressLoading(null)
        val method = if (isMethodGet) Request.Method.GET else Request.Method.POST
        // A functionAPI with "https" anywhere in it is used as a full URL. Any other value is
        // appended to BASE_URL.
        val apiPath = if (!functionAPI.contains("https")) ConfigApp.BASE_URL + functionAPI else functionAPI
        DebugLog.d("API path: $apiPath")
        DebugLog.d("File path: $filePath")

        val downloadRequest = VolleyDownloadRequest(
            mContext, filePath, method, apiPath,
            requestParams,
            { success, response ->
                dismissProgressLoading()
                listener?.invoke(success, response)
            },
            errorListener
        )
        requestQueue.add(downloadRequest)
    }

    /**
     * Unlike execute and download, it does not check the network first, and it always sends a
     * POST.
     */
    fun upLoadFile(file: File, filePath: String) {
        val requestURL = ConfigApp.BASE_URL + functionAPI
        val progressMessage = "${LanguageUtil.getString(R.string.uploading)}..."
        showProgressLoading(progressMessage)
        val responseListener = Response.Listener<String> { response ->
            Handler(Looper.getMainLooper()).post {
                dismissProgressLoading()
                DebugLog.d("Upload response: $response")
                try {
                    val gson = Gson()
                    // Parses only the BaseResponse envelope. responseClass is not applied to
                    // "result" or "data" here.
                    val mResponse = gson.fromJson(response, BaseResponse::class.java)
                    if (!handleAPIResponseErrors(mResponse)) {
                        this.listener?.invoke(true, mResponse)
                        if (showPopUpOnSuccess) {
                            showPopUp(mResponse.message)
                        }
                    } else {
                        listener?.invoke(false, mResponse)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showPopUp(e.localizedMessage)
                    listener?.invoke(false, BaseResponse())
                }
            }
        }

        val request = object :
            VolleyUploadRequest(Request.Method.POST, requestURL, responseListener, errorListener) {
            override fun getParams(): MutableMap<String, String> {
                return requestParams
            }

            override var byteData: Map<String, DataPart>?
                get() = HashMap<String, DataPart>().apply {
                    put(
                        filePath, DataPart(file.name, file.getBytes()!!)
                    )
                }
                set(value) {
                    super.byteData = value
                }

            override fun getHeaders(): Map<String, String> {
                return getHeaderParams()
            }
        }

        request.apply {
            // Uploads get 90000 ms per attempt, longer than the 60000 ms used by execute.
            retryPolicy = DefaultRetryPolicy(
                1000 * 90,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        }
        requestQueue.add(request)
    }

    /**
     * Reads the whole file into an array sized from length(). Returns null if the file does not
     * exist or a read throws. The stream is closed in every case.
     */
    internal fun File.getBytes(): ByteArray? {
        if (!this.exists()) return null
        var fileInputStream: FileInputStream? = null
        return try {
            fileInputStream = this.inputStream()
            val size = this.length().toInt()
            val bytes = ByteArray(size)
            var read: Int
            var offset = 0
            // Repeats until read returns 0 or less. For a 10-byte file, the first call fills all
            // 10 bytes, and the next call asks for 0 bytes and gets 0, which ends the loop.
            do {
                read = fileInputStream.read(bytes, offset, size - offset)
                offset += read
            } while (read > 0)
            bytes
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                fileInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Parses the envelope first. Only when status is 0 is the body parsed a second time as a JSON
     * object, so "result" and "data" can be typed. Any other status is returned with the fields as
     * Gson filled them.
     */
    fun getResponse(response: String): BaseResponse {
        val gson = Gson()
        // An empty body parses to null, which is taken as an unknown error.
        val mResponse = gson.fromJson(response, BaseResponse::class.java) ?: BaseResponse(LanguageUtil.getString(R.string.unknown_error_msg))
        val status = mResponse.status
        if (status == 0) {
            val jsonObject = CommonUtils.getJsonObjectFromString(response)
            val resultElement = jsonObject?.get("result")
            //if response class not null, try to parse "result" and "data" into responseClass.
            // Otherwise set "result" element into mResponse.result
            responseClass?.also {
                //#####RESULT#####
                if (resultElement is JsonArray) {
                    // An array becomes an ArrayList with one responseClass item per element. For
                    // example, [{...},{...}] gives a list of two.
                    val results = arrayListOf<Any?>()
                    resultElement.asJsonArray.forEach { element ->
                        results.add(gson.fromJson(element, it))
                    }
                    mResponse.result = results
                } else if (resultElement is JsonObject) {
                    mResponse.result = gson.fromJson(resultElement, it)
                } else if (resultElement is JsonPrimitive) {
                    // A string value is itself parsed as JSON. For example, "result":"{\"id\":1}"
                    // becomes a responseClass object.
                    mResponse.result = gson.fromJson(resultElement.asString, it)
                }
                //#####DATA#####
                val dataElement = jsonObject?.get("data")
                // "data" follows the same three cases as "result". If it is missing or null, the
                // envelope's own data is kept.
                if (dataElement is JsonArray) {
                    val results = arrayListOf<Any?>()
                    dataElement.asJsonArray.forEach { element ->
                        results.add(gson.fromJson(element, it))
                    }
                    mResponse.data = results
                } else if (dataElement is JsonObject) {
                    mResponse.data = gson.fromJson(dataElement, it)
                } else if (dataElement is JsonPrimitive) {
                    mResponse.data = gson.fromJson(dataElement.asString, it)
                }
            } ?: run {
                // With no responseClass, result holds the raw JSON element, which may be null if
                // the body has no "result".
                mResponse.result = resultElement
            }
        }
        return mResponse
    }

    /**
     * Shows a popup message if autoShowPopup is set to true and mContext is not null and activity is not finishing.
     *
     * @param msg the message to show in the popup
     */
    private fun showPopUp(msg: String?) {
        if (autoShowPopup && mContext != null && !mContext.isFinishing) {
            CMDialog.showInformationDialog(mContext, null, msg, null)
        }
    }

    private fun showProgressLoading(message: String?) {
        if (showProgress && mContext != null && !mContext.isFinishing) {
            progressDialog = CMLoadingView(mContext)
            // The second argument is false only for the app-version path and true for every other
            // call.
            progressDialog?.show(message, functionAPI != "api/admin/get_app_version")
        }
    }

    /**
     * Returns true for every status 9999, which makes the caller report failure even when nothing
     * is shown. That happens for the version endpoint or with no context. Only codes 9998 and 9999
     * clear the stored user and open SignInActivity, once the dialog's callback runs. Other codes
     * just show the message.
     */
    private fun handleAPIResponseErrors(mResponse: BaseResponse): Boolean {
        //if SESSION_TIMEOUT(9999)
        if (mResponse.status == 9999) {
            if (!arrayOf("api/admin/get_app_version").contains(mResponse.url) && mContext != null) {
                //Navigate to SignInActivity
                val bcode = mResponse.code
                if (bcode == 9998 || bcode == 9999) {
                    CMUserUtils.removeUserInfo()
                    CMDialog.showInformationDialog(mContext, null, mResponse.message, {
                        val intent = Intent(mContext, SignInActivity::class.java).apply {
                            putExtra(BaseActivity.EXTRA_SESSION_TIMEOUT, true)
                        }
                        mContext.startActivity(intent, BaseActivity.UPDATE_CODE)
                    })
                } else {
                    showPopUp(mResponse.message)
                }
            }
            return true
        }
        return false
    }

    /**
     * Each branch ends with a popup and listener(false, empty BaseResponse). Only the popup text
     * differs.
     */
    private fun handleFailureError(error: VolleyError) {
        try {
            val errorMsg: String = if (error.networkResponse != null) {

                // With an HTTP response, the body is decoded as UTF-8 and its "message" field is
                // preferred.
                val apiErrorMessage = error.networkResponse.data.toString(Charsets.UTF_8)
                DebugLog.d("Error: $apiErrorMessage")
                //If API returns a JSON error body, use its message.
                val elm = CommonUtils.getJsonObjectFromString(apiErrorMessage)
                if (elm != null) {
                    // If the JSON has no "message", get returns null and asString throws a
                    // NullPointerException. That is caught below and shown as the exception text
                    // instead.
                    elm.get("message").asString
                } else {
                    LanguageUtil.getString(R.string.unknown_error_msg)
                }
            } else {
                DebugLog.e("Error: ${error.localizedMessage}")
                // Without an HTTP response, for example on a timeout or no connection, Volley's
                // own message is used, or the generic text if it has none.
                error.localizedMessage ?: LanguageUtil.getString(R.string.unknown_error_msg)
            }
            showPopUp(errorMsg)
            listener?.invoke(false, BaseResponse())
            return
        } catch (e: NullPointerException) {
            e.printStackTrace()
            showPopUp(e.localizedMessage)
            listener?.invoke(false, BaseResponse())
        } catch (e: JsonSyntaxException) {
            showPopUp(e.localizedMessage)
            e.printStackTrace()

            listener?.invoke(false, BaseResponse())
        } catch (e: Exception) {
            e.printStackTrace()
            showPopUp(e.localizedMessage)
            listener?.invoke(false, BaseResponse())
        }
    }

    companion object {
        /**
         * One queue, built on the application instance, is shared by every BaseBusiness. Requests
         * from all screens are therefore queued and sent through it.
         */
        private val requestQueue: RequestQueue = Volley.newRequestQueue(MyApplication.INSTANCE)

        /**
         * Uses execute's defaults: progress shown and dismissed automatically, error popups on, no
         * popup on success.
         */
        fun defaultExecute(
            mContext: BaseActivity<*>?,
            urlPath: String,
            request: Any? = null,
            clazz: Class<*>? = null,
            result: ((Boolean, BaseResponse?) -> Unit)? = null
        ) {
            BaseBusiness(
                mContext = mContext,
                functionAPI = urlPath,
                requestClass = request,
                responseClass = clazz,
                result = result
            ).execute()
        }

        /**
         * Get common Header params
         * @return headerParams
         */
        fun getHeaderParams(): Map<String, String> {
            val headerParams: MutableMap<String, String> = mutableMapOf()
            // When no session key is stored, only the app-key and app-code headers are sent.
            // getEnableAuth chooses between a bearer Authorization header and a Session-Key
            // header.
            CMUserUtils.getSessionKey()?.also { mSessionKey ->
                if (CMUserUtils.getEnableAuth()) {
                    headerParams["Authorization"] = "Bearer $mSessionKey"
                } else {
                    headerParams["Session-Key"] = mSessionKey
                }
            }
            headerParams["app-key"] = ConfigApp.APP_KEY
            headerParams["app-code"] = ConfigApp.APP_CODE

            // Logs only the header names, so the session key does not reach the log.
            DebugLog.d("Header: ${headerParams.keys}")
            return headerParams
        }
    }
}
