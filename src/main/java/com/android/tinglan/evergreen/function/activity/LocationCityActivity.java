/*
 * Lets the user pick a city and saves it as the app's current city. init builds a header (the
 * located city and a hot-city grid) above the full city list; initData reads the bundled
 * "all_city" asset and fills both adapters. The side bar scrolls the list to a letter. Typing in
 * the search box looks up an exact name and shows it in a result panel. Tapping the result or the
 * located city stores its id and name in SharedPreferencesManager, then returns result code 222
 * through jumpMainActiviy.
 */
package com.android.tinglan.evergreen.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.adapter.HotCityAdapter;
import com.android.tinglan.evergreen.function.adapter.PersonnelMyCustomerListAdapter;
import com.android.tinglan.evergreen.model.AllCityInfo;
import com.android.tinglan.evergreen.model.AllCitySonSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.android.tinglan.evergreen.tools.serialization.JsonUtil;
import com.android.tinglan.evergreen.widget.MyGridView;
import com.android.tinglan.evergreen.widget.SideBar;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class LocationCityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the most recent instance; onCreate assigns it.
     */
    public static LocationCityActivity mInstance = null;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.address_edittext)
    EditText addressEdittext;
    @BindView(R.id.search_textview)
    TextView searchTextview;
    @BindView(R.id.top_linearlayout)
    LinearLayout topLinearlayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.first_name_textview)
    TextView firstNameTextview;
    @BindView(R.id.search_content_textview)
    TextView searchContentTextview;
    @BindView(R.id.search_linearlayout)
    LinearLayout searchLinearlayout;
    private HotCityAdapter mHotCityAdapter;
    private MyGridView gridView;
    /**
     * Parsed city entries as read from the asset; used for search matching and name-to-id lookup.
     * initData replaces the list object rather than filling it.
     */
    private List<AllCitySonSonInfo> mAllCityList = new ArrayList<>();
    private PersonnelMyCustomerListAdapter personnelMyCustomerListAdapter;
    /**
     * Display copy of the cities, with blank names replaced, that backs the list adapter; the
     * side-bar callback scans it by index.
     */
    private List<AllCitySonSonInfo> listBeanList;
    private TextView currentPositioningCityTextview;
    /**
     * Scratch value that updateData rewrites for each city; it holds no state between calls.
     */
    String cityShortName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_location);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters: the hot-city and list adapters must exist before initData, because initData
     * hands data to both. The side-bar callback only reads listBeanList when it fires, which is
     * after the list is created.
     */
    private void init() {
        View view = View.inflate(this, R.layout.layout_location_top, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        currentPositioningCityTextview = (TextView) view.findViewById(R.id.current_positioning_city_textview);
        currentPositioningCityTextview.setOnClickListener(this);
        gridView = (MyGridView) view.findViewById(R.id.girdview);
        view.setLayoutParams(params);
        mHotCityAdapter = new HotCityAdapter(this);
        // Shows the stored located city; an empty value is what onClick treats as a location
        // failure.
        currentPositioningCityTextview.setText(SharedPreferencesManager.getInstance().getCity());
        gridView.setAdapter(mHotCityAdapter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < listBeanList.size(); i++) {
                    if (selectStr.equalsIgnoreCase(listBeanList.get(i).getFirst())) {
                        // List positions count header rows, so the data index is shifted by the
                        // header count. With one header, a first "B" at index 3 selects row 4. If
                        // no entry starts with the letter, nothing moves.
                        listView.setSelection(i + listView.getHeaderViewsCount());//选择到首字母出现的位置
                        break;
                    }
                }
            }
        });
        listBeanList = new ArrayList<>();
        personnelMyCustomerListAdapter = new PersonnelMyCustomerListAdapter(this, listBeanList);
        listView.setAdapter(personnelMyCustomerListAdapter);
        listView.addHeaderView(view);
        initData();
        addressEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the previous result on every edit so an old match does not stay visible
                // when the new text matches nothing.
                firstNameTextview.setText("");
                searchContentTextview.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The panel opens for any non-empty text, even with no match, and then shows blank
                // fields. Only an exact, case-sensitive name match fills it; if several entries
                // share the name, the last one wins.
                if (s.toString().length() > 0) {
                    searchLinearlayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mAllCityList.size(); i++) {
                        if (s.toString().equals(mAllCityList.get(i).getShortname())) {
                            firstNameTextview.setText(mAllCityList.get(i).getFirst());
                            searchContentTextview.setText(mAllCityList.get(i).getShortname());

                        }
                    }
                }
            }
        });
    }


    private void initData() {
        String response = TingLanTools.getInstance().readAsset("all_city");
        AllCityInfo mAllCityInfo = JsonUtil.fromJson(response, new TypeReference<AllCityInfo>() {
        });
        // Empties the old list object before the field is pointed at the freshly parsed one.
        if (mAllCityList != null && mAllCityList.size() > 0) {
            mAllCityList.clear();
        }
        mAllCityList = mAllCityInfo.getData().getAll();
        mHotCityAdapter.setInfoList(mAllCityInfo.getData().getHot());
        updateData(mAllCityInfo);
    }

    private void updateData(AllCityInfo mAllCityInfo) {
        for (int i = 0; i < mAllCityInfo.getData().getAll().size(); i++) {
            // Names that are empty or a single space are listed under a fixed placeholder name so
            // rows are not blank. The id and first letter come from the same entry, and editData
            // then passes the filled list to the adapter.
            if (mAllCityInfo.getData().getAll().get(i).getShortname().equals("") || mAllCityInfo.getData().getAll().get(i).getShortname().equals(" ")) {
                cityShortName = "匿名";
            } else {
                cityShortName = mAllCityInfo.getData().getAll().get(i).getShortname();
            }
            listBeanList.add(new AllCitySonSonInfo(cityShortName, mAllCityInfo.getData().getAll().get(i).getId(), mAllCityInfo.getData().getAll().get(i).getFirst()));
        }
        personnelMyCustomerListAdapter.editData(listBeanList);
    }

    @OnClick({R.id.back_view, R.id.search_textview, R.id.search_linearlayout, R.id.search_content_textview})
    public void onViewClicked(View view) {
        // Ignores a tap that follows the previous one too quickly, as decided by
        // isFastDoubleClick.
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.search_textview:

                break;
            case R.id.search_linearlayout:
                searchLinearlayout.setVisibility(View.GONE);
                break;
            case R.id.search_content_textview:
                // The id is looked up from the displayed name. It is an empty string if no entry's
                // name equals it.
                SharedPreferencesManager.getInstance().setCityId(getCityId(searchContentTextview.getText().toString()));
                SharedPreferencesManager.getInstance().setCityName(searchContentTextview.getText().toString());
                jumpMainActiviy();
                break;
        }
    }

    /**
     * Scans every entry without breaking early, so a duplicated name yields the id of its last
     * occurrence. It returns "" when nothing matches or the list is empty.
     */
    private String getCityId(String cityName) {
        String cityId = "";
        for (int i = 0; i < mAllCityList.size(); i++) {
            if (cityName.equals(mAllCityList.get(i).getShortname())) {
                cityId = mAllCityList.get(i).getId();
            }
        }
        return cityId;
    }

    private void jumpMainActiviy() {
        Intent mIntent = new Intent();
        mIntent.setClass(this, MainActivity.class);
        // Returns code 222 to whichever activity started this one. Setting MainActivity as the
        // class only labels the result intent; it launches nothing, and finish hands control back.
        setResult(222, mIntent);
        finish();
    }


    /**
     * Handles taps on the header's located-city text, which init registers with this listener.
     */
    @Override
    public void onClick(View v) {
        if (TingLanTools.getInstance().isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.current_positioning_city_textview:
                // An empty label means no located city was stored, so a toast asks the user to
                // pick another city or allow location access.
                if (currentPositioningCityTextview.getText().toString() == null || "".equals(currentPositioningCityTextview.getText().toString())) {
                    Toast.makeText(TingLanTools.getInstance().getAppContext(), "当前城市定位失败，请选择其他城市或去设置中开启此应用的定位权限", Toast.LENGTH_SHORT).show();
                } else {
                    // The id comes from the stored city, while the name comes from the label. Both
                    // hold the same value because init copied one into the other.
                    SharedPreferencesManager.getInstance().setCityId(getCityId(SharedPreferencesManager.getInstance().getCity()));
                    SharedPreferencesManager.getInstance().setCityName(currentPositioningCityTextview.getText().toString());
                    jumpMainActiviy();
                }

                break;
        }

    }

}
