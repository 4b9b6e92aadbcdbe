/*
 * Wraps one image Uri and, through ImageTools, lazily computes and caches its orientation degree,
 * decode options and screen-fit sample size. For cropping, countRectsForOriginalBitmap scales a
 * rectangle measured on the screen-sampled image up by that sample size.
 * cutOriginalBitmapToTargetSize then decodes the full image, rotates it upright and cuts it with
 * such a rectangle. PxTools.SCREEN_WIDTH and SCREEN_HEIGHT must be set before the sample size is
 * first computed, because the result is cached.
 */
package com.android.tinglan.evergreen.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

public class ImageInfo
{
	private String mFilePath = null;
	private Uri mUri = null;
	/**
	 * -1 means not yet computed; it is replaced on the first call to getOrientationRotateDegree.
	 */
	private int mOrientationRotateDegree = -1;
	private BitmapFactory.Options mOptions = null;
	/**
	 * 0 means not yet computed; while getBitmapOptions returns null, it stays 0 and is retried on
	 * each call.
	 */
	private int mSampleSizeAccordingToScreen = 0;

	/**
	 * 构造器
	 * 
	 * @param pUri 图片Uri
	 */
	public ImageInfo(Uri pUri)
	{
		mUri = pUri;
		// The path is resolved eagerly here, while the degree and options wait until first
		// requested.
		mFilePath = ImageTools.getFilePath(mUri);
	}

	/**
	 * 获取文件路径
	 */
	public String getFilePath()
	{
		return mFilePath;
	}

	/**
	 * 获取图片旋转角度
	 * 
	 * @return 图片旋转角度
	 */
	public int getOrientationRotateDegree()
	{
		if(mOrientationRotateDegree == -1)
		{
			mOrientationRotateDegree = ImageTools.getOrientationRotateDegree(mFilePath);
		}

		return mOrientationRotateDegree;
	}

	/**
	 * 获取图片信息
	 * 
	 * @return 图片信息
	 */
	public BitmapFactory.Options getBitmapOptions()
	{
		// A null Uri leaves mOptions null, so no sample size is computed from it.
		if((mOptions == null) && (mUri != null))
		{
			mOptions = ImageTools.getBitmapOptions(mUri);
		}

		return mOptions;
	}

	/**
	 * 获取按屏幕尺寸缩放图片的采样率
	 * 
	 * @return 采样率
	 */
	public int getScaledBitmapSampleSizeAccordingToScreen()
	{
		if(mSampleSizeAccordingToScreen == 0)
		{
			int screenWidth = PxTools.SCREEN_WIDTH;
			int screenHeight = PxTools.SCREEN_HEIGHT;

			int degree = getOrientationRotateDegree();
			BitmapFactory.Options options = getBitmapOptions();

			if(options != null)
			{
				mSampleSizeAccordingToScreen = ImageTools.getScaledBitmapSampleSize(options, screenWidth, screenHeight, degree);
			}
		}

		return mSampleSizeAccordingToScreen;
	}

	/**
	 * 获取按屏幕尺寸缩放后的图片
	 * 
	 * @return 缩放后的图片
	 */
	public Bitmap getScaledBitmapAccordingToScreen()
	{
		Rect outPadding = new Rect();
		int sampleSize = this.getScaledBitmapSampleSizeAccordingToScreen();
		Bitmap bitmap = ImageTools.getScaledBitmap(outPadding, mUri, sampleSize);

		return bitmap;
	}

	public Bitmap getBitmap()
	{
		Rect outPadding = new Rect();
		// Sample size 1 decodes at full resolution, which is the scale that
		// countRectsForOriginalBitmap produces rectangles for.
		Bitmap bitmap = ImageTools.getScaledBitmap(outPadding, mUri, 1);

		return bitmap;
	}

	/**
	 * 将图片旋转至倾斜角度为0
	 * 
	 * @return 旋转后的图片
	 */
	public Bitmap rotateBitmapToDegreeZero(Bitmap pBitmap)
	{
		int degree = getOrientationRotateDegree();

		// At degree 0 the same Bitmap object is returned untouched.
		if(degree != 0)
		{
			pBitmap = ImageTools.rotateBitmap(pBitmap, degree);
		}

		return pBitmap;
	}

