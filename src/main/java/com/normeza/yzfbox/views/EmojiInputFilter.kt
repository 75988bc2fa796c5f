package com.normeza.yzfbox.views

import android.text.InputFilter
import android.text.Spanned

/** Keeps at most max characters and drops emoji and other pictographs as they are typed. */
class EmojiInputFilter(max: Int) : InputFilter.LengthFilter(max) {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val kept = StringBuilder()
        typed.codePoints().filter { it <= 0xFFFF && Character.getType(it) != Character.OTHER_SYMBOL.toInt() }.forEach { kept.appendCodePoint(it) }
        val text: CharSequence = if (kept.length == typed.length) typed else kept
        return super.filter(text, 0, text.length, dest, dstart, dend) ?: if (text === typed) null else text
    }
}
