package com.normeza.yzfbox.activity.openstep

import android.text.InputFilter

/** A person's name: letters (Chinese or Latin) and the middle dot only. */
val TypeFilter = InputFilter { source, start, end, _, _, _ ->
    val kept = source.subSequence(start, end).filter { Character.isLetter(it) || it == '·' }
    if (kept.length == end - start) null else kept
}
