/*
 * Static helpers that decode, rotate, scale, crop, mask and encode Android bitmaps. Loading from a
 * Uri is meant to run in steps. getBitmapOptions reads only the image bounds, and
 * getOrientationRotateDegree reads the EXIF rotation from a path that getFilePath can supply.
 * getScaledBitmapSampleSize turns both into a power-of-two sample size, getScaledBitmap(Rect, Uri,
 * int) decodes at that size, and rotateBitmap turns the result upright. Several methods recycle
 * the bitmap they were given when they return a different one, so callers must keep only the
 * returned bitmap. The content resolver and resources come from the TingLanTools singleton.
 */
package com.android.tinglan.evergreen.tools;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageTools {
    //圆角
    public static void createBitmapWithRoundRect(Bitmap roundBitmap, int round, int outColor, int inColor, boolean top, boolean bottom) {
        // Drawing goes straight into the given bitmap through a Canvas, which needs a mutable
        // bitmap; an immutable one is left untouched and the call does nothing.
        if (!roundBitmap.isMutable())
            return;

        //将边角颜色和边框画在图片上
        Canvas canvas = new Canvas(roundBitmap);
        //背景画笔
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(outColor);
        bgPaint.setStyle(Paint.Style.FILL);

        //线画笔
        Paint inLinePaint = new Paint();
        inLinePaint.setAntiAlias(true);
        inLinePaint.setColor(inColor);
        inLinePaint.setStyle(Paint.Style.STROKE);

        //画背景
        Path bgPath = new Path();
        // INVERSE_WINDING fills everything outside the rounded rectangle, so outColor covers only
        // the cut-off corners and the image inside stays visible.
        bgPath.setFillType(Path.FillType.INVERSE_WINDING);
        //画边框
        Path inPath = new Path();
        // The same rounded shape, drawn with the stroke paint, outlines the image edge in inColor;
        // the paint keeps its default stroke width, which Android draws as a hairline.
        inPath.setFillType(Path.FillType.WINDING);

        RectF imageRect = new RectF();
        int bitmapWidth = roundBitmap.getWidth();
        int bitmapHeight = roundBitmap.getHeight();
        imageRect.left = 0;
        imageRect.top = 0;
        imageRect.bottom = bitmapHeight;
        imageRect.right = bitmapWidth;

        // addRoundRect takes eight radii, an x/y pair per corner going clockwise from top-left, so
        // indices 0–3 are the two top corners and 4–7 the bottom-right and bottom-left. With round
        // 10 and only top set, the array is {10,10,10,10,0,0,0,0} and the bottom corners stay
        // square.
        float[] roundRect = { 0, 0, 0, 0, 0, 0, 0, 0 };
        if (top) {
            roundRect[0] = round;
            roundRect[1] = round;
            roundRect[2] = round;
            roundRect[3] = round;
        }

        if (bottom) {
            roundRect[4] = round;
            roundRect[5] = round;
            roundRect[6] = round;
            roundRect[7] = round;
        }

        //创建图形
        bgPath.addRoundRect(imageRect, roundRect, Path.Direction.CW);
        inPath.addRoundRect(imageRect, roundRect, Path.Direction.CW);

        canvas.drawPath(bgPath, bgPaint);
        canvas.drawPath(inPath, inLinePaint);

        // A line in outColor is drawn along the bottom edge, from (1, height-1) to (width-1,
        // height), over the outline drawn just before.
        canvas.drawLine(1, bitmapHeight - 1, bitmapWidth - 1, bitmapHeight, bgPaint);
    }


    //正圆
    public static void createBitmapWithCircle(Bitmap circleBitmap, int cover) {
        if (!circleBitmap.isMutable())
            return;

        //将这个颜色画在圆以外的区域
        Canvas canvas = new Canvas(circleBitmap);
        Paint coverPaint = new Paint();
        coverPaint.setAntiAlias(true);
        coverPaint.setColor(cover);
        coverPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // The inverse fill paints the cover colour everywhere outside the circle.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        int bitmapWidth = circleBitmap.getWidth();
        int bitmapHeight = circleBitmap.getHeight();
        // The diameter is the shorter side, but the centre is (d/2, d/2), so the circle sits in
        // the top-left corner. On a 200×100 bitmap it spans x 0–100 and everything to its right is
        // covered.
        int circleWH = bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth;

        //创建圆形
        path.addCircle(circleWH / 2, circleWH / 2, circleWH / 2, Path.Direction.CW);

        canvas.drawPath(path, coverPaint);
    }


    //正圆并带边框和透明区域
    public static Bitmap createBitmapWithCircleAlpha(Bitmap circleBitmap, int border, int borderColor) {
        int bitmapWidth = circleBitmap.getWidth();
        int bitmapHeight = circleBitmap.getHeight();
        // The output is a square with the shorter edge as its side, cropped from the middle of the
        // longer edge. For 300×200, circleWidth is 200, cutLeft 50 and cutTop 0, so source columns
        // 50–250 are copied.
        int circleWidth = bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth;

        int centerX = circleWidth / 2;
        int centerY = circleWidth / 2;
        int radius = circleWidth / 2;

        int cutLeft = (bitmapWidth - circleWidth) / 2;
        int cutTop = (bitmapHeight - circleWidth) / 2;

        // ARGB_4444 keeps an alpha channel, which the transparent corners need. Because all
        // drawing goes into this new bitmap, the input need not be mutable.
        Bitmap newCircleBitmap = Bitmap.createBitmap(circleWidth, circleWidth, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newCircleBitmap);

        //将原图画进去
        Paint smallPaint = new Paint();
        smallPaint.setAntiAlias(true);
        smallPaint.setStyle(Paint.Style.FILL);
        Rect src = new Rect(cutLeft, cutTop, cutLeft + circleWidth, cutTop + circleWidth);
        Rect dst = new Rect(0, 0, circleWidth, circleWidth);
        canvas.drawBitmap(circleBitmap, src, dst, smallPaint);

        //画出边框
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.FILL);
        Path border_path = new Path();
        border_path.setFillType(Path.FillType.INVERSE_WINDING);
        // Filling outside a circle that is border pixels smaller leaves a borderColor ring border
        // pixels wide at the edge; the corners are painted too until the next step clears them.
        border_path.addCircle(centerX, centerY, radius - border, Path.Direction.CW);
        canvas.drawPath(border_path, borderPaint);

        //将超出的部分去掉
        Paint alphPaint = new Paint();
        alphPaint.setAntiAlias(true);
        alphPaint.setColor(Color.WHITE);
        alphPaint.setStyle(Paint.Style.FILL);
        // DST_OUT erases the destination wherever this paint draws, so filling outside the
        // full-radius circle makes the corners transparent while the ring and the picture stay.
        alphPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Path alph_path = new Path();
        alph_path.setFillType(Path.FillType.INVERSE_WINDING);
        alph_path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(alph_path, alphPaint);

        return newCircleBitmap;
    }


    //圆角并带透明区域
    public static Bitmap createBitmapWithRoundRectAndAlpha(Bitmap roundBitmap, int round) {
        // An immutable input is returned as the same object; otherwise the input is only read and
        // the result is a separate new bitmap.
        if (!roundBitmap.isMutable())
            return roundBitmap;

        //将原图的0,0,width,height扣下来
        int bitmapWidth = roundBitmap.getWidth();
        int bitmapHeight = roundBitmap.getHeight();
        Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
        RectF dst = new RectF(0, 0, bitmapWidth, bitmapHeight);

        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(Color.argb(255, 0, 0, 0));
        rectPaint.setStyle(Paint.Style.FILL);
        // Under DST_OUT only the paint's alpha matters, so the opaque black clears each pixel it
        // covers to full transparency.
        rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        //将原图画进去
        canvas.drawBitmap(roundBitmap, src, dst, null);

        //将路径画进去
        Path bgPath = new Path();
        bgPath.setFillType(Path.FillType.INVERSE_WINDING);
        // All four corners get the same radius, round, in both x and y.
        bgPath.addRoundRect(dst, round, round, Path.Direction.CW);

        canvas.drawPath(bgPath, rectPaint);

        return newBitmap;
    }


    /**
     * 获取默认头像资源
     */
    public static Bitmap getHeadResourceBitmap(int resId) {
        // decodeResource gives null when the resource cannot be decoded, and then null is
        // returned. Otherwise the icon is scaled to a fixed 132×132, and the original is recycled
        // only if createScaledBitmap made a new bitmap, since it returns its input when the size
        // already matches.
        Bitmap customerIcon = BitmapFactory.decodeResource(TingLanTools.getInstance().getAppContext().getResources(), resId);
        if (null != customerIcon) {
            Bitmap newBitmap = Bitmap.createScaledBitmap(customerIcon, 132, 132, true);
            if (customerIcon != newBitmap)
                customerIcon.recycle();
            return newBitmap;
        }

        return null;
    }


    //获取图片路径
    public static String getFilePath(Uri uri) {
        // The result is an empty string, not null, whenever anything throws, including a null
        // scheme. A "file" Uri gives its path, and an "http" Uri gives its whole string.
        String filePath = "";
        try {
            if (uri.getScheme().equals("file")) {
                filePath = uri.getPath();
            } else if (uri.getScheme().equals("http")) {
                filePath = uri.toString();
            } else {
                // Other schemes are queried through the content resolver for all columns, and the
                // value comes from column index 1 of the first row. An empty cursor makes
                // getString throw, and the catch turns that into the empty result.
                Cursor cursor = TingLanTools.getInstance().getContentResovler().query(uri, null, null, null, null);
                cursor.moveToFirst();
                filePath = cursor.getString(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }


    //获取旋转角度
    public static int getOrientationRotateDegree(String filePath) {
        // Only the three plain rotations map to 90, 180 or 270. A missing tag, a mirrored
        // orientation, an unreadable file or any exception all give 0, which rotateBitmap treats
        // as no change.
        ExifInterface exif;
        int rotate = 0;
        try {
            exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotate;
    }


    /**
     * inJustDecodeBounds makes decodeStream fill only outWidth, outHeight and the mime type, with
     * no pixels allocated. Null is returned if the stream cannot be opened, and the stream is
     * closed on every path.
     */
    public static BitmapFactory.Options getBitmapOptions(Uri imageUri) {
        InputStream inputStream = null;
        try {
            if (imageUri.getScheme().equals("file")) {
                inputStream = new FileInputStream(imageUri.getPath());
            } else {
                inputStream = TingLanTools.getInstance().getContentResovler().openInputStream(imageUri);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);

            return options;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    //加载显示裁切图分辨率
    public static int getScaledBitmapSampleSize(BitmapFactory.Options options, int width, int height, int rotateDegree) {
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // For 90 or 270 degrees, the stored sides are swapped so the sample size is measured
        // against the image as it will be shown after rotateBitmap.
        if (rotateDegree == 90 || rotateDegree == 270) {
            imageWidth = options.outHeight;
            imageHeight = options.outWidth;
        }

        int sampleSize = 1;
        //图片的两条边
        while (sampleSize * width < imageWidth) {
            sampleSize *= 2;
        }

        int sampleSize2 = 1;
        while (sampleSize2 * height < imageHeight) {
            sampleSize2 *= 2;
        }

        //取两条边中较大的采样率
        if (sampleSize < sampleSize2) {
            sampleSize = sampleSize2;
        }

        return sampleSize;
    }


    //加载显示缩放图片
    public static Bitmap getScaledBitmap(Bitmap loadedImage, int width, int height) {
        // The bitmap is stretched to exactly width×height with no regard to aspect ratio, and the
        // input is recycled when a new bitmap was made, so loadedImage must not be used
        // afterwards.
        Bitmap newBitmap = Bitmap.createScaledBitmap(loadedImage, width, height, true);
        if (newBitmap != loadedImage) {
            loadedImage.recycle();
            System.gc();
        }

        return newBitmap;
    }


    //加载图片
    public static Bitmap getScaledBitmap(Rect outPadding, Uri imageUri, int sampleSize) {
        InputStream inputStream = null;
        try {
            //加载处理好的图片
            if (imageUri.getScheme().equals("file")) {
                inputStream = new FileInputStream(imageUri.getPath());
            } else {
                inputStream = TingLanTools.getInstance().getContentResovler().openInputStream(imageUri);
            }
            BitmapFactory.Options newOptions = new BitmapFactory.Options();
            newOptions.inSampleSize = sampleSize;
            // RGB_565 halves memory compared with ARGB_8888 but drops alpha. inPurgeable and
            // inInputShareable are ignored on newer Android versions.
            newOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            newOptions.inPurgeable = true;
            newOptions.inInputShareable = true;

            //预览
            return BitmapFactory.decodeStream(inputStream, outPadding, newOptions);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    //旋转图片
    public static Bitmap rotateBitmap(Bitmap rotateBitmap, int rotateDegree) {
        // A rotation of 0 returns the same object. Any other value returns a new bitmap and
        // recycles the input, or returns null on OutOfMemoryError with the input left intact.
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateDegree);

            //从原图生成旋转后的图片
            int bitmapWidth = rotateBitmap.getWidth();
            int bitmapHeight = rotateBitmap.getHeight();

            try {
                // With a rotation matrix, createBitmap sizes the output to the rotated bounds, so
                // 90 or 270 swaps width and height; true turns on filtering.
                Bitmap newBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

                if (newBitmap != rotateBitmap) {
                    rotateBitmap.recycle();
                    System.gc();
                }

                return newBitmap;
            } catch (OutOfMemoryError errror) {
                errror.printStackTrace();
                return null;
            }
        }

        return rotateBitmap;
    }


    //将图片裁切
    public static Bitmap cutBitmapToTargetSize(Bitmap bitmap, Rect rect) {
        // The rect region of the input is copied one-to-one into a new RGB_565 bitmap of the same
        // size. The input is not recycled, and any alpha is lost.
        int newWidth = rect.width();
        int newHeight = rect.height();

        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        Rect dst = new Rect(0, 0, newWidth, newHeight);
        canvas.drawBitmap(bitmap, rect, dst, null);

        return newBitmap;
    }


    //将图片裁切，长边不超过512
    public static Bitmap cutBitmapTo512Size(Bitmap bitmap, Rect rect) {
        int newWidth = rect.width();
        int newHeight = rect.height();

        // Only a region with a side over 512 shrinks: the longer side becomes 512 and the other
        // keeps the ratio, truncated. An 800×600 region gets scale 0.64 and an output of 512×384,
        // and a 1000×1000 region takes the else branch and becomes 512×512.
        if (newWidth > 512 || newHeight > 512) {
            double sizeScale;
            if (newWidth > newHeight) {
                sizeScale = 512.0 / newWidth;
                newWidth = 512;
                newHeight = (int) (newHeight * sizeScale);
            } else {
                sizeScale = 512.0 / newHeight;
                newWidth = (int) (newWidth * sizeScale);
                newHeight = 512;
            }
        }

        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        Rect dst = new Rect(0, 0, newWidth, newHeight);
        canvas.drawBitmap(bitmap, rect, dst, null);

        return newBitmap;
    }


    //默认头像
    public static Bitmap getUserHeadImageBitmap(int resId) {
        Bitmap customerIcon = BitmapFactory.decodeResource(TingLanTools.getInstance().getAppContext().getResources(), resId);
        // This uses the same 132×132 scaling and recycling as getHeadResourceBitmap.
        Bitmap newBitmap = Bitmap.createScaledBitmap(customerIcon, 132, 132, true);
        if (customerIcon != newBitmap)
            customerIcon.recycle();

        return newBitmap;
    }


    //weixinTools
    public static byte[] chageWeiXinBitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled only
        // when needRecycle is set, and only after it has been encoded into the stream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 将某个view绘制成图片
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null)
            return null;

        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw. Exceptions while drawing are swallowed, and
        // the bitmap is returned however far drawing got.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        try {
            view.draw(canvas);
        } catch (Exception e) {
        }

        return bitmap;
    }

    //保存图片
    public static boolean saveCompressionBitmapToFile(Bitmap bitmap, String path) {
        // Any existing file at path is removed first, then the bitmap is written as JPEG at top
        // quality. The result is false if opening, writing, flushing or closing throws.
        FileTools.deleteFile(path);

        BufferedOutputStream outputStream = null;
        boolean ret;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(path));

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = false;
                }
            }
        }
        return ret;
    }

    public static Bitmap cutBitmapToCircle(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        // The output is a square whose side is the input's shorter side, with r as the radius.
        int size = width < height ? width : height;
        int r = size / 2;

        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                // Each pixel more than r from (r, r) becomes transparent, and the rest copy the
                // input pixel at the same coordinates, so the circle comes from the input's
                // top-left square. With size 100, r is 50, and pixel (0,0) lies about 70.7 away,
                // so it turns transparent.
                double d = Math.abs(Math.hypot(Math.abs(r - i), Math.abs(r - j)));
                if (d > r) {
                    circleBitmap.setPixel(i, j, Color.TRANSPARENT);
                } else {
                    circleBitmap.setPixel(i, j, input.getPixel(i, j));
                }
            }
        }

        return circleBitmap;
    }
}
