package com.net.common.ui.splash

import androidx.appcompat.app.AppCompatActivity

/** Only the type MyApplication checks for, until the launcher screen is written. */
class SplashActivity : AppCompatActivity()
