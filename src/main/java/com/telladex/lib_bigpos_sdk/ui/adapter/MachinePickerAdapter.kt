/*
 * Binds a list of machine number strings to rows that each have an editable field and a scan icon.
 * setView writes the string into the EditText and hooks the icon to EasyScanner. A successful scan
 * overwrites the field and shows the result as a toast. MachinePickerHolder looks up both views
 * once per row view.
 */
package com.telladex.lib_bigpos_sdk.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_scanner.EasyScanner
import com.telladex.lib_scanner.SannerCallBack

class MachinePickerAdapter(val activity:Activity, datas: ArrayList<String>) :
    TelladexBaseRecycleAdapter<String>(datas) {

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return MachinePickerHolder(view)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.module_bigpos_machine_item_layout
    }

    /**
     * The click listener is replaced on every bind, so a recycled row scans into its current
     * holder. Scanned text goes only to the EditText: after a scan at position 2, datas[2] still
     * holds the old string, and a rebind writes that string back.
     */
    override fun setView(viewHolder: RecyclerView.ViewHolder, position: Int, data: String) {

        val holder = (viewHolder as MachinePickerHolder)
        holder.machineNo.setText(data)
        holder.imgScan.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(view: View?) {
                EasyScanner.init(activity).startCloudScanView(object :SannerCallBack(){
                    override fun onSuccess(mBitmap: Bitmap, result: String) {
                        ToastUtil.showToast(result)
                        holder.machineNo.setText(result)
                    }

                    // A failed scan shows a toast and leaves the field's current text unchanged.
                    override fun onFailed() {
                        ToastUtil.showToast("扫码失败")
                    }
                })
            }

        })
    }

    class MachinePickerHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        var imgScan: ImageView = itemView.findViewById<ImageView>(R.id.img_scan)
        var machineNo: EditText = itemView.findViewById<EditText>(R.id.et_importMachineNo)
    }
}
