/*
 * Brand picker used when adding or editing a car. The presenter's brand list is lettered by
 * pinyin, sorted, and shown in an indexed list with section headers and a side letter bar, with
 * hot brands passed to the adapter separately; a keyword popup searches the same list. Picking a
 * brand loads its sub-brands from the local database into a drawer, each row listing that
 * sub-brand's series. Tapping a series either returns it to the caller in edit mode or opens
 * CarAddActivity with the brand and series. The activity registers on EventBus in initView and
 * closes itself when the add flow posts LicenseInfoSubmitEvent.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.database.CarSeriesDBHelper;
import com.gallevik.app.database.CarSubBrandDBHelper;
import com.gallevik.app.eventbus.LicenseInfoSubmitEvent;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.mvp.presenter.ICarbrandPresenter;
import com.gallevik.app.mvp.presenter.imp.CarBrandPresenterImp;
import com.gallevik.app.mvp.view.ICarbrandView;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.widget.FilteCarBrandPopWindow;
import com.gallevik.app.widget.indexrecyleview.PinyinComparator;
import com.gallevik.app.widget.indexrecyleview.PinyinUtils;
import com.gallevik.app.widget.indexrecyleview.SortAdapter;
import com.gallevik.app.widget.indexrecyleview.TitleItemDecoration;
import com.gallevik.app.widget.indexrecyleview.WaveSideBar;
import com.lc.tsnackbar.TSnackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBrandActivity extends BaseActivity implements ICarbrandView, IMyCarView {

    private DrawerLayout mDrawerLayout;
    private ICarbrandPresenter mCarBrandPresenter;
    private PinyinComparator mComparator;
    private SortAdapter mAdapter;
    private RecyclerView mBrandList;
    /**
     * Rebuilt by filledData on each list load; hot-item click positions index into it, so it must
     * stay the same list handed to SortAdapter.
     */
    private List<CarBrandBean> mHotBrand;
    private EditText mKeyWord;

    private WaveSideBar mSideBar;
    private RecyclerView mChildMenu;
    private SubListAdapter mChileAdapter;
    private TitleItemDecoration<CarBrandBean> mDecoration;
    /**
     * Created in onGetCarBandList just before the adapter, so the side bar's adapter null check
     * also guards it.
     */
    private LinearLayoutManager manager;
    /**
     * Set only by main-list and hot-item taps; series taps outside edit mode attach the chosen
     * series to it.
     */
    private CarBrandBean mSelectCarBrand;
    /**
     * When true, a series tap returns the series to the caller instead of opening CarAddActivity;
     * read with a default of false.
     */
    private boolean isEdit;
    private FilteCarBrandPopWindow mBrandPopWindow;

    /**
     * Read with a default of true; after a successful add it decides between opening
     * CarEditActivity and returning RESULT_OK.
     */
    private boolean isNeedEdit;
    public static final String KEY_SERIES_INFO = "series_info";
    public static final String KEY_IS_EDIT = "is_edit";
    public static final String KEY_IS_NEED_EDIT = "is_need_edit";


    @Override
    public int initContent() {
        return R.layout.activity_car_brand;
    }

    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.txt_select_brand);
    }

    /**
     * Finishes this picker when CarAddActivity posts its submit event, so the picker closes
     * together with the completed add screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LicenseInfoSubmitEvent event) {
        finish();
    }

    @Override
    public void initView() {

        isEdit = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        mBrandPopWindow = new FilteCarBrandPopWindow(CarBrandActivity.this);
        isNeedEdit = getIntent().getBooleanExtra(KEY_IS_NEED_EDIT, true);
        mCarBrandPresenter = new CarBrandPresenterImp(this);
        mComparator = new PinyinComparator();
        mSideBar = (WaveSideBar) findViewById(R.id.index_bar);
        mKeyWord = (EditText) findViewById(R.id.key_word);

        mKeyWord.addTextChangedListener(mKeywordWatcher);
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Until the brand list has loaded, mAdapter and manager are both null, so letter
                // touches are ignored. A letter with no section yields -1 and leaves the scroll
                // unchanged; offset 0 puts the section's first item at the top.
                if (mAdapter != null) {
                    if (letter.length() >= 1) {
                        int position = mAdapter.getPositionForSection(letter.charAt(0));
                        if (position != -1) {
                            manager.scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is kept locked closed so it cannot be swiped open; it is opened only in code
        // by showChildMenu, unlocked while open so it can be swiped closed, and relocked when it
        // closes.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mChildMenu = (RecyclerView) findViewById(R.id.right_menu);
        mBrandList = (RecyclerView) findViewById(R.id.brand_list);

        mChileAdapter = new SubListAdapter(this, new ArrayList<DictionaryBean.SubbrandItem>());
        LinearLayoutManager childManager = new LinearLayoutManager(this);
        mChildMenu.setLayoutManager(childManager);
        mChildMenu.setAdapter(mChileAdapter);
        // Results arrive in onGetCarBandList, which builds the sorted list, adapter and
        // decoration.
        mCarBrandPresenter.getCarBrandList();

        // Tapping the keyword box opens the filter popup under the search bar; typing refreshes
        // the popup through mKeywordWatcher.
        mKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup group = (ViewGroup) findViewById(R.id.map_search_bar);
                mBrandPopWindow.showAsDropDown(group);
            }
        });

        mBrandPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideInputMethod(mKeyWord);
            }
        });

        // Loads the picked brand's sub-brands into the drawer; mSelectCarBrand keeps whatever
        // value it already had.
        mBrandPopWindow.setListener(new FilteCarBrandPopWindow.onItemClickListener() {
            @Override
            public void onItemClick(CarBrandBean item) {
                mBrandPopWindow.dismiss();
                getSubbrandList(item.getId());
            }
        });
        EventBus.getDefault().register(this);
    }

    private TextWatcher mKeywordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Filtering runs on every edit with the trimmed text.
            String keyword = charSequence.toString().trim();
            filterData(keyword);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 为品牌列表填充数据
     */
    private List<CarBrandBean> filledData(List<CarBrandBean> date) {
        // Tags each brand in place with an index letter: the first character of its pinyin,
        // upper-cased, when it is A to Z, otherwise "#". For example, a name whose pinyin begins
        // with "b" is tagged "B". Brands with hot above 0 are also collected, in input order, into
        // a fresh mHotBrand. Each name must yield non-empty pinyin, as substring(0, 1) throws on
        // an empty string.
        mHotBrand = new ArrayList();
        List<CarBrandBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            CarBrandBean sortModel = date.get(i);

            String pinyin = PinyinUtils.getPingYin(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            if(sortModel.getHot()>0){
                mHotBrand.add(sortModel);
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新弹窗
     */
    private void filterData(String filterStr) {
        // Searches the adapter's full sorted list, or an empty list before the adapter exists. An
        // empty keyword leaves the result empty, so the popup is cleared rather than filled with
        // every brand.
        List<CarBrandBean> filterDateList = new ArrayList<>();
        List<CarBrandBean> data = mAdapter == null ? new ArrayList<CarBrandBean>() : mAdapter.getData();

        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            for (CarBrandBean sortModel : data) {
                String name = sortModel.getName();
                // A brand matches when its name contains the keyword, or its pinyin initials start
                // with it unchanged, lower-cased or upper-cased. For example, typing "bm" or "BM"
                // matches a brand whose initials are BM.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        mBrandPopWindow.update(filterDateList);

    }

    /**
     * Both drawer helpers check the drawer state first, so repeated calls do nothing.
     */
    private void showChildMenu() {
        if (!mDrawerLayout.isDrawerOpen(mChildMenu)) {
            mDrawerLayout.openDrawer(mChildMenu);
        }

    }

    private void closeChildMenu() {
        if (mDrawerLayout.isDrawerOpen(mChildMenu)) {
            mDrawerLayout.closeDrawer(mChildMenu);
        }
    }

    @Override
    public void onGetCarBandList(List<CarBrandBean> list) {
        // Mutates the presenter's list: a fresh bean named "#" is inserted at the front before
        // lettering and sorting, so it is tagged and ordered like any other entry.
        hideLoading();
        CarBrandBean placeholder = new CarBrandBean();
        placeholder.setName("#");
        list.add(0,placeholder);


        List<CarBrandBean> models = filledData(list);

        // 根据a-z进行排序源数据
        Collections.sort(models, mComparator);

        // The layout manager, adapter and decoration are created here on each load; the decoration
        // gets the same sorted list as the adapter.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBrandList.setLayoutManager(manager);
        mAdapter = new SortAdapter(this, models,mHotBrand);
        mBrandList.setAdapter(mAdapter);
        mDecoration = new TitleItemDecoration<>(this, models);
        mBrandList.addItemDecoration(mDecoration);
        mAdapter.setOnItemClickListener(
                new SortAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Remembers the tapped brand for the series step, then loads its
                        // sub-brands.
                        mSelectCarBrand = mAdapter.getItem(position);
                        getSubbrandList(mSelectCarBrand.getId());
                    }
                }
        );

        mAdapter.setmOnHotItemClickListener(new SortAdapter.OnHotItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hot-item positions index mHotBrand, the hot subset in the order filledData
                // received it, not the sorted order.
                mSelectCarBrand = mHotBrand.get(position);
                getSubbrandList(mSelectCarBrand.getId());
            }
        });

    }


    /**
     * Reads the sub-brands for the brand id from the local database, swaps them into the drawer
     * adapter and opens the drawer.
     */
    public void getSubbrandList(int pid) {
        List<DictionaryBean.SubbrandItem> subList = CarSubBrandDBHelper.queryByPid(String.valueOf(pid));
        mChileAdapter.updateList(subList);
        showChildMenu();
    }

    @Override
    public void onGetSeries(DictionaryBean bean) {

    }

    @Override
    public void onGetAllSubbrandList(DictionaryBean dictionaryBean) {

    }

    /**
     * Drawer adapter with one row per sub-brand, each row holding a nested ListView of that
     * sub-brand's series.
     */
    class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.SubItemViewHolder> {
        private List<DictionaryBean.SubbrandItem> beans;
        private Context mContext;
        private LayoutInflater mInflater;

        public SubListAdapter(final Context context, List<DictionaryBean.SubbrandItem> beans) {
            this.beans = beans == null ? new ArrayList<DictionaryBean.SubbrandItem>() : beans;
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);

        }

        @Override
        public SubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            SubItemViewHolder holder;
            view = mInflater.inflate(R.layout.sub_brand_list, null, false);
            holder = new SubItemViewHolder(view);

            holder.itemName = (TextView) view.findViewById(R.id.sub_brand);
            holder.serList = (ListView) view.findViewById(R.id.ser_list);
            return holder;
        }

        @Override
        public void onBindViewHolder(SubItemViewHolder holder, int position) {
            // A new SerListAdapter and a database query for the sub-brand's series are made on
            // every bind, including rebinds while scrolling.
            final DictionaryBean.SubbrandItem bean = beans.get(position);
            holder.itemName.setText(bean.getName());

            SerListAdapter listAdapter = new SerListAdapter(mContext,
                    CarSeriesDBHelper.queryByPid(bean.getId()), R.layout.series_list_item);
            holder.serList.setAdapter(listAdapter);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        class SubItemViewHolder extends RecyclerView.ViewHolder {
            TextView itemName;
            ListView serList;

            public SubItemViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Unlike the constructor, this stores the list without a null check, so callers must pass
         * a non-null list; every row is redrawn.
         */
        public void updateList(List<DictionaryBean.SubbrandItem> list) {
            beans = list;
            notifyDataSetChanged();
        }
    }

    class SerListAdapter extends AbsViewHolderAdapter<DictionaryBean.SeriesItem> {
        public SerListAdapter(Context context, List<DictionaryBean.SeriesItem> data, int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, final DictionaryBean.SeriesItem itemData) {
            ((TextView) getViewFromHolder(R.id.left_list_item)).setText(itemData.getName());
            getViewFromHolder(R.id.left_list_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode the series goes back to the caller under KEY_SERIES_INFO and
                    // the picker closes. Otherwise the series is attached to the remembered brand,
                    // and CarAddActivity opens with that brand, which needs the series item set.
                    if (isEdit) {
                        Intent intent = new Intent();
                        intent.putExtra(KEY_SERIES_INFO, itemData);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Skipped while no brand has been picked from the main list or a hot item.
                        if (mSelectCarBrand != null) {
                            mSelectCarBrand.setSeriesItem(itemData);
                            to(CarAddActivity.class, mSelectCarBrand);
                        }
                    }

                }
            });

        }
    }

    @Override
    public void onGetList(List<CarInfoBean> carlist) {

    }

    @Override
    public void onDeleteCarSuccess() {

    }

    /**
     * Closes the drawer first, so the later onBackPressed goes on to the default back handling
     * instead of only closing the drawer. The list refresh event is posted at once; the navigation
     * waits for the snackbar to be dismissed.
     */
    @Override
    public void onAddCarSuccess(final long carId) {
        hideLoading();
        closeChildMenu();
        showSuccess(getString(R.string.txt_add_car_success), new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                // With isNeedEdit (default true) the new car opens in CarEditActivity by its id;
                // otherwise the caller only gets RESULT_OK.
                if (isNeedEdit) {
                    Intent intent = new Intent(CarBrandActivity.this, CarEditActivity.class);
                    intent.putExtra("car_id", carId);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK);
                }

                // Skipped when the activity is already finishing, for example after a
                // LicenseInfoSubmitEvent has arrived.
                if (!isFinishing()) {
                    onBackPressed();
                }
            }
        });
        //更新车辆列表
        EventBus.getDefault().post(new UpdateCarListEvent());
    }


    @Override
    public void onEditCarSuccess(int vid) {

    }

    /**
     * Only stops the loading indicator; the message is not shown.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
    }

    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {

    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    @Override
    public void updateSuccess(CarEditActivity.Modular modular) {

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open end-side drawer, and leaves the screen only when none is open.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
    }
}
