/*
 * Inflates the subclass's view binding in onCreate and makes its root the content view. getBinding
 * throws until onCreate has run, because the lateinit field is still unset.
 */
package com.talsania.aichat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : Activity() {

    private lateinit var binding: VB

    abstract fun inflateBinding(): VB

    fun getBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
    }

    fun openActivity(intent: Intent) {
        startActivity(intent)
    }
}
