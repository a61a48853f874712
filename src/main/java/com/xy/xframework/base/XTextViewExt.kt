package com.xy.xframework.base

import android.widget.TextView

/** Extension form of [setFakeBoldText] (the binding adapter): draws this text with a fake bold stroke. */
fun TextView.setFakeBoldText(isFakeBoldText: Boolean) = setFakeBoldText(this, isFakeBoldText)
