/*
 * Fetches one page of comments for a shop id and passes the parsed CommentBean to the presenter.
 * Errors, timeouts and server refusals all become onError calls with a message.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.CommentBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICommentModel;
import com.gallevik.app.mvp.presenter.ICommentPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CommentModelImp implements ICommentModel {

    /**
     * Set once in the constructor and called from the asynchronous callbacks.
     */
    private ICommentPresenter mPresenter;

    public CommentModelImp(ICommentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getComment(long sid, int page) {
        RequestParams params = new RequestParams(HTTP_HOST.Shop.SHOP_COMMENT);
        params.addParameter("sid",sid);
        params.addParameter("p",page);
        // The page length is fixed at 10 and the sort value is a constant, so callers choose only
        // the shop and the page.
        params.addParameter("len",10);
        params.addParameter("sort","-createDate");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) { mPresenter.onError(e.getMessage()); }

            // A timeout sends a fixed text, while a transport error forwards the throwable's own
            // message.
            @Override
            public void onTimeOut() { mPresenter.onError("请求超时，请稍后再试"); }

            @Override
            public void onSuccess(Response response) {
                // A response without the success flag passes the server message to the presenter.
                if(response.isSuccess()){
                    CommentBean commentBean = JSONUtils.Json2Obj(CommentBean.class,response.getData());
                    mPresenter.onGetComments(commentBean);
                }else{
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished() {}
        });
    }
}
