/*
 * A Volley request that fetches a raw byte body and either saves it to filePath or shows the
 * server's error text. Form parameters come from mParams and headers from
 * BaseBusiness.getHeaderParams. parseNetworkResponse passes the bytes through untouched, and
 * deliverResponse decides what they are. A blank body, the exact text "file not found", or a body
 * that parses as a JSON BaseResponse shows a dialog and calls the listener with false and null.
 * When parsing throws, the bytes are written to filePath and the listener gets true and a
 * BaseResponse whose result is that path.
 */
package com.calsatec.clevvermailadmin.business.requests

import android.content.Context

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.calsatec.clevvermailadmin.business.BaseBusiness
import com.calsatec.clevvermailadmin.business.BaseResponse
import com.calsatec.clevvermailadmin.utils.DebugLog
import com.calsatec.clevvermailadmin.views.CMDialog
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

class VolleyDownloadRequest(private val context: Context? = null,
                            private val filePath: String? = null,
                            method: Int,
                            mUrl: String,
                            private val mParams:Map<String, String>,
                            private val mListener: (Boolean,BaseResponse?) -> Unit,
                            errorListener: Response.ErrorListener):
    Request<ByteArray>(method,mUrl,errorListener){

    override fun getParams(): Map<String, String> {
        return mParams
    }

    override fun getHeaders(): Map<String, String> {
        return BaseBusiness.getHeaderParams()
    }

    /**
     * Bytes go through unchanged with cache headers from the response; whether they are a file or
     * an error is decided in deliverResponse.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {

        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: ByteArray?) {

        // A null body skips the whole block, so the listener is never called.
        response?.let {
            try {
                // A text body means the server answered with an error instead of the file
                val parsedResponse = String(response, Charset.defaultCharset())
                DebugLog.d("Response data 2: $parsedResponse")
                if (parsedResponse.isBlank()) {
                    CMDialog.showInformationDialog(context!!,null,"API Response empty data")
                    mListener(false,null)
                } else{
                    // Any other text must parse as a BaseResponse. For binary file content Gson
                    // throws, which sends control to the catch block below.
                    val message = if (parsedResponse == "file not found") "File not found" else Gson().fromJson(parsedResponse,BaseResponse::class.java).message
                    CMDialog.showInformationDialog(context!!, message = message)
                    mListener(false,null)
                }
            }catch (ex: Exception){
                ex.printStackTrace()
                // Reached when the body did not read as an error reply, so the bytes are taken to
                // be the requested file.
                try {
                    FileOutputStream(File(filePath!!)).use { it.write(response) }
                    val baseResponse = BaseResponse()
                    baseResponse.result = filePath
                    mListener(true, baseResponse)
                }catch (e: Exception){
                    e.printStackTrace()
                    (File(filePath!!)).delete()
                    // Once any partly written file is deleted, the caller gets false with an empty
                    // BaseResponse, not the null used on the error-text paths.
                    mListener(false,BaseResponse())
                }
            }
        }
    }
}
