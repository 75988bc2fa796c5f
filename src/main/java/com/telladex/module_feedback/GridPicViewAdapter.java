/*
 * Grid adapter for the feedback screen's photo list: one cell per picked photo plus a trailing add
 * cell. Both the add and delete clicks change the shared list and then call notifyDataSetChanged,
 * so the grid redraws from that list. Picking goes through the EasyPhoto image picker. Each pick
 * stores, in a new PhotoPickerBean, the image path used for display and a Base64 string of a
 * compressed copy.
 */
package com.telladex.module_feedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.File64Util;
import com.telladex.lib_datas.bean.PhotoPickerBean;
import com.telladex.lib_photo.EasyPhoto;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import java.util.ArrayList;
import java.util.List;

public class GridPicViewAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    private Activity context;
    /**
     * Held by reference exactly as passed to the constructor, so additions and removals made here
     * are seen by whoever owns the list.
     */
    private List<PhotoPickerBean> list;
    private ImageView mImageView;

    public GridPicViewAdapter(Activity context, ArrayList<PhotoPickerBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * 图片数量加一，多出的最后一项为添加按钮
     */
    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below list.size() map to a bean; the trailing add cell has no bean of its
        // own.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 最后一个为添加按钮，循环中对position和长度进行判断 创建一个布局和里面的内容，不是重复使用,而是每次点击都增加一个view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.module_feedback_item_feedback_img, null);
        mImageView = view.findViewById(R.id.fiv);
        LinearLayout delLayout = view.findViewById(R.id.ll_del);
        // The add cell gets an icon and a click listener only while getCount() is below 4, that
        // is, with at most two photos. With three photos getCount() is 4 and the last cell keeps
        // its inflated default state, which caps the grid at three pictures.
        if (position >= getCount() - 1) {
            // 最后一个
            if (getCount()<4){
                delLayout.setVisibility(View.GONE);
                mImageView.setImageResource(R.mipmap.ajt);
                mImageView.setOnClickListener(new View.OnClickListener() {//打开相册选择图片
                    @Override
                    public void onClick(View view) {
                        EasyPhoto.init(context)
                                .imagePicker().setOnResultListener(new OnImagePickerResultListener() {
                            @Override
                            public void onResult(ArrayList<ImageItem> images, ImagePicker imagePicker) {
                                // A cancelled or empty pick changes nothing. Otherwise only the
                                // first returned image is used: EasyPhoto compresses it to a file,
                                // which is read as Base64 before the bean is appended.
                                if (images != null && images.size() > 0) {
                                    PhotoPickerBean ppb = new PhotoPickerBean();
                                    ppb.setImagePath(images.get(0).path);
                                    ppb.setImg64(File64Util.fileTo64(EasyPhoto.init(context).compressToFile(images.get(0).path)));
                                    list.add(ppb);
                                    notifyDataSetChanged();
                                }
                            }
                        })
                        .start();
                    }
                });
            }
        } else {
            // Each photo cell loads its local file and shows the delete control. The listener
            // captures this cell's position, so a tap removes that index from the shared list and
            // the grid is rebuilt.
            ImageLoader.loadLocalImage(mImageView, list.get(position).getImagePath());
            delLayout.setVisibility(View.VISIBLE);
            delLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }
}
