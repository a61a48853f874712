package com.net.hlvideo.ui.drama.detail

import androidx.appcompat.app.AppCompatActivity

/** Only the class MyApplication limits the instances of, until the drama screens come in. */
class DramaDetailActivity : AppCompatActivity()
