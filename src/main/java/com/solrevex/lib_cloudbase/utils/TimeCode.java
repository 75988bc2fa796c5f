/*
 * Runs a verification-code countdown on a button TextView. Once the phone field passes
 * MatcherEffecter, a CountDownTimer disables the button and shows the remaining seconds on each
 * tick. When it finishes, the button is re-enabled with retry text. An optional listener hears
 * onStart once, every tick and the finish. The setters return this for chaining and must be called
 * before RunTimer to affect that run.
 */
package com.solrevex.lib_cloudbase.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.telladex.lib_base.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class TimeCode {
    private  String mTickColor;
    private  String mFinishColor;
    /**
     * True from the first tick that reached a listener until finish. It makes onStart fire once
     * per run, and onfinish fire only when onStart did.
     */
    private  boolean isSend=false;
    private  TimeCodeListener mTimeCodeListener;
    private   CountDownTimer timer;
    private  TextView phone;
    protected  long totalTime = 60;//总的倒计时   单位s
    /**
     * The button is held weakly, so a pending timer does not keep it from being collected. Every
     * callback checks get() for null before touching it.
     */
    WeakReference<TextView>  tvCodeWr;

    public interface TimeCodeListener {
        void onStart( TimeCode timeCode);
        void onTick(long seconds_remaining);
        void onfinish(TimeCode timeCode);
    }
    /**
     * 按钮显示倒计时效果
     * @param phone     手机号输入框
     * @param tvCode    按钮
     * @param mTickColor        显示倒计时show颜色
     * @param mFinishColor      显示名称颜色  若为null 则保持原色不变
     */
    public TimeCode(TextView phone, TextView tvCode, final String mTickColor, final String mFinishColor){
        // The colors must be strings that Color.parseColor accepts, such as "#FF0000", or
        // parseColor throws. A null color keeps the button's current text color.
        this.phone = phone;
        this.tvCodeWr = new WeakReference<TextView>(tvCode);
        this.mTickColor = mTickColor;
        this.mFinishColor = mFinishColor;
    }

    /**
     * 开始计时
     */
    public void RunTimer() {
        if (!MatcherEffecter.isPhoneEffective(TextUtil.getEditTextStr(phone))) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }

            // The total is one millisecond short, so the default 60 s first shows 59s: 59999 /
            // 1000 = 59 by integer division. Ticks come every 1000 ms.
            timer = new CountDownTimer(totalTime * 1000 - 1, 1000) {

                @Override
                public void onFinish() {
                    if (TimeCode.this.tvCodeWr.get() != null) {
                        TimeCode.this.tvCodeWr.get().setText("重新获取");
                        if (TimeCode.this.mFinishColor != null) {
                            TimeCode.this.tvCodeWr.get().setTextColor(Color.parseColor(TimeCode.this.mFinishColor));
                        }
                        TimeCode.this.tvCodeWr.get().setClickable(true);
                        TimeCode.this.tvCodeWr.get().setEnabled(true);
                        if (TimeCode.this.mTimeCodeListener != null && isSend) {
                            isSend = false;
                            TimeCode.this.mTimeCodeListener.onfinish(TimeCode.this);
                        }
                    }
                    cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (TimeCode.this.tvCodeWr.get() != null) {
                        TimeCode.this.tvCodeWr.get().setClickable(false);
                        TimeCode.this.tvCodeWr.get().setEnabled(false);
                        TimeCode.this.tvCodeWr.get().setText(millisUntilFinished / 1000 + "s");
                        if (TimeCode.this.mTickColor != null) {
                            TimeCode.this.tvCodeWr.get().setTextColor(Color.parseColor(TimeCode.this.mTickColor));
                        }
                        if (TimeCode.this.mTimeCodeListener != null ) {
                            TimeCode.this.mTimeCodeListener.onTick(millisUntilFinished / 1000);
                            // onStart is sent from the first tick, after that tick's onTick, not
                            // when RunTimer is called.
                            if (!isSend) {
                                isSend = true;
                                TimeCode.this.mTimeCodeListener.onStart(TimeCode.this);
                            }
                        }
                    }
                }
            };
            timer.start();

    }

    /**
     * 取消计时
     */
    public void cancle(){
        // Cancelling stops further ticks and onFinish, so the button stays as the last tick left
        // it, disabled.
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }

    }

    private void getCodeFromNet(){
    }

    public TimeCode setOnTimeCodeListener(TimeCodeListener listener){
        this.mTimeCodeListener=listener;
        return  this;
    }

    /**
     * 改变总时间
     * @param seconds ：秒
     * @return
     */
    public TimeCode setTotalTime(long seconds){
        // The total is read only when RunTimer builds the timer, so changing it mid-run does not
        // alter a countdown already running.
        this.totalTime=seconds;
        return  this;
    }

}
