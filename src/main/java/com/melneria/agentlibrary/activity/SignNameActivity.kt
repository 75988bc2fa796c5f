/*
 * Captures a signature drawn on a custom view and stores it as a PNG in preferences. SignPadView
 * records touch strokes into one Path and reports whether any line has been drawn. The activity
 * refuses to save until a line exists. It then renders the path onto a white bitmap and encodes it
 * to PNG bytes and Base64. Both go inside a JSON SignInfoModel before the screen closes with
 * RESULT_OK.
 */
package com.melneria.agentlibrary.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import java.io.ByteArrayOutputStream

/**
 * The merchant signs on the pad; the signature is kept in the preference "agent_img_sign_str"
 * (a SignInfoModel) and RESULT_OK is returned.
 */
class SignNameActivity : ToolBarActivity() {
    private lateinit var pad: SignPadView

    override fun getBundleExtras(extras: Bundle) {}

    override fun getContentViewLayoutID() = R.layout.activity_agent_sign_name

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.sign_name))
    }

    override fun initViewsAndEvents() {
        pad = findViewById(R.id.sign_pad)
        findViewById<View>(R.id.btn_sign_clear).setOnClickListener { pad.clear() }
        findViewById<View>(R.id.btn_sign_save).setOnClickListener {
            if (!pad.signed) {
                ToastUtils.showShort(mContext, getString(R.string.sign_name_empty))
                return@setOnClickListener
            }
            val out = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            pad.bitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
            val sign = SignInfoModel()
            sign.signByte = out.toByteArray()
            sign.signString = Base64.encodeToString(sign.signByte, Base64.DEFAULT)
            SharePerfenceProvider.getInstance().writePrefs("agent_img_sign_str", Gson().toJson(sign))
            setResult(RESULT_OK)
            finish()
        }
    }
}

/** The strokes drawn on it, black on white. */
class SignPadView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }
    /**
     * Set only by a move event and reset by clear, so a bare tap with no movement does not count
     * as signing.
     */
    var signed = false
        private set

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Each new touch starts a separate subpath, so lifting the finger and pressing again
            // does not join strokes with a line.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                signed = true
            }
        }
        // Every event redraws, including up and cancel; returning true keeps the rest of the
        // gesture's events coming to this view.
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    fun clear() {
        path.reset()
        signed = false
        invalidate()
    }

    fun bitmap(): Bitmap {
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes, as
        // for a view not yet laid out.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, paint)
        return bitmap
    }
}
