/*
 * Runs the screen where a user picks one of three radio ratings for an ordered item and writes a
 * review. The item id and an optional image path come from the launching intent. A submit tap
 * checks that the text is not blank, then builds a CommentOrderRequest with the stored user id and
 * token, shows a loading dialog and sends the request. onNetworkCallback closes the dialog and
 * acts on the result code. Views are bound in onCreate after setContentView, and onDestroy empties
 * the base container.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.request.CommentOrderRequest;
import com.android.tinglan.evergreen.management.application.TingLanApplication;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.bumptech.glide.Glide;

import network.NetworkListener;
import network.NetworkManager;
import network.NetworkRequest;

/**
 * 评价晒单：extra "order_good_id"、"thumb"
 */
public class CommentActivity extends BaseActivity implements NetworkListener {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.button)
    Button button;

    /**
     * Static reference that onCreate sets to the newest instance; this class never clears it.
     */
    public static CommentActivity mInstance = null;

    /**
     * Read from the intent in init; it is null if the extra is absent and is sent to the server as
     * is.
     */
    private String orderGoodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, whose required lookups search the content view and
        // throw if it is not set.
        setContentView(R.layout.activity_comment);
        mInstance = this;
        ButterKnife.bind(this);
        // init uses the bound backView and titleTextview, so it has to follow bind.
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("评价晒单");
        orderGoodId = getIntent().getStringExtra("order_good_id");
        String thumb = getIntent().getStringExtra("thumb");
        // Skips loading when the path is null or empty, leaving imageview as the layout defines
        // it.
        if (thumb != null && !"".equals(thumb)) {
            Glide.with(CommentActivity.this).load("http://shop.example/" + thumb).apply(TingLanApplication.options).into(imageview);
        }
    }

    /**
     * 提交评价，type：1好评 2中评 3差评
     */
    private void setCommentOrderRequest() {
        // Starts at "1", so both radiobutton1 and no selection (getCheckedRadioButtonId returns
        // -1) send type 1; for example, checking radiobutton3 sends "3".
        String type = "1";
        if (radiogroup.getCheckedRadioButtonId() == R.id.radiobutton2) {
            type = "2";
        } else if (radiogroup.getCheckedRadioButtonId() == R.id.radiobutton3) {
            type = "3";
        }
        CommentOrderRequest request = new CommentOrderRequest(this);
        request.addParam("userid", SharedPreferencesManager.getInstance().getUserid());
        request.addParam("token", SharedPreferencesManager.getInstance().getToken());
        request.addParam("order_good_id", orderGoodId);
        request.addParam("type", type);
        request.addParam("content", edittext.getText().toString());
        // The dialog is shown before sending and closed at the top of onNetworkCallback whatever
        // the outcome.
        LoadingDialog.showLoading(this, getResources().getString(R.string.get_data_wait), false);
        NetworkManager.getInstance().sendNetworkRequest(request);
    }

    @Override
    public void onNetworkCallback(NetworkRequest request) {
        // Dismissed before the type check, so any callback, even one for another request type,
        // closes the dialog.
        LoadingDialog.dismissLoading();
        if (request instanceof CommentOrderRequest) {
            BaseResultInfo mBaseResultInfo = ((CommentOrderRequest) request).mBaseResultInfo;
            // A network failure or an unparsed result shows one generic error toast and stops
            // here.
            if (request.isNetworkException() || mBaseResultInfo == null) {
                Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Code 1 shows the server's message and closes the screen, 2 shows the message and
            // keeps the screen open for another try, and 3 calls finishAll; any other code does
            // nothing.
            switch (BaseInfo.codeOf(mBaseResultInfo)) {
                case 1:
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 2:
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    TingLanTools.getInstance().finishAll(CommentActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.back_view, R.id.button})
    public void onViewClicked(View view) {
        // Taps within the fast-double-click window are ignored, in addition to the debouncing done
        // by the binding's listener.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.button:
                    // Trimming first rejects whitespace-only text as well as empty text.
                    if ("".equals(edittext.getText().toString().trim())) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请输入评价内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setCommentOrderRequest();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a repeat call from throwing; the container's children are removed
        // before the reference is dropped.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
    }
}
