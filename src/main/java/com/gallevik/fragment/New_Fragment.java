/*
 * Builds the news screen: a title bar with a fixed title, and a tab strip over a view pager with
 * one article-list page per news category. initData hides the back button and then requests the
 * category list. When the list arrives, each category becomes a tab title and a NewListFragment
 * set to that category's id, and the pager and the tabs are wired together. No tabs appear until
 * that response comes back, and the error callback leaves the screen unchanged.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.adapter.TabFragmentAdapter;
import com.gallevik.app.R;
import com.gallevik.model.NewsTypeInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class New_Fragment extends BaseFragment {
	@Bind(R.id.get_back)
	LinearLayout getBack;
	@Bind(R.id.top_title)
	TextView topTitle;
	@Bind(R.id.top_commit)
	Button topCommit;
	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.new_wear_tab)
	TabLayout newWearTab;

	@Override
	protected void onCreateViewLS(Bundle savedInstanceState) {
		super.onCreateViewLS(savedInstanceState);
		View view = inflater.inflate(R.layout.new_fragment, null);
		setContentView(view);
		ButterKnife.bind(this, view);
	}

	@Override
	protected void onDestroyViewLS() {
		super.onDestroyViewLS();
		ButterKnife.unbind(this);
	}

	@Override
	protected void initData() {
		super.initData();
		getBack.setVisibility(View.GONE);
		topTitle.setText("资讯");
		HttpUtils.doGet(API.articletypeApi, new RequestListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {
				final NewsTypeInfo typeInfo = new Gson().fromJson(response, NewsTypeInfo.class);
				// Titles and fragments are filled in the same loop, so index i of the title array
				// names the i-th page.
				String[] frangmenttitle = new String[typeInfo.getData().size()];
				List<Fragment> fragments = new ArrayList<Fragment>();
				for (int i = 0; i < typeInfo.getData().size(); i++) {
					frangmenttitle[i]=typeInfo.getData().get(i).getZxmc();
					NewListFragment listFragment = new NewListFragment();
					// The category id arrives as text and is parsed into the int type. A
					// non-numeric id would throw NumberFormatException here.
					listFragment.setType(Integer.parseInt(typeInfo.getData().get(i).getId()));
					fragments.add(listFragment);
				}

				// The limit equals the page count; with 4 categories it is 4, so no page is torn
				// down when the user swipes away from it.
				pager.setOffscreenPageLimit(frangmenttitle.length);
				// The child fragment manager ties the pages' lifecycle to this fragment rather
				// than to the activity.
				pager.setAdapter(new TabFragmentAdapter(fragments,frangmenttitle,getChildFragmentManager(),getContext()));
				newWearTab.setupWithViewPager(pager);

				// Moves the pager to the selected tab's position, keeping the pager and the tab
				// strip in step.
				newWearTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						pager.setCurrentItem(tab.getPosition());
					}

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
					}

					@Override
					public void onTabReselected(TabLayout.Tab tab) {
					}
				});
			}

			@Override
			public void onError(String errorMsg) {

			}
		}, true);

	}

}
