/*
 * A share dialog that invites people to register through WeChat. initContent fills a grid from
 * initData, which builds the chat and timeline items, and binds them through ShareAdapter. Tapping
 * a cell builds a fresh webpage message with initShareContent, picks the WeChat scene from the
 * item's channel, sends it with IWXAPI.sendReq, and dismisses the dialog. ShareItem holds a
 * channel with its icon and name resources. ShareInfo and Type are plain holders.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class InvitationDialog extends BaseDropListDialog {
    /**
     * The invite link without a share code; the logged-in user's code is appended when a link is sent.
     */
    public static String URL = HTTP_HOST.URI + "/index.html#/html/register?channel=GalleVik&share=";
    private TextView mTitle;
    private GridView mGrid;
    /**
     * Created once in the constructor and reused for every send from this dialog.
     */
    private IWXAPI mWXAPI;

    public InvitationDialog(@NonNull Context context) {
        super(context);
        mWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }


    @Override
    public int setContentLayout() {
        return R.layout.dialog_share;
    }

    @Override
    public void initContent() {
        mTitle = ((TextView) findViewById(R.id.title));
        mGrid = ((GridView) findViewById(R.id.share_grid));
        // The grid items come from initData, and the dialog closes on an outside touch.
        mTitle.setText("邀请注册：");
        mGrid.setAdapter(new ShareAdapter(getContext(), initData(), R.layout.share_item));
        setOutSideCancelable(true);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareItem item = (ShareItem) parent.getAdapter().getItem(position);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Fixed transaction tag that the WeChat SDK returns in its response to this
                // request.
                req.transaction = "webPage";
                // Built on every tap, so the link carries the share code of whoever is logged in
                // at that moment.
                req.message = initShareContent();
                // Maps the channel to a WeChat scene: WeChat goes to a chat session, TimeLine to
                // the moments timeline, and Favorite to favorites.
                switch (item.getChannel()) {
                    case WeChat:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case TimeLine:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                    case Favorite:
                        req.scene = SendMessageToWX.Req.WXSceneFavorite;
                        break;
                    case Text:
                        break;
                }
                // The dialog is dismissed right after sending, whatever the outcome.
                mWXAPI.sendReq(req);
                dismiss();
            }
        });
    }

    /**
     * The list order sets the grid order: chat first, timeline second.
     */
    private List<ShareItem> initData() {
        List<ShareItem> shareItems = new ArrayList<>();
        ShareItem weChat = new ShareItem();
        weChat.setChannel(ShareChannel.WeChat);
        weChat.setNameRes(R.string.txt_wechatpay);
        weChat.setRes(R.drawable.share_wechat);

        ShareItem timeLine = new ShareItem();
        timeLine.setChannel(ShareChannel.TimeLine);
        timeLine.setNameRes(R.string.txt_wechat_timeline);
        timeLine.setRes(R.drawable.share_timeline);

        ShareItem link = new ShareItem();
        link.setChannel(ShareChannel.Text);
        link.setNameRes(R.string.txt_copy_link);
        link.setRes(R.drawable.share_link);

        // These two are the only items added, so the grid shows exactly two cells.
        shareItems.add(weChat);
        shareItems.add(timeLine);

        return shareItems;
    }

    class ShareAdapter extends AbsViewHolderAdapter<ShareItem> {

        public ShareAdapter(Context context, List<ShareItem> data, int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, ShareItem itemData) {
            ImageView view = getViewFromHolder(R.id.icon);
            TextView name = getViewFromHolder(R.id.name);
            view.setImageResource(itemData.getRes());
            // The name is a string resource id, which setText(int) resolves to localized text.
            name.setText(itemData.getNameRes());
        }
    }

    class ShareItem {
        private ShareChannel channel;
        private int res;
        private int nameRes;

        public ShareChannel getChannel() {
            return channel;
        }

        public void setChannel(ShareChannel channel) {
            this.channel = channel;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public int getNameRes() {
            return nameRes;
        }

        public void setNameRes(int nameRes) {
            this.nameRes = nameRes;
        }
    }

    /**
     * Plain holder for a title, content text, URL and icon bitmap.
     */
    public static class ShareInfo {
        private String title;
        private String content;
        private String url;
        private Bitmap icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public void setIcon(Bitmap icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * Plain enum with the values Store and App.
     */
    public enum Type {
        Store,
        App,
    }

    /**
     * The channel on each ShareItem, which the click handler uses to choose a WeChat scene.
     */
    enum ShareChannel {
        WeChat,
        TimeLine,
        Favorite,
        Text,
    }

    /**
     * Webpage message pointing at URL with the share code of the user logged in now (none for a guest or an
     * empty code), with fixed title and description. The thumbnail is the launcher icon converted by
     * BitmapUtils.bmpToByteArray.
     */
    private WXMediaMessage initShareContent() {
        WXWebpageObject webObj = new WXWebpageObject();
        String share = App.isLogin() ? App.getUserData().getUser().getShare() : null;
        // For example, share code "ABC" gives a link ending in "share=ABC", and a guest gets a
        // link ending in "share=".
        webObj.webpageUrl = URL + (TextUtils.isEmpty(share) ? "" : share);
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = "注册车哈哈即送大礼";
        msg.description = "赠送一年免费救援、违章提醒、24项全车检测（暂限湖南省）";

        // The launcher icon is decoded again each time a message is built.
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.chh_launcher);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb, 32);
        return msg;
    }
}
