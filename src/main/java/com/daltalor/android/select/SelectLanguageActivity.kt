package com.daltalor.android.select

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ModelManager
import app.language.select.LanguageAdapter
import com.daltalor.android.R

/**
 * The recognition language screen: every model with its selection mark and download state.
 */
class SelectLanguageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_rv)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = LanguageAdapter(ModelManager.languages)
    }
}
