package com.daltalor.android.newsuser

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ui.newuser.CloseNewUserListener
import app.ui.newuser.NewUserGuideClickListener
import com.daltalor.android.R

/**
 * Shown once to a new user (NewUserGate): close it, or open the how-to-use video.
 */
class NewUserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user)
        findViewById<View>(R.id.close).setOnClickListener(CloseNewUserListener(this))
        findViewById<View>(R.id.guide).setOnClickListener(NewUserGuideClickListener(this))
    }
}
