package com.calsatec.clevvermailadmin.utils

/**
 * A wrapper for the result of an async call, containing either the result or an exception.
 *
 */
class AsyncTaskResult<T> {
    /**
     * Each constructor fills one field; the other stays null.
     */
    var result: T? = null
    var error: Exception? = null

    constructor(result: T?) {
        this.result = result
    }

    constructor(error: Exception?) {
        this.error = error
    }

}
