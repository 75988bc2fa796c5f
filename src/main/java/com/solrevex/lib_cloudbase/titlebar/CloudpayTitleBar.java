/*
 * Custom RelativeLayout title bar that inflates its layout into itself, reads an optional title
 * attribute, and then lets callers restyle it and add left, right and middle controls. It holds
 * two title views, a plain text view and an arrow title with a rotating arrow image. The
 * mArrowShow flag picks which one every title getter and setter acts on, so showArrowTitle must
 * run before setting colour or size meant for the arrow title. Side controls are found again
 * through the ids left_title_bar and right_title_bar, which the colour, size, text and removal
 * methods look up. rightTextColor is shared state applied to the back text and to each new text
 * bar.
 */
package com.solrevex.lib_cloudbase.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.R;
import com.solrevex.lib_cloudbase.utils.DensityUtils;
import com.solrevex.lib_cloudbase.utils.ResourceUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.nineoldandroids.animation.ObjectAnimator;

public class CloudpayTitleBar extends RelativeLayout {

    /**
     * Plain title view, used while mArrowShow is false.
     */
    private TextView mTitle;

    /**
     * Back view from the inflated layout; each setLeftBar, setLeftImageBar and setLeftViewBar call
     * removes it from this layout before adding its own left view.
     */
    public TextView mBack;

    /**
     * Holds at most one right-side view at a time, because setTitleExtendView clears it before
     * adding.
     */
    private FrameLayout mTitleExtend;

    private Context mContext;

    private RelativeLayout mArrowTitleLayout;
    private TextView mArrowTitle;
    private ImageView mArrowImg;
    /**
     * Chooses which title view the title methods and arrow setters act on; only showArrowTitle
     * changes it.
     */
    private boolean mArrowShow = false;

    /**
     * Colour for the back text and for every text bar made by setLeftBar, setRightBar and
     * setMiddleLeftBar. It starts as common_dark and setRightTextColor updates it.
     */
    private int rightTextColor;

