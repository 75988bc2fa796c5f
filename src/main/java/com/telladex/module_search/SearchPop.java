/*
 * Full-screen search popup that takes a code typed in, picked from history or read by the scanner,
 * and hands it to a registered listener. show reloads the saved history from UserManager into the
 * list before displaying it. Each submitted value is moved or inserted at the front of that list
 * and written back to UserManager. The constructor inflates the layout and looks up views before
 * wiring the adapter and listeners, and it configures the window last. Dismissing clears the input
 * field.
 */
package com.telladex.module_search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_scanner.SannerCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchPop extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Activity context;
    private View popView;
    private View.OnClickListener itemClick;


    HistroyListAdapter mAdapter;
    LinearLayout searchContainer;
    ListView historyList;
    EditText mSearchEt;
    /**
     * Backing list shared with the adapter; show fills it and addHistory reorders it, newest
     * first.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public SearchPop(Activity context) {
        super(context);
        this.context = context;
        popView = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_search, null);
        initView(popView);
        this.itemClick = itemClick;
        this.context = context;
        initListView(popView);
        initPopListener();
        initPopWindow();
    }

    private void initView(View popView) {
        searchContainer = popView.findViewById(R.id.search_container);
        historyList = popView.findViewById(R.id.history_list);
        mSearchEt = popView.findViewById(R.id.search_et);
    }

    private void initListView(View popView) {
        mAdapter = new HistroyListAdapter(datas);
        historyList.setAdapter(mAdapter);
    }

    private void initPopListener() {
        historyList.setOnItemClickListener(this);
        popView.findViewById(R.id.search).setOnClickListener(this);
        popView.findViewById(R.id.back).setOnClickListener(this);
        popView.findViewById(R.id.saosao).setOnClickListener(this);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSearchEt.setText("");
            }
        });
    }

    private void initPopWindow() {
        this.setContentView(popView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xf4f4f9);
        this.setBackgroundDrawable(dw);
    }

    private void addHistory(String str) {
        // Example: [a, b, c] with b submitted becomes [b, a, c], and a new value d gives [d, a, b,
        // c].
        for (String s : datas) {
            if (s.equals(str)) {
                // move an existing entry to the front
                datas.remove(s);
                datas.add(0, str);
                UserManager.getInstance().setSearchHistory(datas);
                // Returning right after the removal ends the loop before the iterator advances
                // again, which avoids a ConcurrentModificationException from removing inside the
                // for-each.
                return;
            }
        }
        datas.add(0, str);
        UserManager.getInstance().setSearchHistory(datas);
    }

    public void show(View parent) {
        List<String> data = UserManager.getInstance().getSearchHistory();
        // When no history is saved, the list keeps its previous contents.
        if (data != null) {
            datas.clear();
            datas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        // NO_GRAVITY with zero offsets places the popup at the top-left of the window, and the
        // match-parent size lets it cover the screen.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Sets the host activity window's alpha, from 0.0 to 1.0, and turns on dimming behind it;
     * callers choose when to dim and restore it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a history entry resubmits it, which also moves it to the front of the history.
        String item = (String) parent.getItemAtPosition(position);
        sendContent(item);
    }

    private void sendContent(String content) {
        // History is saved before the listener check, so a value is recorded even without a
        // listener; the popup dismisses itself only when a listener received the value.
        addHistory(content);
        if (listener != null) {
            listener.onSerchItem(content);
            dismiss();
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            // Input is trimmed first, so whitespace-only text counts as empty and shows a toast
            // instead of searching.
            if (TextUtils.isEmpty(getEdit())) {
                ToastUtil.showToast("请输入机器编码");
                return;
            }
            sendContent(getEdit());
        } else if (id == R.id.back) {
            dismiss();
        } else if (id == R.id.saosao) {
            // A scan result takes the same path as typed input, so it is saved to history and sent
            // to the listener; a failed scan only shows a toast.
            EasyScanner.init(context)
                    .startCloudScanView(new SannerCallBack() {
                        @Override
                        protected void onSuccess(Bitmap bitmap, String result) {
                            sendContent(result);
                        }

                        @Override
                        protected void onFailed() {
                            ToastUtil.showToast("扫码失败");
                        }
                    });
        }
    }

    private String getEdit() {
        return mSearchEt.getText().toString().trim();
    }

    public interface OnSearchItemListener {
        void onSerchItem(String item);
    }

    /**
     * Receives each submitted value; it stays null until setOnSearchItemListener is called.
     */
    private OnSearchItemListener listener;

    public void setOnSearchItemListener(OnSearchItemListener listener) {
        this.listener = listener;
    }
}
