/*
 * Converts between files, bitmaps, byte arrays and Base64 text. Two encoders are in use:
 * getImageStr and generateImage use java.util.Base64, which adds no line breaks. The other methods
 * use android.util.Base64 with the DEFAULT flag, which wraps its output with newlines. Read and
 * write errors come back as the return value rather than being thrown.
 */
package com.solrevex.lib_cloudbase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class File64Util {
    /**
     * 本地图片转换Base64的方法
     * @param imgPath
     * @return
     */
    public static String getImageStr(String imgPath) {
        String imgFile = imgPath;//待处理的图片
        InputStream in = null;
        byte[] data = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            // Reads the file into one array and encodes it. If opening or reading throws an
            // IOException, the stack trace is printed and null is returned.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        }catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 对字节数组Base64编码
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * base64字符串转化成图片
     * @param imgStr
     * @param imgPath
     */
    public static boolean generateImage(String imgStr, String imgPath) {   //对字节数组字符串进行Base64解码并生成图片
        // A null string returns false before any decoding. Text that is not valid Base64 makes
        // decode throw IllegalArgumentException, which the catch turns into false, as it does for
        // write failures.
        if (imgStr == null) {
            return false;
        } //图像数据为空
        byte[] b;
        try{
            b = Base64.getDecoder().decode(imgStr); //Base64解码
            for(int i=0;i<b.length;++i) {
                if (b[i]<0){//调整异常数据
                    b[i]+=256;
                }
            }
            //生成jpeg图片
            String imgFilePath = imgPath;//新生成的图片
            // try-with-resources closes the stream even when write throws. An existing file at
            // imgPath is overwritten.
            try (OutputStream out = new FileOutputStream(imgFilePath)) {
                out.write(b);
                out.flush();
            }
            return true;

        }catch (IOException | IllegalArgumentException e) {

            return false;

        }
    }

    public static String bitMapTo64(Bitmap bit){
        String flag;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the bitmap as JPEG at quality 100, so any transparency in it is lost.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes =baos.toByteArray();
        flag=bytesTo64(bytes);
        return flag;
    }

    public static String bytesTo64(byte[] bytes){
        String path = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        return path;
    }

    public static String filePathTo64(String path){
        File file=new File(path);
        return fileTo64(file);
    }

    public static String fileTo64(File file){
        String mBase64 = "";
        // The buffer is sized from file.length(). A missing file or a read error returns "", not
        // null as getImageStr does.
        byte[] mBuffer=new byte[(int) file.length()];
        try (FileInputStream mInputStream = new FileInputStream(file)) {
            mInputStream.read(mBuffer);
        } catch (FileNotFoundException e) {e.printStackTrace();
            return "";
        } catch (IOException e) {e.printStackTrace();
            return "";
        }

        mBase64 = android.util.Base64.encodeToString(mBuffer, android.util.Base64.DEFAULT);
        return mBase64;
    }

    public static String decodeToStr(String base64EnStr){
        // The decoded bytes become a String in the platform default charset.
        return new String(android.util.Base64.decode(base64EnStr, android.util.Base64.DEFAULT));
    }

    public static byte[] decodeToBytes(String base64EnStr){
        return android.util.Base64.decode(base64EnStr, android.util.Base64.DEFAULT);
    }

    public static Bitmap decodeToBitmap(String base64EnStr){
        byte[] byteArray=android.util.Base64.decode(base64EnStr, android.util.Base64.DEFAULT);
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(byteArray,0,byteArray.length);
    }
}