    public CloudpayTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        CharSequence title = null;
        // The TypedArray is recycled right after reading, so the title is kept in a local until
        // the views exist.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CloudpayTitleBar);
        title = a.getText(R.styleable.CloudpayTitleBar_title);
        a.recycle();
        rightTextColor = context.getResources().getColor(R.color.common_dark);
        setupViews();
        // setTitle has to follow setupViews because it writes into mTitle, which is null until
        // inflation. mArrowShow is still false at this point, so an XML title always lands in the
        // plain title.
        if (title != null) {
            setTitle(title);
        }
    }

    private void setupViews() {
        // attachToRoot is true, so the layout's children become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater.from(mContext).inflate(R.layout.app_titlebar, this, true);
        mBack = (TextView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title_text);
        mTitleExtend = (FrameLayout) findViewById(R.id.title_extend);
        mArrowTitleLayout = (RelativeLayout) findViewById(R.id.arrow_layout);
        mArrowTitle = (TextView) findViewById(R.id.arrow_title_text);
        mArrowImg = (ImageView) findViewById(R.id.arrow_img);

        // 半透明白色圆角背景
        mArrowTitleLayout.setBackgroundDrawable(
                ResourceUtils.createShape(
                        ResourceUtils.adjustAlpha(
                                getResources().getColor(R.color.white),
                                0.3f),
                        0,
                        Color.WHITE,
                        DensityUtils.dip2px(mContext, 100)));
        // This is the same background that setWhiteTheme applies.
        setBackgroundResource(R.drawable.app_titlebar_bg);

    }

    /**
     * 经典白色导航条
     */
    public void setWhiteTheme() {
        setBackResourceId(R.drawable.sel_titlebar_back);
        setBackgroundResource(R.drawable.app_titlebar_bg);
        setTitleColor(mContext.getResources().getColor(R.color.common_dark));
        // Unlike setTransparentTheme, it leaves the colour of any left text bar unchanged.
        setRightTextColor(mContext.getResources().getColor(R.color.common_dark));
    }

    /**
     * Swaps in icon_back as the back drawable, clears the background, and turns the title, right
     * and left text white. setTitleColor colours only the title view that mArrowShow selects at
     * this moment.
     */
    public void setTransparentTheme() {
        setBackResourceId(R.drawable.icon_back);
        setBackgroundResource(android.R.color.transparent);
        setTitleColor(Color.WHITE);
        setRightTextColor(Color.WHITE);
        setLeftTextColor(Color.WHITE);
    }

    /**
     * Does nothing unless a view with id left_title_bar is found and is a TextView, so image or
     * custom left bars keep their own colours.
     */
    public void setLeftTextColor(int color) {
        View leftView = findViewById(R.id.left_title_bar);
        if (leftView instanceof TextView) {
            ((TextView) leftView).setTextColor(color);
        }
    }

    /**
     * The value is applied in sp, so 16 gives 16sp, which scales with the user's font setting.
     */
    public void setLeftTextSize(int sizeDp) {
        View leftView = findViewById(R.id.left_title_bar);
        if (leftView instanceof TextView) {
            ((TextView) leftView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp);
        }
    }

    public void setRightTextSize(int sizeDp) {
        View rightView = findViewById(R.id.right_title_bar);
        if (rightView instanceof TextView) {
            ((TextView) rightView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp);
        }
    }

    /**
     * The colour is stored first so that text bars added later pick it up; an existing right text
     * bar is then recoloured if there is one.
     */
    public void setRightTextColor(int color) {
        rightTextColor = color;
        View rightView = findViewById(R.id.right_title_bar);
        if (rightView instanceof TextView) {
            ((TextView) rightView).setTextColor(color);
        }
    }

    /**
     * A null listener leaves the current click handling in place, and the boolean that onBackStack
     * returns is not used here. The method returns this for chaining.
     */
    public CloudpayTitleBar setBackListener(final OnBackStackListener listener) {
        if (listener != null) {
            mBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBackStack();
                }
            });
            mBack.setFocusable(true);
        }
        return this;
    }

    /**
     * A null listener is skipped, so any earlier listener on the container stays.
     */
    public CloudpayTitleBar setTitleExtendListener(final OnTitleClickListener listener) {
        if (listener != null) {
            mTitleExtend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExtendClick();
                }
            });
        }
        return this;
    }

    public CloudpayTitleBar setArrowTitleListener(final OnArrowTitleClickListener listener) {
        if (listener != null) {
            mArrowTitleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onArrowTitleClick();
                    // The listener runs first, then the arrow flips, so every click toggles it
                    // between its two rotations.
                    arrowChange();
                }
            });
        }
        return this;
    }

    /**
     * Flips the arrow about the X axis over 300 ms, choosing the direction from its current
     * rotationX: at 0 it goes from 0 to 180, and otherwise from 180 to 0. For example, a click
     * while the arrow is at 90 on its way up reads 90, which is not 0, so the arrow starts from
     * 180 and turns back to 0.
     */
    public void arrowChange() {
        mArrowImg.clearAnimation();
        float startRotate = 0, endRotate = 180;
        //起始角度
        float fromDegrees = mArrowImg.getRotationX();//先获取x轴的角度再根据情况而定执行哪个动画
        if (fromDegrees == 0) {
            startRotate = 0;
            endRotate = 180;
        } else {
            startRotate = 180;
            endRotate = 0;
        }
        //属性动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(mArrowImg, "rotationX", startRotate, endRotate);
        //时间
        animator.setDuration(300);
        // All four callbacks are empty, so nothing extra happens when the rotation starts or ends.
        animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
            }
        });
        animator.start();
    }

    public void hideBack() {
        mBack.setVisibility(View.GONE);
    }

    /**
     * The back text is also recoloured with rightTextColor, so call setRightTextColor first to use
     * another colour.
     */
    public void setBackText(CharSequence title) {
        mBack.setText(title);
        mBack.setTextColor(rightTextColor);
    }

    public void showBack() {
        mBack.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the back button; it closes the screen the bar is in.
     */
    public void setBackBtn() {
        showBack();
        // The cast requires the bar's context to be an Activity; with any other context the click
        // throws ClassCastException.
        mBack.setOnClickListener(v -> ((android.app.Activity) getContext()).finish());
    }

    /**
     * Reads the title from the view in use before the flag changes, then writes it into the newly
     * visible view, so the text survives the swap. Colour and size set earlier stay on the old
     * view.
     */
    public void showArrowTitle(boolean isShow) {
        CharSequence tempTitle = getTitle();
        mArrowShow = isShow;
        if (isShow) {
            mArrowTitleLayout.setVisibility(VISIBLE);
            mTitle.setVisibility(GONE);
        } else {
            mArrowTitleLayout.setVisibility(GONE);
            mTitle.setVisibility(VISIBLE);
        }
        setTitle(tempTitle);
    }

    /**
     * The value goes to setBackgroundColor, so it must be a colour int, and it replaces the
     * rounded shape set in setupViews. The call is dropped while the arrow title is hidden.
     */
    public void setArrowTitleLayoutBgk(int res) {
        if (mArrowShow) {
            mArrowTitleLayout.setBackgroundColor(res);
        }
    }

    /**
     * Like the other arrow setters, this has effect only after showArrowTitle(true).
     */
    public void setArrowTitleTextColor(int color) {
        if (mArrowShow) {
            mArrowTitle.setTextColor(color);
        }
    }

    /**
     * Sets the background of the arrow ImageView, not its source image.
     */
    public void setArrowTitleImageRes(int res) {
        if (mArrowShow) {
            mArrowImg.setBackgroundResource(res);
        }
    }

    /**
     * Puts the drawable on the back view's left side and clears the other three compound
     * drawables; passing 0 clears the left one as well.
     */
    public void setBackResourceId(int resId) {
        mBack.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Returns whichever view mArrowShow selects at call time, so a reference kept across a
     * showArrowTitle call may point at the hidden view.
     */
    public TextView getTitleView() {
        if (mArrowShow) {
            return mArrowTitle;
        } else {
            return mTitle;
        }
    }

    public CloudpayTitleBar setTitle(CharSequence title) {
        if (mArrowShow) {
            mArrowTitle.setText(title);
        } else {
            mTitle.setText(title);
        }
        return this;
    }

    public CloudpayTitleBar setTitleColor(int color) {
        if (mArrowShow) {
            mArrowTitle.setTextColor(color);
        } else {
            mTitle.setTextColor(color);
        }
        return this;
    }

    /**
     * The size is in raw pixels here, unlike the sp used by the side text size setters.
     */
    public CloudpayTitleBar setTitleTextSize(int size) {
        if (mArrowShow) {
            mArrowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        return this;
    }

    public CloudpayTitleBar setTitle(int id) {
        return setTitle(mContext.getString(id));
    }

    public CharSequence getTitle() {
        if (mArrowShow) {
            return mArrowTitle.getText();
        } else {
            return mTitle.getText();
        }
    }

    /**
     * Makes the container visible and replaces whatever it held, so setRightImageBar and
     * setRightViewBar replace each other rather than stacking. With a null lp, the view gets wrap
     * width and full height.
     */
    public CloudpayTitleBar setTitleExtendView(View view, LayoutParams lp) {
        mTitleExtend.setVisibility(VISIBLE);
        mTitleExtend.removeAllViews();
        if (lp != null) {
            mTitleExtend.addView(view, lp);
        } else {
            mTitleExtend.addView(view, new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public static interface OnBackStackListener {
        boolean onBackStack();
    }

    public static interface OnTitleClickListener {
        void onExtendClick();
    }

    public static interface OnArrowTitleClickListener {
        void onArrowTitleClick();
    }

    /**
     * 添加左边view
     *
     * @param view
     */
    public View setLeftBar(View view) {
        // The given view's id is overwritten with left_title_bar so the left text setters can find
        // it. Calling this twice adds a second view with the same id, and lookups then return only
        // one of them.
        removeView(mBack);
        view.setId(R.id.left_title_bar);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView createBarTextView(int resId, View.OnClickListener listener) {
        String text = mContext.getString(resId);
        return createBarTextView(text, listener);
    }

    /**
     * Builds a centred, unpadded TextView with the nav bar colour state list and text_size_14 in
     * pixels; because it is static, it can be used without a bar instance.
     */
    public static TextView createBarTextView(String text, Context context, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColorStateList(R.color.color_nav_bar_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                .getResources().getDimensionPixelSize(R.dimen.text_size_14));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setOnClickListener(listener);

        return textView;
    }

    private TextView createBarTextView(String text, View.OnClickListener listener) {
        TextView textView = createBarTextView(text, mContext, listener);
        int padding = mContext.getResources().getDimensionPixelSize(
                R.dimen.nav_bar_padding);
        // Padding goes on the left and right only; top and bottom stay 0 so the MATCH_PARENT
        // height fills the bar.
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    /**
     * 添加左边view
     *
     * @param text
     * @param listener
     * @return
     */
    public TextView setLeftBar(String text, View.OnClickListener listener) {
        removeView(mBack);
        TextView textView = createBarTextView(text, listener);
        textView.setId(R.id.left_title_bar);
        // The single rightTextColor replaces the colour state list from createBarTextView, so the
        // text no longer follows that list's state colours.
        textView.setTextColor(rightTextColor);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    public TextView setLeftBar(int resId, View.OnClickListener listener) {
        String text = getResources().getString(resId);
        return setLeftBar(text, listener);
    }

    /**
     * 添加右边view
     *
     * @param text
     * @param listener
     * @return
     */
    public TextView setRightBar(String text, View.OnClickListener listener) {
        // The text bar is added straight to this layout and aligned right, not put into the extend
        // container. It can therefore sit alongside a view from setRightImageBar, and each call
        // adds another right_title_bar view that overlaps the previous one at the right edge.
        TextView textView = createBarTextView(text, listener);
        textView.setId(R.id.right_title_bar);
        textView.setTextColor(rightTextColor);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(textView, lp);
        return textView;
    }

    /**
     * 更新右边按钮的text
     *
     * @param text
     */
    public void setRightBarText(String text) {
        // Only a TextView right bar gets the new text; an image right bar is left unchanged.
        View rightBar = findViewById(R.id.right_title_bar);
        if (rightBar != null && rightBar instanceof TextView) {
            ((TextView) rightBar).setText(text);
        }
    }

    public TextView setRightBar(int resId, View.OnClickListener listener) {
        String text = getResources().getString(resId);
        return setRightBar(text, listener);
    }

    /**
     * 创建ImageView
     *
     * @param resId
     * @param context
     * @param listener
     * @return
     */
    public static ImageButton createBarImageView(int resId, Context context, View.OnClickListener listener) {
        ImageButton imageBtn = new ImageButton(context);
        imageBtn.setOnClickListener(listener);
        imageBtn.setImageResource(resId);
        // The transparent background removes the default ImageButton frame, leaving only the icon.
        imageBtn.setBackgroundResource(android.R.color.transparent);
        return imageBtn;
    }

    private ImageView createBarImageView(int resId,
                                         View.OnClickListener listener) {
        ImageButton imageBtn = createBarImageView(resId, mContext, listener);
        int padding = mContext.getResources().getDimensionPixelSize(
                R.dimen.nav_bar_padding);
        // Uses the same side-only nav_bar_padding as the text bars.
        imageBtn.setPadding(padding, 0, padding, 0);
        return imageBtn;
    }

    /**
     * 添加左边imageButton
     *
     * @param resId
     * @param listener
     * @return
     */
    public ImageView setLeftImageBar(int resId, View.OnClickListener listener) {
        removeView(mBack);
        ImageView imageView = createBarImageView(resId, listener);
        // With the same id as a text left bar but not a TextView, this bar is skipped by
        // setLeftTextColor and setLeftTextSize.
        imageView.setId(R.id.left_title_bar);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    /**
     * 左边设置view
     *
     * @param view
     * @param listener
     * @return
     */
    public View setLeftViewBar(View view, View.OnClickListener listener) {
        removeView(mBack);
        // findViewById also matches the view itself. If the view or one of its descendants already
        // has id left_title_bar, the listener goes on that match and the view keeps its own id;
        // otherwise the whole view takes the id and the listener.
        View vv = view.findViewById(R.id.left_title_bar);
        if (vv != null) {
            vv.setOnClickListener(listener);
        } else {
            view.setId(R.id.left_title_bar);
            view.setOnClickListener(listener);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 添加右边imageButton
     *
     * @param resId
     * @param listener
     * @return
     */
    public ImageView setRightImageBar(int resId, View.OnClickListener listener) {
        ImageView imageView = createBarImageView(resId, listener);
        imageView.setId(R.id.right_title_bar);
        // The image goes into the extend container and replaces any view there, rather than being
        // aligned right in this layout like setRightBar.
        setTitleExtendView(imageView, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    /**
     * 右边设置view
     *
     * @param view
     * @param listener
     * @return
     */
    public View setRightViewBar(View view, View.OnClickListener listener) {
        // Uses the same id-or-descendant rule as setLeftViewBar, but the result goes into the
        // extend container and replaces its current content.
        View vv = view.findViewById(R.id.right_title_bar);
        if (vv != null) {
            vv.setOnClickListener(listener);
        } else {
            view.setId(R.id.right_title_bar);
            view.setOnClickListener(listener);
        }
        setTitleExtendView(view, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 删除右边view
     */
    public void removeRightImageBar() {
        // Removes the first right_title_bar view found, from the extend container or from this
        // layout, through its own parent. The extend container stays visible even when this
        // empties it.
        View img = findViewById(R.id.right_title_bar);
        if (img != null) {
            ((ViewGroup) img.getParent()).removeView(img);
        }
    }


    /**
     * 添加中间偏左的文字按钮
     */

    public TextView setMiddleLeftBar(String text, View.OnClickListener listener) {
        TextView textView = createBarTextView(text, listener);
        textView.setId(R.id.middle_left);
        textView.setTextColor(rightTextColor);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The dp2px(50) left margin, with no alignment rule, fixes its position from the bar's
        // left edge whatever the left bar's width, so a wide left bar can overlap it.
        lp.leftMargin = DensityUtil.dp2px(getContext(),50);
        addView(textView, lp);
        return textView;
    }


}
