/*
 * Each row's title comes from a string array looked up by the step's type, and its status text
 * shows whether the step is done. Taps go to the setmListener callback with the view, item and
 * position.
 */
package com.melneria.agentlibrary.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel.StatusBean

/** The onboarding steps of a merchant and whether each is complete; a tap reopens the step. */
class MerDetailListAdapter(private val context: Context) : BaseListAdapter<StatusBean>(R.layout.item_agent_mer_detail) {
    private var mListener: ((View, StatusBean, Int) -> Unit)? = null

    fun setmListener(listener: (View, StatusBean, Int) -> Unit) {
        mListener = listener
    }

    override fun bind(view: View, item: StatusBean, position: Int) {
        val titles = context.resources.getStringArray(R.array.agent_merchant_steps)
        // type is 1-based: type 1 takes the first title, while 0, a negative value or a value past
        // the array's end shows an empty title.
        view.findViewById<TextView>(R.id.tv_step_name).text = titles.getOrElse(item.type - 1) { "" }
        // Only status 2 counts as done; any other value shows the to-do text.
        view.findViewById<TextView>(R.id.tv_step_status).setText(if (item.status == 2) R.string.text_step_done else R.string.text_step_todo)
        view.setOnClickListener { mListener?.invoke(it, item, position) }
    }
}
