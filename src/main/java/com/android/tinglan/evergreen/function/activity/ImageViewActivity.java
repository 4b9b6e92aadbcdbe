/*
 * Shows an image from a local file path passed as the "image_path" intent extra, decoding it once
 * in onCreate; the back view closes the screen.
 */
package com.android.tinglan.evergreen.function.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;

import java.io.File;

public class ImageViewActivity extends BaseActivity {

  public static ImageViewActivity mInstance  = null;
  @BindView(R.id.back_view)   ImageView     backView;
  @BindView(R.id.title_textview)  TextView  titleTextview;
  @BindView(R.id.right_textview)  TextView  rightTextview;
  @BindView(R.id.imageview)   ImageView     imageview;

  private String image_path = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_view);
    ButterKnife.bind(this);

    mInstance = this;
    backView.setVisibility(View.VISIBLE);
    // A missing extra gives null here, and new File(null) then throws a NullPointerException,
    // which the catch below absorbs, leaving the view empty.
    image_path = getIntent().getStringExtra("image_path");

    try {
      // Uri.fromFile turns the path into a file URI for the content resolver. decodeStream returns
      // null for undecodable data, which setImageBitmap shows as no image.
      Bitmap bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(image_path))));
      imageview.setImageBitmap(bm);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @OnClick({ R.id.back_view, R.id.right_textview }) public void onViewClicked(View view) {
    // right_textview is bound to this method but has no case here, so clicking it does nothing.
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;

    }
  }
}
