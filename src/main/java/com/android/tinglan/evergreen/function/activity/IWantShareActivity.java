/*
 * Shows two QR-code options as rows and starts IWantShareSonActivity for the chosen one. It passes
 * an int "type" (1 or 2) and a page title in the extras, and the child screen decides what to draw
 * from that type. The back view closes this screen.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;

public class IWantShareActivity extends BaseActivity {

  /**
   * Holds the most recently created instance, assigned in onCreate.
   */
  public static IWantShareActivity mInstance = null;
  @BindView(R.id.back_view) ImageView backView;
  @BindView(R.id.title_textview) TextView titleTextview;
  @BindView(R.id.linearlayout1) LinearLayout linearlayout1;
  @BindView(R.id.linearlayout2) LinearLayout linearlayout2;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_i_want_share);
    mInstance = this;
    // Binding must follow setContentView so the ids resolve, and must precede init(), which uses
    // backView and titleTextview.
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    backView.setVisibility(View.VISIBLE);
    titleTextview.setText("我的二维码");
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  @OnClick({ R.id.back_view, R.id.linearlayout1, R.id.linearlayout2 }) public void onViewClicked(View view) {
    Intent btnIntent = new Intent(this, IWantShareSonActivity.class);
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;
      //转赠二维码
      case R.id.linearlayout1:
        // Type 1 makes the child screen draw the QR code of the bare mobile; type 2 below selects
        // the link code, which comes with the share menu.
        bundle.putInt("type", 1);
        bundle.putString("title", "转赠二维码");
        btnIntent.putExtras(bundle);
        startActivity(btnIntent);
        break;
      //分享二维码
      case R.id.linearlayout2:

        bundle.putInt("type", 2);
        bundle.putString("title", "分享二维码");
        btnIntent.putExtras(bundle);
        startActivity(btnIntent);
        break;
    }
  }
}
