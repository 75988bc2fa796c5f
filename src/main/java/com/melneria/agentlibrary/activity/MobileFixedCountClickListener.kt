/*
 * Puts the type chosen in the bottom wheel dialog into one of two activity text fields, picked by
 * the subscriber's portability tag.
 */
package com.melneria.agentlibrary.activity

import android.view.View
import android.widget.TextView

import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.utils.PublicMethodUtils

class MobileFixedCountClickListener : PublicMethodUtils.OnWheelViewClick {
    private var subscriber: MobileFixedCountSubscriber? = null

    constructor(who: MobileFixedCountSubscriber) {
        this.subscriber = who
    }

    override fun onClick(view: View?, checkPosition: Int) {
        // Only the exact tag "mobile" targets et_moveType. Every other value fills
        // et_fixationType, with the name at checkPosition in queryTypeList.
        if (subscriber!!.portability!!.contentEquals("mobile")) {
            (subscriber!!.activity.findViewById<View>(R.id.et_moveType) as TextView).text = (subscriber!!.activity!!.queryTypeList!!.get(checkPosition) as TypeBean).name
        } else {
            (subscriber!!.activity.findViewById<View>(R.id.et_fixationType) as TextView).text = (subscriber!!.activity!!.queryTypeList!!.get(checkPosition) as TypeBean).name
        }
    }
}