	/**
	 * 以裁剪框为中心向四周各扩大半个裁剪框尺寸得到外围矩形（不超出图片边界），
	 * 计算裁剪框在外围矩形中的相对坐标，并按采样率换算到原图尺寸
	 * 
	 * @param bitmapWidth 图片宽度
	 * @param bitmapHeight 图片高度
	 * @param pGoodsPhotoShowAreaRect 当前裁剪框
	 * @param pGoodsPhotoCutAreaSurroundRect 输出：外围矩形
	 * @param pGoodsPhotoCutAreaCoordinateRect 输出：裁剪框在外围矩形中的坐标
	 */
	public void countRectsForOriginalBitmap(int bitmapWidth, int bitmapHeight, Rect pGoodsPhotoShowAreaRect, Rect pGoodsPhotoCutAreaSurroundRect, Rect pGoodsPhotoCutAreaCoordinateRect)
	{
		// Half the crop size pads each side, and the result is clamped to the bitmap. Example:
		// crop (100,100,300,200) on a 400x250 bitmap gives margins 100 and 50, surround
		// (0,50,400,250) and coordinate rect (100,50,300,150). With sample size 2 these become
		// (0,100,800,500) and (200,100,600,300).
		int shadowMarginX = (pGoodsPhotoShowAreaRect.width()) / 2;
		int shadowMarginY = (pGoodsPhotoShowAreaRect.height()) / 2;

		pGoodsPhotoCutAreaSurroundRect.left = (pGoodsPhotoShowAreaRect.left - shadowMarginX < 0) ? 0 : (pGoodsPhotoShowAreaRect.left - shadowMarginX);
		pGoodsPhotoCutAreaSurroundRect.top = pGoodsPhotoShowAreaRect.top - shadowMarginY >= 0 ? pGoodsPhotoShowAreaRect.top - shadowMarginY : 0;
		pGoodsPhotoCutAreaSurroundRect.right = (pGoodsPhotoShowAreaRect.right + shadowMarginX <= bitmapWidth) ? (pGoodsPhotoShowAreaRect.right + shadowMarginX) : bitmapWidth;
		pGoodsPhotoCutAreaSurroundRect.bottom = (pGoodsPhotoShowAreaRect.bottom + shadowMarginY <= bitmapHeight) ? pGoodsPhotoShowAreaRect.bottom + shadowMarginY : bitmapHeight;

		pGoodsPhotoCutAreaCoordinateRect.left = pGoodsPhotoShowAreaRect.left - pGoodsPhotoCutAreaSurroundRect.left;
		pGoodsPhotoCutAreaCoordinateRect.top = pGoodsPhotoShowAreaRect.top - pGoodsPhotoCutAreaSurroundRect.top;
		pGoodsPhotoCutAreaCoordinateRect.right = pGoodsPhotoCutAreaCoordinateRect.left + pGoodsPhotoShowAreaRect.width();
		pGoodsPhotoCutAreaCoordinateRect.bottom = pGoodsPhotoCutAreaCoordinateRect.top + pGoodsPhotoShowAreaRect.height();

		// Clamping happens before scaling, so bitmapWidth and bitmapHeight must be in the same
		// sampled units as the crop rectangle.
		int sampleSize = getScaledBitmapSampleSizeAccordingToScreen();

		pGoodsPhotoCutAreaSurroundRect.left *= sampleSize;
		pGoodsPhotoCutAreaSurroundRect.top *= sampleSize;
		pGoodsPhotoCutAreaSurroundRect.right *= sampleSize;
		pGoodsPhotoCutAreaSurroundRect.bottom *= sampleSize;

		pGoodsPhotoCutAreaCoordinateRect.left *= sampleSize;
		pGoodsPhotoCutAreaCoordinateRect.top *= sampleSize;
		pGoodsPhotoCutAreaCoordinateRect.right *= sampleSize;
		pGoodsPhotoCutAreaCoordinateRect.bottom *= sampleSize;
	}

	/**
	 * 按给定矩形从旋转校正后的原图中裁剪图片
	 * 
	 * @param pCutRect 裁剪矩形
	 * @return 裁剪后的图片
	 */
	public Bitmap cutOriginalBitmapToTargetSize(Rect pCutRect)
	{
		Bitmap originalBitmap = getBitmap();
		// Rotation runs before cutting, so pCutRect must be in the upright image's coordinates.
		Bitmap bitmap = rotateBitmapToDegreeZero(originalBitmap);
		bitmap = ImageTools.cutBitmapTo512Size(bitmap, pCutRect);

		return bitmap;
	}
}
