/*
 * Hosts the four bottom-tab screens in one container and shows a daily sign-in panel over them.
 * onCreate reads the starting tab from the "currentMenuIndex" extra, and init builds the four
 * fragments and adds the ones that tab needs before wiring the bottom bar. After that, tab clicks
 * hide the current fragment and show the chosen one, adding it on first use. Each resume on the
 * home tab sends a sign-in status POST that shows or hides the panel, and the sign button sends
 * the sign-in itself. Both go through one POST helper whose integer type tells the success handler
 * what to do with the result.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.fragment.ClassificationFragment;
import com.android.tinglan.evergreen.function.fragment.HomePageFragment;
import com.android.tinglan.evergreen.function.fragment.MineFragment;
import com.android.tinglan.evergreen.function.fragment.TheShoppingCartFragment;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.tools.FileTools;
import com.android.tinglan.evergreen.tools.PxTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.BottomMenuBar;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 主页界面
 *
 */
public class MainActivity extends BaseActivity implements BottomMenuBar.Listener {

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.bottom_menu_bar)
    BottomMenuBar bottomMenuBar;
    @BindView(R.id.qiandao_relativelayout)
    RelativeLayout qiandaoRelativelayout;
    @BindView(R.id.sign_button)
    Button signButton;

    private HomePageFragment mHomePageFragment = null;//首页界面
    private ClassificationFragment mClassificationFragment = null;//分类界面
    private TheShoppingCartFragment mTheShoppingCartFragment = null;//购物车界面
    private MineFragment mMineFragment = null;//我的界面
    private Fragment[] mFragments = null;//装载底部导航栏的界面
    private int currentTabIndex = 0;//底部导航当前选择界面
    /**
     * Assigned in onCreate to the instance being created, so a later MainActivity replaces it.
     */
    public static MainActivity mInstance = null;
    private static final String TAG = "TAG";
    /**
     * Time in milliseconds of the back press that last showed the exit toast. Starting at 0 makes
     * the first press always show the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mInstance = this;
        // Falls back to 0 when the extra is missing. Only 0 to 3 match a case in init and a slot
        // in mFragments.
        currentTabIndex = getIntent().getIntExtra("currentMenuIndex", 0);
        // Views must be bound before init runs, because init calls methods on bottomMenuBar.
        ButterKnife.bind(this);
        FileTools.createDirectories(this);//创建文件存储基本目录
        PxTools.createInstance(this);//获取手机dp与px的交换工具

        init();
    }

    /**
     * 方法功能说明：初始化布局并设置相对应属性
     * 参数要求：</br>
     */
    private void init() {
        mHomePageFragment = new HomePageFragment();//首页界面
        mClassificationFragment = new ClassificationFragment();//分类界面
        mTheShoppingCartFragment = new TheShoppingCartFragment();//购物车界面
        mMineFragment = new MineFragment();//我的界面
        //装载底部导航栏的界面
        mFragments = new Fragment[]{
                mHomePageFragment,
                mClassificationFragment,
                mTheShoppingCartFragment,
                mMineFragment,
        };

        // The home fragment is always added, and is hidden when another tab starts. Only one other
        // fragment joins it, and the rest are added later by onMenuItemClicked. Starting on tab 0
        // also adds classification, hidden.
        switch (currentTabIndex) {
            case 0:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mHomePageFragment)
                        .add(R.id.fragment_container, mClassificationFragment)
                        .hide(mClassificationFragment)
                        .show(mHomePageFragment)
                        .commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mHomePageFragment)
                        .add(R.id.fragment_container, mClassificationFragment)
                        .hide(mHomePageFragment)
                        .show(mClassificationFragment)
                        .commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mHomePageFragment)
                        .add(R.id.fragment_container, mTheShoppingCartFragment)
                        .hide(mHomePageFragment)
                        .show(mTheShoppingCartFragment)
                        .commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mHomePageFragment)
                        .add(R.id.fragment_container, mMineFragment)
                        .hide(mHomePageFragment)
                        .show(mMineFragment)
                        .commit();
                break;
            default:
                break;
        }

        bottomMenuBar.setInit(this);
        bottomMenuBar.setListener(this);
        // The listener is set before the current item. If setCurrentMenuItem calls back into
        // onMenuItemClicked, the index equals currentTabIndex, so no transaction runs.
        bottomMenuBar.setCurrentMenuItem(currentTabIndex);
    }

    /**
     * 方法功能说明：底部导航栏选择
     * 参数要求：</br>
     */
    @Override
    public void onMenuItemClicked(int index) {
        // Clicking the tab already shown runs no transaction. Example: going from 0 to 2 after
        // starting on tab 0 hides home, adds the cart fragment because it is not yet added, then
        // shows it.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(mFragments[currentTabIndex]);
            // The isAdded check stops a fragment from being added to the container a second time
            // when its tab is revisited.
            if (!mFragments[index].isAdded()) {
                trx.add(R.id.fragment_container, mFragments[index]);
            }
            trx.show(mFragments[index]).commit();
        }
        currentTabIndex = index;
    }

    /**
     * 方法功能说明：查询当前用户是否签到
     * 参数要求：</br>
     */
    private void setIsSingInRequest() {
        // The query is only sent when a non-empty user id is stored. Otherwise nothing happens and
        // the panel is left as it is.
        if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            RequestParams params = new RequestParams();
            params.put("userid", SharedPreferencesManager.getInstance().getUserid());
            params.put("token", SharedPreferencesManager.getInstance().getToken());//token
            // Type 1 makes the success handler treat the result as sign-in status and set the
            // panel's visibility.
            requestServicePost(params, "Ucenter/isSignIn", 1);
        }
    }

    /**
     * 方法功能说明：提交签到申请
     * 参数要求：</br>
     */
    private void setSingInRequest() {
        if (SharedPreferencesManager.getInstance().getUserid() != null && !"".equals(SharedPreferencesManager.getInstance().getUserid())) {
            RequestParams params = new RequestParams();
            params.put("userid", SharedPreferencesManager.getInstance().getUserid());
            params.put("token", SharedPreferencesManager.getInstance().getToken());//token
            // Type 2 makes the success handler show the server's message as a toast.
            requestServicePost(params, "Ucenter/signIn", 2);
        } else {
            // Unlike the status query, a sign-in attempt without a stored user id tells the user
            // to log in first.
            Toast.makeText(TingLanTools.getInstance().getAppContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs only when the home tab is current at resume. Resuming on another tab
        // sends no request.
        if (currentTabIndex == 0) {
            //查询当前用户是否签到
            setIsSingInRequest();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 方法功能说明：Post服务请求
     * 参数要求：</br>
     */
    private void requestServicePost(RequestParams params, String url, final int type) {
        // The loading dialog is dismissed in both onSuccess and onFailure, so every request that
        // reaches the server's reply or a failure closes it.
        LoadingDialog.showLoading(this, getResources()
                .getString(R.string.get_data_wait), false);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The relative path is appended to the fixed API base, for example "Ucenter/isSignIn"
            // or "Ucenter/signIn".
            client.post("https://api.example/Api/" + url,
                    params, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            LoadingDialog.dismissLoading();
                            // The body is decoded with the platform default charset.
                            String response = new String(responseBody);
                            Log.e(TAG, response);
                            if (response != null && !"".equals(response)) {
                                BaseInfo mBaseInfo = JsonUtil.fromJson(response,
                                        new TypeReference<BaseInfo>() {
                                        });
                                //1正确，2错误，3登录失效
                                switch (BaseInfo.codeOf(mBaseInfo)) {
                                    case 1:
                                        // The same response text is parsed a second time as
                                        // BaseResultInfo to read its data field.
                                        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
                                        });
                                        switch (type) {
                                            case 1://查询当前用户是否签到
                                                if ("2".equals(mBaseResultInfo.getData())) {//签到返回值为2是未签到
                                                    qiandaoRelativelayout.setVisibility(View.VISIBLE);
                                                } else {//否则已签到
                                                    qiandaoRelativelayout.setVisibility(View.GONE);
                                                }
                                                break;
                                            case 2://签到
                                                //操作提示
                                                Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                        break;
                                    case 2:
                                        // Error replies show the server's data text through
                                        // toastMessage.
                                        toastMessage(response);
                                        break;
                                    case 3:
                                        // A login-expired reply hands this activity to finishAll.
                                        TingLanTools.getInstance().finishAll(
                                                MainActivity.this);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            LoadingDialog.dismissLoading();
                            // Any failure, whatever the status code, shows the same network error
                            // toast.
                            Toast.makeText(
                                    TingLanTools.getInstance().getAppContext(),
                                    R.string.network_error, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 方法功能说明：提示操作消息
     * 参数要求：</br>
     */
    private void toastMessage(String response) {
        // The reply is parsed again, and nothing is shown if parsing yields null.
        BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(response, new TypeReference<BaseResultInfo>() {
        });
        if (mBaseResultInfo != null) {
            Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @OnClick({R.id.sign_button, R.id.qiandao_relativelayout})
    public void onViewClicked(View view) {
        // Both clicks hide the panel, and only the sign button also submits a sign-in.
        switch (view.getId()) {
            case R.id.sign_button:
                // The panel is hidden before the request is sent, so it stays hidden whatever the
                // reply.
                qiandaoRelativelayout.setVisibility(View.GONE);
                //提交签到申请
                setSingInRequest();
                break;
            case R.id.qiandao_relativelayout:
                qiandaoRelativelayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 方法功能说明：重写返回键
     * 参数要求：</br>
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the back key's ACTION_DOWN is handled here. Returning true consumes it, so the
        // default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so the toast shows
            // and exitTime becomes 10000. A press at 11500 gives 1500, so the app exits. A press
            // at 13000 instead gives 3000 and shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.exit_app),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                TingLanTools.getInstance().finishAllActivity(
                        MainActivity.this, true);
                // After every activity is finished, the process itself is ended.
                System.exit(0);
            }
            result = true;
        } else {
            // All other keys and actions keep the default behaviour.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes are only logged, and the result data is not used.
        Log.e("222", requestCode + "-----resultCode===" + resultCode);
    }
}
