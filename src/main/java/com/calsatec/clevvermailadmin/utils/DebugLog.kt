package com.calsatec.clevvermailadmin.utils

import android.util.Log

object DebugLog {
    private lateinit var methodName: String
    private lateinit var className: String
    private var lineNumber: Int = 0

    /**
     * Always false, so every logging method returns before building a stack trace or writing
     * anything.
     */
    private fun isDebuggable(): Boolean {
        return false
    }

    private fun createLog(log: String?): String {
        // The message is prefixed as [method:line]; a null message becomes empty.
        return "[$methodName:$lineNumber]${log ?: ""}"
    }

    /**
     * Index 1 is the caller of e/w/i/d/v, since index 0 is the logging method where the Throwable
     * was created.
     */
    private fun getMethodNames(sElements: Array<StackTraceElement>) {
        className = sElements[1].fileName
        methodName = sElements[1].methodName
        lineNumber = sElements[1].lineNumber
    }

    fun e(message: String?) {
        if (!isDebuggable())
            return
        // Throwable instance must be created before any methods
        getMethodNames(Throwable().stackTrace)
        Log.e(className, createLog(message))
    }

    fun w(message: String?) {
        if (!isDebuggable())
            return
        // Throwable instance must be created before any methods
        getMethodNames(Throwable().stackTrace)
        Log.w(className, createLog(message))
    }

    fun i(message: String?) {
        if (!isDebuggable())
            return
        // Throwable instance must be created before any methods
        getMethodNames(Throwable().stackTrace)
        Log.i(className, createLog(message))
    }

    fun d(value: Any?) {
        if (!isDebuggable())
            return
        // Throwable instance must be created before any methods
        getMethodNames(Throwable().stackTrace)
        // A null value logs as the text "null".
        Log.d(className, createLog(value.toString()))
    }

    fun v(message: String?) {
        if (!isDebuggable())
            return

        // Throwable instance must be created before any methods
        getMethodNames(Throwable().stackTrace)
        Log.v(className, createLog(message))
    }
}
