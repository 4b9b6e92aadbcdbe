/*
 * Shows the settings screen: a back arrow, cache clearing, feedback, version info and a logout
 * button that appears only when a user id is stored. Every tap goes through one ButterKnife click
 * handler, which first drops fast repeated clicks and then branches on the view id. Logging out
 * asks for confirmation, blanks the stored profile fields, finishes the activity stack through
 * TingLanTools and then opens the login screen.
 */
package com.android.tinglan.evergreen.function.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.tools.FileTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {
    /**
     * Static reference to the most recently created instance; it is assigned in onCreate and is
     * not reset in this class.
     */
    public static SettingActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_textview)
    TextView rightTextview;
    @BindView(R.id.right_view2)
    ImageView rightView2;
    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.clear_datas)
    TextView clearDatas;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mInstance = this;
        // Binding must come after setContentView so the annotated views exist, and init reads
        // those bound fields, so it has to run after binding.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText(R.string.setting);
        // A null or empty stored user id counts as logged out, so in that case the logout button
        // is removed from the layout rather than just disabled.
        if (SharedPreferencesManager.getInstance().getUserid() == null || "".equals(SharedPreferencesManager.getInstance().getUserid())) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_view, R.id.clear_datas, R.id.feedback, R.id.version,R.id.button})
    public void onViewClicked(View view) {
        // Taps that TingLanTools reports as a fast double click are ignored, so one quick double
        // tap does not open two screens or two dialogs.
        if (!TingLanTools.getInstance().isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.clear_datas:
                    // The success toast is shown right after FileTools clears the directories; no
                    // result from the clearing call is checked.
                    FileTools.clearDirectories(this);
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.clear_datas_success, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.feedback:
                    // Feedback needs a logged-in user, tested with the same null-or-empty user id
                    // rule as init; without one, only a toast asking the user to log in is shown.
                    if (SharedPreferencesManager.getInstance().getUserid() == null || "".equals(SharedPreferencesManager.getInstance().getUserid())) {
                        Toast.makeText(TingLanTools.getInstance().getAppContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(TingLanTools.getInstance().getAppContext(), FeedBackActivity.class));
                    }
                    break;
                case R.id.version:
                    startActivity(new Intent(TingLanTools.getInstance().getAppContext(), VersionActivity.class));
                    break;
                case R.id.button:
                    exitLogin();
                    break;
            }
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Nothing is cleared until the positive button is pressed; the negative button only
        // cancels the dialog and leaves the stored data as it was.
        new AlertDialog.Builder(this).setTitle("确定退出登录吗？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each stored profile value is set to an empty string, which the
                        // null-or-empty user id checks here and in ShopActivity then treat as
                        // logged out.
                        SharedPreferencesManager.getInstance().setProfile("");
                        SharedPreferencesManager.getInstance().setPersonSonInfo("");
                        SharedPreferencesManager.getInstance().setHeadImage("");
                        SharedPreferencesManager.getInstance().setToken("");
                        SharedPreferencesManager.getInstance().setUserid("");
                        SharedPreferencesManager.getInstance().setUserName("");
                        SharedPreferencesManager.getInstance().setUserMobile("");
                        // The stack is finished through TingLanTools first, and the login screen
                        // is started afterwards from this activity's context.
                        TingLanTools.getInstance().finishAllActivity(SettingActivity.this, true);
                        startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }
}
