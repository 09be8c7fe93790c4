/*
 * A dialog of WeChat share targets. initContent fills a GridView with share items. When an item is
 * tapped, the dialog builds a webpage message from ShareInfo, sends it to WeChat for that item's
 * channel, counts a store share if ShareInfo holds a store id, and closes. initShareContent turns
 * ShareInfo's url, title, text and optional icon into the message. ShareAdapter shows each item's
 * icon and name resources.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.ShopCountType;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.mvp.model.IShopCountModel;
import com.gallevik.app.mvp.model.imp.ShopCountModelImp;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.utils.BitmapUtils;
import com.gallevik.app.utils.L;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ShareDialog extends BaseDropListDialog {

    private GridView mGrid;
    private IWXAPI mWXAPI;
    /**
     * This string ends with an empty sid parameter, so appending a store id to it completes the
     * address.
     */
    public static String URL_STORE = HTTP_HOST.URI + "/index.html#/html/shop/homePage?from=android&sid=";
    public static String URL_APP = "http://a.app.qq.com/o/simple.jsp?pkgname=com.gallevik.app";
    private ShareInfo info;
    private IShopCountModel mShopCountModel;

    /**
     * Filled in by the caller. The icon may be null. A sid below 0 skips the share count.
     */
    public static class ShareInfo {
        private String title;
        private String content;
        private Bitmap icon;
        private String url;
        private long sid = -1;//店铺的id
        /**
         * 1 时图标按比例缩小后作为缩略图
         */
        private int type = 0;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }
    }

    public enum Type {
        Store,
        App
    }

    public ShareDialog(@NonNull Context context, ShareInfo info) {
        super(context);
        // The WeChat API object is created once per dialog and reused for each send.
        mWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        this.info = info;
    }

    @Override
    public int setContentLayout() {
        return R.layout.dialog_share;
    }

    @Override
    public void initContent() {
        mGrid = (GridView) findViewById(R.id.share_grid);
        // The count model is created here because the click listener below needs it.
        mShopCountModel = new ShopCountModelImp();
        mGrid.setAdapter(new ShareAdapter(getContext(), initData(), R.layout.share_item));
        setOutSideCancelable(true);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // The request, including thumbnail scaling, is built inside the task passed to the
                // xUtils task controller. The share count and dismiss below do not wait for it.
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        ShareItem item = (ShareItem) parent.getAdapter().getItem(position);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webPage";
                        req.message = initShareContent();
                        // Each channel maps to a WeChat scene: WeChat to a chat session, TimeLine
                        // to the timeline, and Favorite to favorites.
                        switch (item.getChannel()) {
                            case TimeLine:
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                break;
                            case WeChat:
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                break;
                            case Favorite:
                                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                                break;
                        }
                        mWXAPI.sendReq(req);
                    }
                });
                // The share is counted as soon as a target is tapped, not after WeChat confirms
                // it. The default sid of -1 skips counting.
                if (info.getSid() >= 0) {
                    mShopCountModel.count(info.getSid(), ShopCountType.ShopShare);
                }
                dismiss();
            }
        });
    }

    /**
     * The returned list holds three items in grid order: chat, timeline, favorite.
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

        ShareItem favorite = new ShareItem();
        favorite.setChannel(ShareChannel.Favorite);
        favorite.setNameRes(R.string.txt_collect);
        favorite.setRes(R.drawable.share_collect);

        ShareItem link = new ShareItem();
        link.setChannel(ShareChannel.Text);
        link.setNameRes(R.string.txt_copy_link);
        link.setRes(R.drawable.share_link);

        shareItems.add(weChat);
        shareItems.add(timeLine);
        shareItems.add(favorite);
        return shareItems;
    }


    private WXMediaMessage initShareContent() {
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = info.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = info.getTitle();
        msg.description = info.getContent();
        Bitmap icon = info.getIcon();
        // Without an icon, the message is sent with no thumbnail.
        if (icon != null) {
            if (1 == info.getType()) {
                Matrix matrix = new Matrix();
                // Type 1 scales the icon to a tenth on each side, keeping its aspect ratio; for
                // example, 1000 by 800 pixels becomes 100 by 80. Other types pass the full icon to
                // bmpToByteArray with 32.
                matrix.setScale(0.1f, 0.1f);
                icon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
                L.i("wechat", "压缩后图片的大小" + (icon.getByteCount() / 1024) + "KB"
                        + "    宽度为" + icon.getWidth() + "高度为" + icon.getHeight());
                msg.thumbData = BitmapUtils.bmpToByteArray(icon, true);
            } else {
                msg.thumbData = BitmapUtils.bmpToByteArray(icon, 32);
            }
        }
        return msg;
    }

    /**
     * The channel of a share target. The request switch handles WeChat, TimeLine and Favorite.
     */
    enum ShareChannel {
        WeChat,
        TimeLine,
        Favorite,
        Text
    }

    /**
     * One grid cell: its channel, plus drawable and string resource ids for its icon and label.
     */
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

    class ShareAdapter extends AbsViewHolderAdapter<ShareItem> {

        public ShareAdapter(Context context, List<ShareItem> data, int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, ShareItem itemData) {
            // The icon and the name are both resource ids, which the ImageView and TextView
            // resolve.
            ImageView view = (ImageView) getViewFromHolder(R.id.icon);
            TextView name = (TextView) getViewFromHolder(R.id.name);
            view.setImageResource(itemData.getRes());
            name.setText(itemData.getNameRes());
        }
    }
}
