/*
 * Activity with no behaviour of its own; it sets no content view.
 */
package com.talsania.aichat.activity

import android.app.Activity

class HomeActivity : Activity()
