/*
 * Shows picked photos in a grid with one extra trailing cell that adds a photo, keeping the list
 * of PhotoPickerBean entries in step with the server. Adding runs through the picker, compression,
 * Base64 encoding and uploadPic with the adapter's type; the photo joins the list only after the
 * upload succeeds, carrying the returned image id. Deleting sends that id to deletePic and drops
 * the entry only on a matching response code. Both paths change the shared list and call
 * notifyDataSetChanged to redraw the grid.
 */
package com.telladex.lib_bigpos_sdk.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.File64Util;
import com.telladex.lib_bigpos_sdk.R;
import com.telladex.lib_bigpos_sdk.net.UserApi;
import com.telladex.lib_datas.bean.BigPosIdCardFrontIdentifyBean;
import com.telladex.lib_datas.bean.PhotoPickerBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_photo.EasyPhoto;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridPhotoViewAdapter extends BaseAdapter {

    private Activity context;
    private List<PhotoPickerBean> list;
    LayoutInflater layoutInflater;
    private ImageView mImageView;
    private String type;

    public GridPhotoViewAdapter(Activity context, ArrayList<PhotoPickerBean> list, String type) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        // One more than the list size for the add cell: with 3 photos the count is 4, positions 0
        // to 2 are photos and position 3 is the add cell; an empty list yields a single add cell.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new layout is inflated on every call and convertView is not reused, which the
        // ViewHolder lint suppression above covers.
        convertView = layoutInflater.inflate(R.layout.module_bigpos_gv_filter_image, null);
        mImageView = (ImageView) convertView.findViewById(R.id.fiv);
        LinearLayout ll_del = convertView.findViewById(R.id.ll_del);
        // The last cell is the "add photo" button
        if (position >= getCount() - 1) {
            ll_del.setVisibility(View.GONE);
            mImageView.setImageResource(R.mipmap.icon_photo_add);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first of the returned images is used; a null or empty result adds
                    // nothing.
                    EasyPhoto.init(context).imagePicker().setOnResultListener(new OnImagePickerResultListener() {
                        @Override
                        public void onResult(ArrayList<ImageItem> imageItems, ImagePicker imagePicker) {
                            if (imageItems != null && imageItems.size() > 0) {
                                PhotoPickerBean datas = new PhotoPickerBean();
                                datas.setImagePath(imageItems.get(0).path);

                                // The compressed file, not the original, is Base64-encoded and
                                // sent, while the bean keeps the original path for display.
                                File filenamestr = EasyPhoto.init(context).compressToFile(imageItems.get(0).path);

                                String imgstr = File64Util.fileTo64(filenamestr);
                                UserApi.Companion.uploadPic(type, imgstr, new CloudCallBack<BigPosIdCardFrontIdentifyBean>() {
                                    @Override
                                    public void onSuccess(BigPosIdCardFrontIdentifyBean bigPosIdCardFrontIdentifyBean) {
                                        datas.setImgid(bigPosIdCardFrontIdentifyBean.getData().getImgid());
                                        // The bean is appended only on success, so a bean added
                                        // here carries the server image id that its delete call
                                        // later sends.
                                        list.add(datas);
                                        notifyDataSetChanged();
                                    }
                                });

                            }
                        }
                    }).start();
                }
            });
        } else {
            PhotoPickerBean datas = (PhotoPickerBean) getItem(position);

        // Paths containing "http" load as remote images, anything else as a local file.
        if (list.get(position).getImagePath().contains("http")) {
            ImageLoader.loadImage(mImageView, list.get(position).getImagePath());
        } else {
            ImageLoader.loadLocalImage(mImageView, list.get(position).getImagePath());
        }
            ll_del.setVisibility(View.VISIBLE);
            ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserApi.Companion.deletePic( datas.getImgid(), new CloudCallBack<BigPosIdCardFrontIdentifyBean>() {
                        @Override
                        public void onSuccess(BigPosIdCardFrontIdentifyBean bigPosIdCardFrontIdentifyBean) {
                            // Any other response code leaves the list and the grid unchanged.
                            if (bigPosIdCardFrontIdentifyBean.getCode().equals("01")){
                                // Removes the item that was bound to this cell.
                                list.remove(datas);
                                notifyDataSetChanged();
                            }
                        }
                    });

                }
            });
        }
        return convertView;
    }
}
