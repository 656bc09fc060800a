// Stand-in for the DS Photo Editor SDK (com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity):
// not served. It edits nothing and hands back the picture it was given as its result.
package com.dsphotoeditor.sdk.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class DsPhotoEditorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().setData(intent.data))
        finish()
    }
}
