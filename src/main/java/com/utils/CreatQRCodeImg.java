/*
 * Renders a string as a black-and-white QR code bitmap, optionally stamps a logo in its center,
 * and writes the result to a JPEG file. createQRImage encodes through ZXing into a bit matrix,
 * copies it into an ARGB pixel array, and passes the bitmap to addLogo only when a logo is given.
 * Any failure along the way, including a null result from addLogo, ends in a false return rather
 * than an exception.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CreatQRCodeImg {
    public static boolean createQRImage(String url, int width, int height,
                                        Bitmap logoBitmap,String savePath) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) ) {
               // Null or empty content returns false before any encoding is done or any file is
               // opened.
               return false;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Error correction level H is the highest ZXing offers, which lets a code whose center
            // is covered by the logo still decode.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel in row-major order, so pixel (x, y) is stored at y * width + x; a
            // 300x300 image needs 90000 entries.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A set bit is a dark module and becomes opaque black; every other pixel
                    // becomes opaque white.
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = Color.BLACK;
                    else
                        pixels[y * width + x] = Color.WHITE;
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width,height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds whole rows with no padding between
            // them.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logoBitmap != null) {
                // If addLogo returns null, the file write below is skipped and the method returns
                // false.
                bitmap = addLogo(bitmap, logoBitmap);
            }

            // 将bitmap以JPEG格式压缩保存到文件中
            if(bitmap!=null){

                // Try-with-resources closes the stream on every path; a path that cannot be opened
                // throws an IOException, which is caught below.
                try (FileOutputStream out = new FileOutputStream(savePath)) {
                    // JPEG at quality 70 drops the alpha channel; if compress returns false,
                    // control falls through to return false.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG,70, out)) {
                        return true;
                    }
                }
            }
            return false;

        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }




    /*
  * 在二维码的中间添加Logo图案
  */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null QR bitmap yields null, which the caller treats as failure, while a missing logo
        // leaves the code unchanged.
        if (qrBitmap==null){
            return null;
        }
        if (logoBitmap==null){
            return qrBitmap;
        }
        //加载出的二维码的宽高
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();

        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        // A zero-sized QR yields null; a zero-sized logo is skipped, which also keeps the zoom
        // division below away from zero.
        if(qrBitmapWidth==0||qrBitmapHeight==0) return null;
        if(logoBitmapWidth==0||logoBitmapHeight==0) return qrBitmap;

        //logo放在二维码的中间部分，logo大小占二维码的1/5
        float zoom = qrBitmapWidth * 1.0F / 5F / logoBitmapWidth;
        //设置画布
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try{
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);//先将二维码画在画布上
            // Scaling around the canvas center maps a point p to center + zoom * (p - center), so
            // anything centered before scaling stays centered after it.
            canvas.scale(zoom, zoom,qrBitmapWidth/2,qrBitmapHeight/2);//在画布中间水印
            // The logo is placed centered in unscaled coordinates; with the numbers above it
            // starts at x = 150, and after scaling it covers x = 200 to 300.
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth-logoBitmapWidth)/2,(qrBitmapHeight-logoBitmapHeight)/2,null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }catch (Exception e){
            // Any drawing error discards the partial bitmap and returns null.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }


}
