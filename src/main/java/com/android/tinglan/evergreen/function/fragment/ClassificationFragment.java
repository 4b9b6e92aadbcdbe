/*
 * Shows a category screen made of a LeftMenuBar of top-level categories, a grid of subcategories
 * for the chosen category, and ten area tiles that open AllProductActivity. The field pid drives
 * the flow. When pid is "0", the answer fills the left menu; pid then becomes the first category's
 * id, and a second request fills the grid. A menu click sets pid and requests again.
 * requestServiceGet shows a loading dialog, sends a GET request and routes the body by its result
 * code. The views bound in onCreateView are released in onDestroyView.
 */
package com.android.tinglan.evergreen.function.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.adapter.ClassificationAdapter;
import com.android.tinglan.evergreen.model.BaseInfo;
import com.android.tinglan.evergreen.model.BaseResultInfo;
import com.android.tinglan.evergreen.model.ClassificationInfo;
import com.android.tinglan.evergreen.model.ClassificationSonInfo;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.LeftMenuBar;
import com.android.tinglan.evergreen.widget.LoadingDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ClassificationFragment extends Fragment implements LeftMenuBar.Listener {
  @BindView(R.id.title_textview)
  TextView titleTextview;
  @BindView(R.id.left_view)
  LeftMenuBar leftView;
  @BindView(R.id.classification_gridview)
  GridView classificationGridview;
  @BindView(R.id.the_integral_area_linearlayout)
  LinearLayout theIntegralAreaLinearlayout;
  @BindView(R.id.low_price_area_linearlayout)
  LinearLayout lowPriceAreaLinearlayout;
  @BindView(R.id.parity_area_linearlayout)
  LinearLayout parityAreaLinearlayout;
  @BindView(R.id.brand_zone_linearlayout)
  LinearLayout brandZoneLinearlayout;
  @BindView(R.id.snap_up_area_linearlayout)
  LinearLayout snapUpAreaLinearlayout;
  @BindView(R.id.primary_area_linearlayout)
  LinearLayout primaryAreaLinearlayout;
  @BindView(R.id.draw_area_linearlayout)
  LinearLayout drawAreaLinearlayout;
  @BindView(R.id.the_high_quality_goods_area_linearlayout)
  LinearLayout theHighQualityGoodsAreaLinearlayout;
  @BindView(R.id.department_store_area_linearlayout)
  LinearLayout departmentStoreAreaLinearlayout;
  @BindView(R.id.receive_dividends_area_linearlayout)
  LinearLayout receiveDividendsAreaLinearlayout;
  Unbinder unbinder;
  private ClassificationAdapter mClassificationAdapter;
  /**
   * Top-level categories from the last left-menu answer. onMenuItemClicked maps a menu index into
   * this list, so its order matches the menu titles.
   */
  private List<ClassificationSonInfo> mClassificationSonInfoList = new ArrayList<>();
  /**
   * "0" asks for the top level; any other value is a category id whose children fill the grid.
   */
  private String pid = "0";

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_classification, container, false);
    // The unbinder is kept so that onDestroyView can release the bound views.
    this.unbinder = ButterKnife.bind(this, view);
    init();
    return view;
  }

  private void init() {
    this.titleTextview.setText(R.string.classification);
    this.mClassificationAdapter = new ClassificationAdapter(getActivity());
    this.classificationGridview.setAdapter(this.mClassificationAdapter);
    // The first request always uses pid "0", which loads the left menu, also when the view is
    // made again after a category was chosen.
    this.pid = "0";
    setClassificationRequest();
  }

  private void setClassificationRequest() {
    RequestParams params = new RequestParams();
    // The handler reads pid again when the answer arrives, so each answer is routed by the pid
    // current at arrival, not the pid it was sent with.
    params.put("pid", this.pid);
    requestServiceGet(params, "Category/index");
  }

  private void requestServiceGet(RequestParams params, String url) {
    // The dialog is dismissed in both the success and the failure callback.
    LoadingDialog.showLoading(getActivity(), getResources().getString(R.string.get_data_wait), false);
    try {
      // A new client is made for each request, so fast menu clicks can leave several requests in
      // flight, each answered independently.
      new AsyncHttpClient().get("https://shop.example/Api/" + url, params, new AsyncHttpResponseHandler() {
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
          LoadingDialog.dismissLoading();
          // A view destroyed while loading has its bound views unbound (null): the answer is
          // dropped.
          if (ClassificationFragment.this.leftView == null) {
            return;
          }
          // The body is decoded with the platform's default charset.
          String responseMessage = new String(responseBytes);
          // The whole response body is logged at error level under the tag "TAG".
          Log.e("TAG", responseMessage);
          if (responseMessage != null && !"".equals(responseMessage)) {
            // The body is parsed twice. BaseInfo is read first for the code, and the full
            // ClassificationInfo only when the code is "1". Any other code (none when the body
            // does not parse) is shown through errorMessage.
            BaseInfo mBaseInfo = JsonUtil.fromJson(responseMessage, new TypeReference<BaseInfo>() {});
            if (BaseInfo.codeOf(mBaseInfo) == 1) {
              ClassificationInfo mClassificationInfo = JsonUtil.fromJson(responseMessage, new TypeReference<ClassificationInfo>() {});
              // Example: the first answer arrives with pid "0" and goes to setLeftInfo, which sets
              // pid to the first id, say "12", and requests again. The second answer sees pid "12"
              // and goes to setRightInfo.
              if ("0".equals(ClassificationFragment.this.pid)) {
                ClassificationFragment.this.setLeftInfo(mClassificationInfo);
              } else {
                ClassificationFragment.this.setRightInfo(mClassificationInfo);
              }
            } else {
              ClassificationFragment.this.errorMessage(responseMessage);
            }
          }
        }

        // Nothing but the dialog and a toast changes here, so the menu and the grid keep their
        // previous content.
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
          LoadingDialog.dismissLoading();
          Toast.makeText(TingLanTools.getInstance().getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
      });
    } catch (Exception e) {
      // An exception while building or sending the request is only printed; the user gets no
      // toast.
      e.printStackTrace();
    }
  }

  private void errorMessage(String message) {
    // The error body is read as BaseResultInfo and its data is shown as a toast; a body that does
    // not parse shows nothing.
    BaseResultInfo mBaseResultInfo = JsonUtil.fromJson(message, new TypeReference<BaseResultInfo>() {});
    if (mBaseResultInfo != null) {
      Toast.makeText(TingLanTools.getInstance().getAppContext(), mBaseResultInfo.getData(), Toast.LENGTH_SHORT).show();
    }
  }

  private void setLeftInfo(ClassificationInfo mClassificationInfo) {
    // The listener is registered again on each left-menu answer.
    this.leftView.setListener(this);
    // A null answer or an empty data list leaves the menu and the grid as they were.
    if (mClassificationInfo != null && mClassificationInfo.getData().size() > 0) {
      this.mClassificationSonInfoList = mClassificationInfo.getData();
      List<String> mTitles = new ArrayList<>();
      for (int i = 0; i < this.mClassificationSonInfoList.size(); i++) {
        mTitles.add(this.mClassificationSonInfoList.get(i).getName());
      }
      this.leftView.setInit(getActivity(), mTitles);
      // Only an answer that finds pid still "0" moves on automatically; a menu click made while
      // the first request was pending has already changed pid.
      if ("0".equals(this.pid)) {
        // The first category is requested at once so the grid is filled without a click.
        this.pid = mClassificationInfo.getData().get(0).getId();
        setClassificationRequest();
      }
    }
  }

  public void onMenuItemClicked(int index) {
    // The index refers to the list from the last left-menu answer.
    this.pid = this.mClassificationSonInfoList.get(index).getId();
    setClassificationRequest();
  }

  @OnClick({R.id.the_integral_area_linearlayout, R.id.low_price_area_linearlayout, R.id.parity_area_linearlayout,
           R.id.brand_zone_linearlayout, R.id.snap_up_area_linearlayout, R.id.primary_area_linearlayout,
           R.id.draw_area_linearlayout, R.id.the_high_quality_goods_area_linearlayout,
           R.id.department_store_area_linearlayout, R.id.receive_dividends_area_linearlayout})
  public void onViewClicked(View view) {
    // Every tile opens the same activity and differs only in its "partion" extra, one value from
    // "1" to "10" per tile as listed.
    Intent mIntent = new Intent(getActivity(), AllProductActivity.class);
    switch (view.getId()) {
      case R.id.brand_zone_linearlayout:
        mIntent.putExtra("partion", "4");
        startActivity(mIntent);
        break;
      case R.id.department_store_area_linearlayout:
        mIntent.putExtra("partion", "9");
        startActivity(mIntent);
        break;
      case R.id.draw_area_linearlayout:
        mIntent.putExtra("partion", "7");
        startActivity(mIntent);
        break;
      case R.id.low_price_area_linearlayout:
        mIntent.putExtra("partion", "2");
        startActivity(mIntent);
        break;
      case R.id.parity_area_linearlayout:
        mIntent.putExtra("partion", "3");
        startActivity(mIntent);
        break;
      case R.id.primary_area_linearlayout:
        mIntent.putExtra("partion", "6");
        startActivity(mIntent);
        break;
      case R.id.receive_dividends_area_linearlayout:
        mIntent.putExtra("partion", "10");
        startActivity(mIntent);
        break;
      case R.id.snap_up_area_linearlayout:
        mIntent.putExtra("partion", "5");
        startActivity(mIntent);
        break;
      case R.id.the_high_quality_goods_area_linearlayout:
        mIntent.putExtra("partion", "8");
        startActivity(mIntent);
        break;
      case R.id.the_integral_area_linearlayout:
        mIntent.putExtra("partion", "1");
        startActivity(mIntent);
        break;
      // Only the ten ids named in the annotation are bound to this method.
      default:
        break;
    }
  }

  private void setRightInfo(ClassificationInfo mClassificationInfo) {
    // The grid's list is replaced with this answer's data.
    this.mClassificationAdapter.setInfoList(mClassificationInfo.getData());
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound views, so an answer arriving after this finds leftView null and is
    // dropped.
    this.unbinder.unbind();
  }
}
