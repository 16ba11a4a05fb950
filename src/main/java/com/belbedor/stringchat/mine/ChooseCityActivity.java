/*
 * Offers a province-then-city picker and a text search over all cities, and returns the chosen
 * address to the caller through setResult(RESULT_OK). initView loads cityAddress.json or
 * cityAddressko.json depending on the language setting, fills the province list and shows the
 * first province's cities. It also copies every city name into allCityList for searching. Tapping
 * a province swaps the city list and records the province; tapping a city returns the address and
 * the province, while a search hit returns only the address. Each text change reruns
 * searchByInputType, which switches between the result list and the two picker lists.
 */
package com.belbedor.stringchat.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.CityAdapter;
import com.belbedor.stringchat.adapter.CitySearchResultAdapter;
import com.belbedor.stringchat.adapter.ProvinceAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.CitysBean;
import com.belbedor.stringchat.util.DataParseUtil;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PinYinUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    @BindView(R.id.rv_city_list)
    RecyclerView rv_city_list;
    @BindView(R.id.rv_province_list)
    RecyclerView rv_province_list;
    @BindView(R.id.rv_result_list)
    RecyclerView rv_result_list;
    @BindView(R.id.edit_search)
    EditText edit_search;
    private CitysBean citysBean;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CitySearchResultAdapter citySearchResultAdapter;
    /**
     * Every city address across all provinces, built once in initView. The search scans it in
     * province order.
     */
    private List<String> allCityList =new ArrayList<>();
    private List<String> resultList =new ArrayList<>();
    /**
     * Stays empty until a province is tapped, so a city picked from the first province shown at
     * start is returned with an empty province.
     */
    private String province="";
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.editorial_material));
        String lang=MKUtil.getString("appL");
        // The saved "appL" setting wins. Without one, a system locale language of "zh" selects
        // "ch" and any other language selects "ko".
        if(TextUtils.isEmpty(lang)) lang=Resources.getSystem().getConfiguration().locale.getLanguage().equals("zh")?"ch":"ko";
        if(!TextUtils.isEmpty(lang)){
            // "ch" loads cityAddress.json, and any other value loads cityAddressko.json.
            if(lang.equals("ch")){
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddress.json", mActivity), CitysBean.class);

            }else{
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddressko.json", mActivity), CitysBean.class);
            }
        }
        provinceAdapter=new ProvinceAdapter(citysBean.getCity());
        rv_province_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_province_list.setAdapter(provinceAdapter);


        rv_city_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The city list opens on the first province's cities, which requires the parsed data to
        // hold at least one province.
        cityAdapter = new CityAdapter(citysBean.getCity().get(0).getCity());
        rv_city_list.setAdapter(cityAdapter);


        citySearchResultAdapter = new CitySearchResultAdapter(resultList);
        rv_result_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_result_list.setAdapter(citySearchResultAdapter);

        allCityList.clear();
        for(CitysBean.CityBeanXX cityBeanXX:citysBean.getCity()){
            for(CitysBean.CityBeanXX.CityBeanX cityBeanX:cityBeanXX.getCity()){
                allCityList.add(cityBeanX.getAddress());
            }
        }
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CitysBean.CityBeanXX.CityBeanX> cityList=provinceAdapter.getItem(position).getCity();
                province=provinceAdapter.getItem(position).getAddress();
                cityAdapter.setNewData(cityList);
                // The city list is replaced with the tapped province's cities, and the tapped
                // position is passed to the province adapter.
                provinceAdapter.setmPosition(position);
            }
        });
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cityAdapter.setmPosition(position);
                Intent intent = new Intent();
                intent.putExtra("address", cityAdapter.getItem(position).getAddress());
                intent.putExtra("province", province);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchByInputType(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        citySearchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Search results are plain address strings, so only the address extra is set and
                // the caller gets no province from this path.
                intent.putExtra("address", citySearchResultAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    private void searchByInputType(CharSequence s) {
        // The results are rebuilt from scratch on every keystroke.
        if (resultList != null && resultList.size() > 0) {
            resultList.clear();
            citySearchResultAdapter.notifyDataSetChanged();
        }
        if(allCityList!=null&&allCityList.size()>0){
            for(String cityName:allCityList){
                // A city is added once, on the first test that matches: its name, then the value
                // from getFirstSpell, then the value from getPingYin, each checked for containing
                // the input.
                if(PinYinUtil.contain(cityName,s.toString())){
                    resultList.add(cityName);
                }else if(PinYinUtil.contain(PinYinUtil.getFirstSpell(cityName),s.toString())){
                    resultList.add(cityName);
                }else if(PinYinUtil.contain(PinYinUtil.getPingYin(cityName),s.toString())){
                    resultList.add(cityName);
                }
            }
        }
        if (resultList != null && resultList.size() > 0) {
            // The results alone don't decide the view. When the input is empty, any matches are
            // thrown away and the two picker lists come back, for example after the last character
            // is deleted.
            if (!TextUtils.isEmpty(s)) {
                citySearchResultAdapter.setNewData(resultList);
                rv_result_list.setVisibility(View.VISIBLE);
                rv_province_list.setVisibility(View.GONE);
                rv_city_list.setVisibility(View.GONE);
            } else {
                resultList.clear();
                citySearchResultAdapter.notifyDataSetChanged();
                rv_result_list.setVisibility(View.GONE);
                rv_province_list.setVisibility(View.VISIBLE);
                rv_city_list.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-empty query with no match also falls back to the picker lists rather than
            // showing an empty result list.
            rv_result_list.setVisibility(View.GONE);
            rv_province_list.setVisibility(View.VISIBLE);
            rv_city_list.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }
}
