/*
 * Shows a store's comments as an endlessly scrolling list: initView reads the store id from the
 * "sid" argument, builds a CommentPresenterImp bound to this fragment, and adds a scroll listener
 * that calls loadData when the list reaches its bottom while more pages remain. loadData asks the
 * presenter for the next page, which answers through onGetComments or onError, and both clear
 * isLoading. Pages count from zero, and a page shorter than ten items ends paging. The inner
 * adapter shows a footer, marked by a sentinel comment whose sid is -1, after each full page.
 */
package com.gallevik.app.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.CommentBean;
import com.gallevik.app.mvp.presenter.ICommentPresenter;
import com.gallevik.app.mvp.presenter.imp.CommentPresenterImp;
import com.gallevik.app.mvp.view.ICommentView;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */

public class CommentListFragment extends BaseFragment implements ICommentView {
    private RecyclerView         mCommentList;
    private CommentListAdapter   mCommentListAdapter;
    private ICommentPresenter    mCommentPresenter;
    private LinearLayoutManager  linearLayoutManager;
    private long                 sid;
    /**
     * Last page received; -1 means none yet, so the first request asks for page 0.
     */
    private int                  curPage   = -1;
    /**
     * True while a request is outstanding, so repeated scroll events cannot fire duplicate
     * requests for the same page.
     */
    private boolean              isLoading = false;
    /**
     * Cleared once a page arrives with fewer than 10 items; after that, scrolling never requests
     * again.
     */
    private boolean              hasMore   = true;
    private boolean              isAddFoot;

    @Override
    public int onCreate() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initView(View view) {
        mCommentPresenter = new CommentPresenterImp(this);
        // Requires arguments holding a long "sid"; without that key getLong yields 0.
        sid = getArguments().getLong("sid");
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Works here because BaseFragment assigns its root view before calling initView.
        mCommentList = findViewById(R.id.comment_list);
        mCommentList.setLayoutManager(linearLayoutManager);
        mCommentListAdapter = new CommentListAdapter(getContext(), new ArrayList<CommentBean.ContentBean>());
        mCommentList.setAdapter(mCommentListAdapter);

        mCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // onScrolled fires repeatedly while the user drags at the bottom; isLoading lets
                // only the first of these start a request.
                if (hasMore && isVisBottom(recyclerView)) {
                    if (!isLoading) {
                        loadData();
                    }
                }
            }
        });
    }

    /**
     * The bottom is reached when the visible extent plus the scrolled offset covers the whole
     * range, e.g. range 2000, extent 800, offset 1200 gives 2000 >= 2000, so true; a null view
     * counts as not at the bottom.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if ((recyclerView.computeVerticalScrollExtent() +
                    recyclerView.computeVerticalScrollOffset()) >=
                    recyclerView.computeVerticalScrollRange())
                return true;
            else return false;
        } else return false;

    }


    @Override
    public void loadData() {
        // Also guards the call BaseFragment makes on becoming visible, so it cannot overlap a
        // scroll-triggered load.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // curPage advances only on a successful, non-empty page, so after an error the same page
        // is requested again.
        mCommentPresenter.getComment(sid, curPage + 1);
    }

    @Override
    public void onError(String msg) {
        // Leaves curPage and hasMore untouched; the next scroll to the bottom retries the same
        // page.
        isLoading = false;
    }

    @Override
    public void onGetComments(CommentBean commentList) {
        // An empty page keeps curPage unchanged but still ends paging below, since 0 < 10.
        if (commentList.getContent().size() > 0) {
            curPage++;
        }
        isLoading = false;
        mCommentListAdapter.append(commentList.getContent());
        // Example: page 0 returns 10 items, so curPage becomes 0, a footer is shown and hasMore
        // stays true; page 1 then returns 4, so curPage becomes 1, no footer is re-added and
        // hasMore becomes false.
        if (commentList.getContent().size() < 10) {
            hasMore = false;
        }

        // Marks the base fragment's load as done, so becoming visible again does not call loadData
        // a second time.
        loadFinish();
    }

    public void recycleViewScrollEnable(boolean enable) {
        mCommentList.setNestedScrollingEnabled(enable);
    }

    class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context                   mContext;
        private List<CommentBean.ContentBean> mCommentList;
        /**
         * Sentinel item with sid -1; getItemViewType recognises it and renders the footer layout.
         */
        private CommentBean.ContentBean   mFoot;
        private final int ITEM_TYPE_FOOTER = 0;
        private final int ITEM_TYPE_LIST = 1;

        public CommentListAdapter(Context context, List<CommentBean.ContentBean> mCommentList) {
            this.mCommentList = mCommentList;
            mContext = context;
            mFoot = new CommentBean.ContentBean();
            mFoot.setSid(- 1);
        }

        /**
         * The footer is removed first so new items land before it, and it is re-added only when
         * this page had at least 10 items, meaning another page may follow; notifyDataSetChanged
         * then rebinds the whole list.
         */
        private void append(List<CommentBean.ContentBean> list) {
            removeFooter();
            mCommentList.addAll(list);
            if (list.size() >= 10)
                addFooter();
            notifyDataSetChanged();
        }

        public void removeFooter() {
            // Keeps at most one footer in the list.
            if (mCommentList.contains(mFoot)) {
                mCommentList.remove(mFoot);
            }
        }

        public void addFooter() {
            mCommentList.add(mFoot);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Comment rows look up their child views once here and cache them in CommentHolder;
            // footers bind nothing.
            if (viewType == ITEM_TYPE_LIST) {
                View             view  = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
                CommentHolder commentHolder = new CommentHolder(view);
                holder = commentHolder;
                commentHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
                commentHolder.content = (TextView) view.findViewById(R.id.content);
                commentHolder.date = (TextView) view.findViewById(R.id.date);
                commentHolder.mobile = (TextView) view.findViewById(R.id.mobile);
                commentHolder.ratingBar = (BaseRatingBar) view.findViewById(R.id.rating);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.default_footer, null);
                holder = new FooterHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommentHolder) {
                // position indexes straight into the list because the footer, when present, is
                // always last.
                CommentBean.ContentBean comment = mCommentList.get(position);
                ((CommentHolder) holder).ratingBar.setRating((float) comment.getLevel());
                ((CommentHolder) holder).mobile.setText(comment.getMobile());
                ((CommentHolder) holder).date.setText(comment.getCreateDate());
                ((CommentHolder) holder).content.setText(comment.getContent());
                // Calls the enclosing fragment's ImageLoader helper, so the avatar path is
                // resolved against HTTP_HOST.URI.
                ImageLoader(comment.getAvatar(), ((CommentHolder) holder).avatar);
            }
        }

        @Override
        public int getItemCount() {
            return mCommentList.size();
        }

        @Override
        public int getItemViewType(int position) {
            CommentBean.ContentBean c = mCommentList.get(position);
            // Any item with sid -1 becomes a footer, so real comments must never carry that id.
            return c.getSid() == - 1 ? ITEM_TYPE_FOOTER : ITEM_TYPE_LIST;
        }


        class FooterHolder extends RecyclerView.ViewHolder {
            public FooterHolder(View itemView) {
                super(itemView);
            }
        }

        class CommentHolder extends RecyclerView.ViewHolder {
            ImageView      avatar;
            TextView       mobile;
            TextView       content;
            BaseRatingBar  ratingBar;
            TextView       date;

            public CommentHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
