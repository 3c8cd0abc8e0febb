/*
 * A three-step province, city and area picker: one ListView per level sits in a NoScrollViewPager,
 * with a tab indicator whose titles show each pick or a placeholder. The picks live in the
 * province, city and area fields. List clicks set them and move on to the next page, while page
 * changes clear the picks below that page and fill the next list from maps that AddressDataUtils
 * builds once. The confirm button checks that the needed picks exist and passes them to the
 * AddressConfirmListener, and restoreDefault sends everything back to the first page.
 */
package com.lanvaria.lqb.view.widget.addresschoose;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.view.widget.NoScrollViewPager;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址选择控件
 */
public class AddressChooseView extends FrameLayout {

    /**
     * Page order is province, city, area, matching tab indexes 0, 1 and 2; the same list is handed
     * to the page adapter.
     */
    private List<ListView> listViews = new ArrayList<>();
    private ScrollIndicatorView indicator;
    private TextView tvConfirm;
    private NoScrollViewPager viepager;
    private OnTransitionTextListener transitionTextListener;
    private TextWidthColorBar scrollBar;
    private IndicatorViewPager indicatorViewPager;
    private AddressPageAdapter<ListView> pageAdapter;
    private AddressListAdapter provinceListAdapter, cityListAdapter, areaListAdapter;
    private List<String> provinceList = new ArrayList<>();
    /**
     * Cities keyed by province name and areas keyed by city name, filled in place by
     * AddressDataUtils.initDatas.
     */
    private Map<String, List<String>> citiesList = new HashMap<>();
    private Map<String, List<String>> areasList = new HashMap<>();
    /**
     * An empty string means no pick yet; every check goes through CommonUtils.isEmpty.
     */
    private String province = "", city = "", area = "";
    private AddressConfirmListener addressConfirmListener;
    /**
     * True when the last picked city had areas, so confirm also needs an area.
     */
    private boolean isThreeLevel = true;

    public AddressChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressChooseView setAddressConfirmListener(AddressConfirmListener addressConfirmListener) {
        this.addressConfirmListener = addressConfirmListener;
        return this;
    }

