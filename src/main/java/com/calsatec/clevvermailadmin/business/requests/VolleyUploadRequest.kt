/*
 * Each getBody call builds the whole body in memory: the text parts from getParams come first,
 * then one part per byteData entry, then the closing marker. One boundary, fixed when the request
 * is created, separates all the parts.
 */
package com.calsatec.clevvermailadmin.business.requests

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayOutputStream
import java.net.URLConnection

/**
 * Sends getParams() as text fields and byteData as file parts of one multipart/form-data body,
 * and hands the answer to the listener as a UTF-8 String.
 */
open class VolleyUploadRequest(
    method: Int,
    url: String,
    private val mListener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : Request<String>(method, url, errorListener) {

    /**
     * This same string must appear both in the Content-Type header and before every part, or the
     * server cannot split the body.
     */
    private val boundary = "boundary-${System.currentTimeMillis()}"

    /**
     * File parts keyed by form-field name.
     */
    open var byteData: Map<String, DataPart>? = null

    override fun getBodyContentType(): String {
        return "multipart/form-data;boundary=$boundary"
    }

    override fun getBody(): ByteArray {
        val bos = ByteArrayOutputStream()
        // A null map from getParams adds no text parts, and every value is written as UTF-8.
        getParams()?.forEach { (key, value) ->
            bos.write("--$boundary\r\n".toByteArray())
            bos.write("Content-Disposition: form-data; name=\"$key\"\r\n\r\n".toByteArray())
            bos.write(value.toByteArray(Charsets.UTF_8))
            bos.write("\r\n".toByteArray())
        }
        byteData?.forEach { (key, dataPart) ->
            val contentType = URLConnection.guessContentTypeFromName(dataPart.fileName) ?: "application/octet-stream"
            bos.write("--$boundary\r\n".toByteArray())
            bos.write("Content-Disposition: form-data; name=\"$key\"; filename=\"${dataPart.fileName}\"\r\n".toByteArray())
            bos.write("Content-Type: $contentType\r\n\r\n".toByteArray())
            bos.write(dataPart.content)
            bos.write("\r\n".toByteArray())
        }
        // The trailing "--" ends the body; with no params and no files the body is this line
        // alone.
        bos.write("--$boundary--\r\n".toByteArray())
        return bos.toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        // The answer is decoded as UTF-8 whatever charset its headers name.
        return Response.success(String(response.data, Charsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: String) {
        mListener.onResponse(response)
    }

    class DataPart(val fileName: String, val content: ByteArray)
}
