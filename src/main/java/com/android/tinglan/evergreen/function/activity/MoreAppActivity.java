/*
 * Shows a "more apps" screen with a back button and four entries. Every entry click shows the same
 * R.string.toast1 message, and back finishes the activity, with all clicks filtered through a fast
 * double-click check.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.tools.TingLanTools;

/**
 * 类说明：更多应用
 *
 */
public class MoreAppActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.best_selling_products_linearlayout)
    LinearLayout bestSellingProductsLinearlayout;
    @BindView(R.id.education_and_training_linearlayout)
    LinearLayout educationAndTrainingLinearlayout;
    @BindView(R.id.natural_consumption_linearlayout)
    LinearLayout naturalConsumptionLinearlayout;
    @BindView(R.id.welfare_spending_linearlayout)
    LinearLayout welfareSpendingLinearlayout;
    /**
     * Assigned in onCreate to the instance being created.
     */
    public static MoreAppActivity mInstance = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        mInstance = this;
        ButterKnife.bind(this);

        init();
    }

    /**
     * 方法功能说明：初始化布局并设置相对应属性
     * 参数要求：</br>
     */
    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(R.string.more_app);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.best_selling_products_linearlayout, R.id.education_and_training_linearlayout, R.id.natural_consumption_linearlayout, R.id.welfare_spending_linearlayout})
    public void onViewClicked(View view) {
        // A click that isFastDoubleClick reports as too soon after the last one is dropped, the
        // back button included.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                // All four entries show the identical toast and open nothing.
                case R.id.best_selling_products_linearlayout://畅销产品
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.toast1,
                            Toast.LENGTH_SHORT).show();
                    break;
                case R.id.education_and_training_linearlayout://教育培训
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.toast1,
                            Toast.LENGTH_SHORT).show();
                    break;
                case R.id.natural_consumption_linearlayout://自然消费
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.toast1,
                            Toast.LENGTH_SHORT).show();
                    break;
                case R.id.welfare_spending_linearlayout://福利消费
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.toast1,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
