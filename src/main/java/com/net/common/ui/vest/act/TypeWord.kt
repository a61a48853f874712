/*
 * Plain holder for a word shown as a TypeWord row in IdiomAdapter.
 */
package com.net.common.ui.vest.act

class TypeWord(val word: String)
