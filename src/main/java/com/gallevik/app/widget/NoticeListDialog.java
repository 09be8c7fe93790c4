/*
 * Presents a full-screen, cancellable dialog that lists notices in a ListView. initDialog builds
 * the notice list in code: ten NoticeBean items titled with a fixed prefix plus the index 0 to 9,
 * each holding the same long content. NoticeAdapter, built on AbsViewHolderAdapter, binds each
 * item's title and content to the row layout.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.NoticeBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Description:公告列表对话框
 */
public class NoticeListDialog extends Dialog{

    private ListView mNoticeList;

    public NoticeListDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        initDialog(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void initDialog(Context context) {
        // The title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉窗口标题
        setContentView(R.layout.dialog_notice_list);
        // Both the back key and a touch outside the content close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        mNoticeList = (ListView) findViewById(R.id.notice_list);
        List<NoticeBean> notices = new ArrayList<NoticeBean>();
        // Fills exactly ten items. Because the list is built here, the shown notices do not depend
        // on any outside data.
        for(int i = 0; i < 10; i++){
            NoticeBean noticeBean = new NoticeBean();
            noticeBean.setTitle("通知" + i);
            noticeBean.setContent("这是一条非常长的通知"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)"+
                    "(.=^・ェ・^=)");
            notices.add(noticeBean);
        }
        // The adapter gets the dialog's own context and the row layout dialog_notice_list_item,
        // which must contain notice_title and notice_content.
        mNoticeList.setAdapter(new NoticeAdapter(getContext(), notices, R.layout.dialog_notice_list_item));
    }

    /**
     * Inner class, so each instance holds a reference to its dialog.
     */
    public class NoticeAdapter extends AbsViewHolderAdapter<NoticeBean> {

        public NoticeAdapter(Context c, List<NoticeBean> list, int layout) {
            super(c, list, layout);
        }

        /**
         * Runs once per row. getViewFromHolder looks up the row's title and content TextViews, and
         * each is filled from the matching NoticeBean field.
         */
        @Override
        protected void bindData(int pos, NoticeBean itemData) {
            ((TextView)getViewFromHolder(R.id.notice_title)).setText(itemData.getTitle());
            ((TextView)getViewFromHolder(R.id.notice_content)).setText(itemData.getContent());
        }

    }
}
