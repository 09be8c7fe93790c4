/*
 * Abstract base for the app's fragments: onCreateView asks the subclass for a layout id through
 * onCreate(), inflates it, then calls initView and initTitle on the result. It also holds off
 * loadData() until the fragment is both visible and has a view, and repeats it on each visibility
 * gain until a subclass calls loadFinish(). The other methods start activities, or forward
 * notices, loading indicators and keyboard hiding to the host when it is a BaseActivity, and do
 * nothing for any other host.
 */
package com.gallevik.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.activity.LocationActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.MapForStoreActivity;
import com.gallevik.app.activity.MessageActivity;
import com.gallevik.app.activity.SearchActivity;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.ScreenUtils;
import com.lc.tsnackbar.TSnackbar;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends Fragment {

    public String TAG = getClass().getName();
    protected Bundle savedInstanceState;
    /**
     * Root view from onCreateView; it is null before that runs, so findViewById and
     * initSearchGroup must not be called earlier.
     */
    private View view;
    /**
     * 地址请求码
     */
    public final int LOCATION_REQUEST_CODE = 1;
    /**
     * 找店地图
     */
    public final int FIND_STORE_REQUEST_CODE = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        L.e(TAG);
        this.savedInstanceState = savedInstanceState;
        // This no-argument onCreate() is an overload beside Fragment's onCreate(Bundle); here it
        // only returns the layout resource to inflate.
        int               layoutRes = onCreate();
        // view is assigned before initView runs, so subclasses can already use findViewById inside
        // initView.
        view = inflater.inflate(layoutRes, null);
        initView(view);
        initTitle(view);
        // Covers the case where setUserVisibleHint(true) arrived before the view existed; the flag
        // is cleared afterwards, so this deferred load runs at most once.
        if (loadPending && ! loadFinish)
            loadData();
        loadPending = false;

        return view;
    }

    private boolean loadFinish = false;

    /**
     * Set when the fragment became visible before its view existed; loadData() then runs once the
     * view has been created.
     */
    private boolean loadPending = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recomputed on every call, so turning invisible again before the view exists cancels a
        // deferred load.
        loadPending = isVisibleToUser && view == null;
        // Each time the fragment becomes visible with a view, loadData runs again until
        // loadFinish() has been called; a subclass that never calls it reloads on every return to
        // visibility.
        if (isVisibleToUser && ! loadFinish && view != null)
            loadData();
    }

    /**
     * Adds the status bar height to the view's existing top padding on API 19 and above; calling
     * it twice on the same view adds the height twice.
     */
    protected void paddingStateBarHeight(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // paddingTop
            int myPadding = ScreenUtils.getStatusBarHeight(getContext()) + view.getPaddingTop();
            view.setPadding(view.getPaddingLeft(), myPadding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Default does nothing; subclasses override it and call loadFinish() once data has arrived,
     * which stops reloads on later visibility changes.
     */
    public void loadData() {}

    public void loadFinish() {
        loadFinish = true;
    }

    public void initTitle(View view) {}

    public abstract void initView(View view);

    public abstract int onCreate();

    public void toLogin() {
        to(LoginActivity.class);
    }

    public void to(Class<?> cz) {
        startActivity(new Intent(getActivity(), cz));
    }

    /**
     * 搜索
     */
    public void toSearch(View anchorA) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            startActivity(intent);
        } else {
            // do something for phones running an SDK before lollipop
            startActivity(intent);
        }
    }
    /**消息*/
    public void toMessage() {
        to(MessageActivity.class);
    }
    /**店面首页*/
    public void toStore(long sid) {
        // The store id travels as a long extra under the key "sid".
        Intent intent = new Intent(getContext(), StoreHomePageActivity.class);
        intent.putExtra("sid",sid);
        startActivity(intent);
    }

    /**
     * 地图
     */
    public void toLocationMap() {
        // Started for a result with LOCATION_REQUEST_CODE, so the answer comes back through this
        // fragment's onActivityResult with that code.
        startActivityForResult(new Intent(getActivity(), LocationActivity.class), LOCATION_REQUEST_CODE);
    }

    /**
     * 找店地图
     *
     * @param loc  经纬度
     */
    public void toFindStoreMap(String cond, String sort, LatLng loc) {
        // Condition, sort and coordinates go as extras under key_cond, key_sort and key_loc;
        // LatLng is put in as a Parcelable.
        Intent intent = new Intent(getActivity(), MapForStoreActivity.class);
        intent.putExtra("key_cond", cond);
        intent.putExtra("key_sort", sort);
        intent.putExtra("key_loc", loc);
        startActivity(intent);
    }

    /**
     * 搜索入口
     */
    public void initSearchGroup() {
        // Needs a view with id search_group in the inflated layout and must run after
        // onCreateView, since it searches the stored root view.
        view.findViewById(R.id.search_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearch(v);
            }
        });
    }

    public void showNotice() {
        // When the fragment is detached, getActivity() returns null, instanceof is false and the
        // call is silently dropped; every forwarding method below uses this same guard.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showNotice();
    }


    public void showError(String msg) {
        // Passes a null view; the String overload forwards only the message to the host.
        showError(null, msg);
    }

    public void showError(View view, String msg) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showError(msg);
    }

    public void showWarning(String msg) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showWarning(msg);
    }


    /**
     * Only this overload hands the view on to the host, together with a string resource id.
     */
    public void showError(View view, @StringRes int msg) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showError(view, msg);
    }

    public void showSuccess(String msg) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showSuccess(msg);
    }


    public void showSuccess(String msg, TSnackbar.Callback callback) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showSuccess(msg, callback);
    }


    public void hideInputMethod(View view) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideInputMethod(view);
    }


    public void showLoading() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading();
    }


    public void hideLoading() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideLoading();
    }

    /**
     * The generic cast lets callers assign without casting; a wrong target type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * imageLoader
     */
    public void ImageLoader(String uri, ImageView view) {
        // uri is relative: HTTP_HOST.URI is prepended, so callers pass only the server path.
        ImageLoader.getInstance().displayImage(HTTP_HOST.URI + uri, view);
    }


    /**
     * 获取文本
     */
    public String getValue(TextView text) {
        return text.getText().toString();
    }

}