    public AddressChooseView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        View addressView = LayoutInflater.from(context).inflate(R.layout.address_choose_view, null);
        indicator = (ScrollIndicatorView) addressView.findViewById(R.id.indicator);
        tvConfirm = (TextView) addressView.findViewById(R.id.tv_comfirm);
        viepager = (NoScrollViewPager) addressView.findViewById(R.id.viewpager);
        addView(addressView);
        // Must run before pageAdapter is built, since it fills listViews, which the adapter reads
        // for its page count.
        initViewPagerContent(context);
        transitionTextListener = new OnTransitionTextListener();
        indicator.setOnTransitionListener(transitionTextListener);
        // The 2dp underline takes the measured text width of the current tab rather than the tab's
        // own width.
        scrollBar = new TextWidthColorBar(context, indicator, Color.parseColor("#FF6825"), (int) Dp2PxUtils.dp2px(2)) {
            @Override
            public int getWidth(int tabWidth) {
                return pageAdapter.getTextWidth((TextView) indicator.getItemView(indicatorViewPager.getCurrentItem()));
            }
        };
        indicator.setScrollBar(scrollBar);
        pageAdapter = new AddressPageAdapter<ListView>(context, listViews);
        // Placeholder titles; the adapter greys a tab whose title equals its placeholder.
        pageAdapter.setProvide("省份").setCity("城市").setArea("区县");
        indicatorViewPager = new IndicatorViewPager(indicator, viepager);
        indicatorViewPager.setAdapter(pageAdapter);
        setClickListener();
    }

    /**
     * 处理点击事件
     */
    private void setClickListener() {
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which fields are required depends on isThreeLevel, which the city list sets.
                if (isThreeLevel && CommonUtils.isEmpty(province, city, area)) {
                    MyToast.show(getContext(), "请将地址选择完整", true);
                } else if (!isThreeLevel && CommonUtils.isEmpty(province, city)) {
                    MyToast.show(getContext(), "请将地址选择完整", true);
                } else if (null != addressConfirmListener) {
                    addressConfirmListener.confirm(province, city, area);
                }
            }
        });

        indicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                boolean isTrue = false;
                // The area tab needs a city and the city tab a province; in just those cases a
                // toast explains and true is returned to the indicator.
                if (2 == position && CommonUtils.isEmpty(city)) {
                    MyToast.show(getContext(), "请先选择城市", true);
                    isTrue = true;
                } else if (1 == position && CommonUtils.isEmpty(province)) {
                    MyToast.show(getContext(), "请先选择省份", true);
                    isTrue = true;
                }
                return isTrue;
            }
        });
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int position, int preSelect) {
                // Tab index and page index match, so the pager follows the tab with animation;
                // other positions are ignored.
                if (position == 0) {
                    indicatorViewPager.setCurrentItem(0, true);
                } else if (1 == position) {
                    indicatorViewPager.setCurrentItem(1, true);
                } else if (2 == position) {
                    indicatorViewPager.setCurrentItem(2, true);
                }
            }
        });
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int position) {
                // Returning to the first page drops the city and area picks so a new province
                // starts clean.
                if (position == 0) {
                    city = "";
                    area = "";
                    pageAdapter.setProvide(CommonUtils.isEmpty(province) ? "省份" : province).setCity("城市").setArea("区县").refreshPageAdapter();
                } else if (1 == position) {
                    area = "";
                    pageAdapter.setArea("区县");
                    // If no province was picked, the first one is taken so the city list has a key
                    // to look up.
                    if (CommonUtils.isEmpty(province) && provinceListAdapter.getCount() > 0) {
                        province = provinceListAdapter.getItem(0);
                    }
                    pageAdapter.setProvide(CommonUtils.isEmpty(province) ? "省份" : province).refreshPageAdapter();
                    // The city list is refilled for the chosen province each time page 1 is
                    // reached.
                    cityListAdapter.setStringList(citiesList.get(province));
                } else if (2 == position) {
                    // Same fallback for the city: the first city in the list is taken when none
                    // was picked.
                    if (CommonUtils.isEmpty(city) && cityListAdapter.getCount() > 0) {
                        city = cityListAdapter.getItem(0);
                    }
                    pageAdapter.setCity(CommonUtils.isEmpty(city) ? "城市" : city).refreshPageAdapter();
                    List<String> stringList = areasList.get(city);
                    // The area list is refilled for the current city each time page 2 is reached.
                    areaListAdapter.setStringList(stringList);
                }
            }
        });
    }

    /**
     * 给ViewPager添加内容
     */
    private void initViewPagerContent(Context context) {
        // The three pages inflate the same item layout separately, each with its own adapter.
        ListView provinceListView = (ListView) LayoutInflater.from(context).inflate(R.layout.address_choose_viewpage_item, null);
        provinceListAdapter = new AddressListAdapter(context);
        ListView cityListView = (ListView) LayoutInflater.from(context).inflate(R.layout.address_choose_viewpage_item, null);
        cityListAdapter = new AddressListAdapter(context);
        ListView areaListView = (ListView) LayoutInflater.from(context).inflate(R.layout.address_choose_viewpage_item, null);
        areaListAdapter = new AddressListAdapter(context);
        provinceListView.setAdapter(provinceListAdapter);
        cityListView.setAdapter(cityListAdapter);
        areaListView.setAdapter(areaListAdapter);
        // Loads all provinces, cities and areas up front into the three collections.
        AddressDataUtils.initDatas(context, provinceList, citiesList, areasList);
        provinceListAdapter.setStringList(provinceList);
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = (String) parent.getItemAtPosition(position);
                pageAdapter.setProvide(province).refreshPageAdapter();
                cityListAdapter.setStringList(citiesList.get(province));
                // Both the indicator and the pager are moved so the tab highlight and the page
                // stay in step; reaching page 1 also runs the page-change branch that clears the
                // area.
                indicator.setCurrentItem(1, true);
                indicatorViewPager.setCurrentItem(1, true);
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = (String) parent.getItemAtPosition(position);
                pageAdapter.setCity(city).refreshPageAdapter();
                List<String> strings = areasList.get(city);
                // A city with no areas keeps the user on the city page, and isThreeLevel is set to
                // false so confirm accepts province and city only.
                if (strings != null && strings.size() > 0) {
                    areaListAdapter.setStringList(strings);
                    indicator.setCurrentItem(2, true);
                    indicatorViewPager.setCurrentItem(2, true);
                    isThreeLevel = true;
                } else {
                    isThreeLevel = false;
                }

            }
        });
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an area stays on the last page; only the tab title changes.
                area = (String) parent.getItemAtPosition(position);
                pageAdapter.setArea(area).refreshPageAdapter();
            }
        });
        listViews.add(provinceListView);
        listViews.add(cityListView);
        listViews.add(areaListView);
    }

    /**
     * 恢复默认设置
     */
    public void restoreDefault() {
        // isThreeLevel is not reset here and keeps the value from the last city pick.
        pageAdapter.setListViews(listViews);
        // Moves without animation, then resets the tab titles to their placeholders below.
        indicator.setCurrentItem(0, false);
        indicatorViewPager.setCurrentItem(0, false);
        // Scrolls the province list back to its first row.
        listViews.get(0).setSelection(0);
        pageAdapter.setProvide("省份").setCity("城市").setArea("区县").refreshPageAdapter();
        // The province is cleared here because the page-change branch for page 0 only clears city
        // and area.
        province = "";
        city = "";
        area = "";
    }

    public interface AddressConfirmListener {
        /**
         * area is empty when the picked city had no areas.
         */
        public void confirm(String province, String city, String area);
    }

}
