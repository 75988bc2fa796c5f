package com.melneria.agentlibrary.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.present.listener.KeyBoardListener

/**
 * Asks for the number given as "agent_save_sellect_number"; what is confirmed goes back to the
 * screen by sendSellectValue. A dialog that the system restores hands it to its screen.
 */
class PayDialogFragment() : DialogFragment() {
    private var listener: KeyBoardListener? = null

    constructor(listener: KeyBoardListener) : this() {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setText(arguments?.getString("agent_save_sellect_number") ?: "")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_sellect_number)
            .setView(input)
            .setNegativeButton(R.string.text_cancel, null)
            .setPositiveButton(R.string.text_true) { _, _ -> (listener ?: requireActivity() as KeyBoardListener).sendSellectValue(input.text.toString()) }
            .create()
    }
}
