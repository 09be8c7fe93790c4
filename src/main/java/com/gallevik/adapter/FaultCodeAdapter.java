/*
 * Lists the error codes of one history-fault record, one row per code, showing time, system name,
 * code and a detail text. Each time a row is bound, getView fills the fixed fields at once and
 * calls getHistoryBugDetails. That method fetches the code's description over HTTP and writes it
 * into the same holder when the reply arrives. The WaitingDialog passed in is dismissed on every
 * reply, success or error.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.model.BugDetailsInfo;
import com.gallevik.model.HistoryBugInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class FaultCodeAdapter extends BaseAdapter {

    private HistoryBugInfo selbug_Beans;
    private Context context;
    private WaitingDialog mDialog;


    public FaultCodeAdapter(Context context, HistoryBugInfo selbug_Beans,WaitingDialog dialog) {
        this.selbug_Beans = selbug_Beans;
        this.context = context;
        this.mDialog = dialog;
    }

    @Override
    public int getCount() {
        // The row count is the size of the record's error-code list, so the record and its data
        // must be non-null before the list asks for a count.
        return selbug_Beans.getData().getErrorcodes().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        HistoryBugInfo.DataEntity.ErrorcodesEntity bean = selbug_Beans.getData().getErrorcodes().get(position);
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.historybug_lv_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mBugTime.setText(bean.getPosSendingTime());
        holder.mBugName.setText(changestr(bean.getFailureid()));
        holder.mBugCode.setText("(故障码" + bean.getFailureid() + ")");
        // Clearing first keeps a recycled row from showing the previous code's detail while the
        // new request is in flight.
        holder.mBugContent.setText("");
        holder.mBugContent.setTag(bean.getFailureid());
        // The detail arrives later and is written into this holder only while the row still
        // shows the code it was requested for.
        getHistoryBugDetails(bean.getFailureid(),holder);
        return convertView;
    }

    /**
     * Maps a code's first letter to its system name: "P0300" takes "P" and yields 动力总成系统, and a
     * first letter other than P, B, C or U comes back unchanged. The input needs at least one
     * character, since substring(0, 1) throws on an empty string.
     */
    public static String changestr(String failureId) {
        return failureId.substring(0, 1).replace("P", "动力总成系统")
                .replace("B", "车身系统")
                .replace("C", "底盘系统").replace("U", "网络通信");
    }

    // ----------------获取故障详细-----------------------

    public void getHistoryBugDetails(final String failureid,final ViewHolder holder) {

        HttpUtils.doGet(API.faultdetailAPI + "?errorcode=" + failureid, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so a reply that makes Gson throw still
                // leaves it closed.
                mDialog.dismiss();
                Gson gson = new Gson();
                //解析json
                BugDetailsInfo bugDetailsInfo = gson.fromJson(response, BugDetailsInfo.class);
                // Text is shown only for code 1 with non-null data, and it comes from the first
                // errorcodemessages entry, so that list must hold at least one entry.
                if (bugDetailsInfo.getCode() == 1) {
                    if (bugDetailsInfo.getData() != null && failureid.equals(holder.mBugContent.getTag())) {
                        holder.mBugContent.setText(bugDetailsInfo.getData().getErrorcodemessages().get(0).getIntro());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

                mDialog.dismiss();
            }
        }, true);
    }

    static
    class ViewHolder {
        @Bind(R.id.bug_time)
        TextView mBugTime;
        @Bind(R.id.bug_name)
        TextView mBugName;
        @Bind(R.id.bug_code)
        TextView mBugCode;
        @Bind(R.id.bug_content)
        TextView mBugContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
