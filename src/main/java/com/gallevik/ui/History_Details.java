/*
 * Shows the detail screen for one past service record of a car. onCreate inflates the layout,
 * binds the views and calls initData, which reads the record, the car and the service type from
 * the launching Intent. initData passes them to getState, which fills the status, the car header
 * and up to four label rows per service type, and it attaches a photo grid when the record has
 * files. getState then requests the record's detail entries over HTTP and shows them in the list,
 * creating the list adapter on the first response with data and refreshing it after that. getTime
 * normalises date text for display.
 */
package com.gallevik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallevik.adapter.HistoryDetailAdapter;
import com.gallevik.app.R;
import com.gallevik.model.FuwuHistoryInfo;
import com.gallevik.model.HistoryDetailInfo;
import com.gallevik.model.SimpleCar;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.NoScrollListview;
import com.gallevik.view.WaitingDialog;
import com.gallevik.view.WrapHeightGridView;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述        历史服务记录
 */
public class History_Details extends BaseActivity{

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and are null before that
     * call. They stay package-visible so the binder can assign them.
     */
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.car_logo)
    ImageView carLogo;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_number)
    TextView carNumber;
    @Bind(R.id.fuwu_state)
    TextView fuwuState;
    @Bind(R.id.hind_ly)
    LinearLayout hindLy;
    @Bind(R.id.one_left_title)
    TextView oneLeftTitle;
    @Bind(R.id.one_right_content)
    TextView oneRightContent;
    @Bind(R.id.two_left_title)
    TextView twoLeftTitle;
    @Bind(R.id.two_right_content)
    TextView twoRightContent;
    @Bind(R.id.three_left_title)
    TextView threeLeftTitle;
    @Bind(R.id.three_right_content)
    TextView threeRightContent;
    @Bind(R.id.four_left_title)
    TextView fourLeftTitle;
    @Bind(R.id.four_right_content)
    TextView fourRightContent;
    @Bind(R.id.img_gridview)
    WrapHeightGridView imgGridview;
    @Bind(R.id.fuwu_deails_lv)
    NoScrollListview fuwuDeailsLv;
    /**
     * Chooses which branch of getState fills the rows and which detail endpoint is queried. The
     * values handled are baoyang, weixiu, nianshen, baoxian, weizhang, jiuyuan, shigu and tousu.
     */
    private String type;//服务类型
    /**
     * Holds the last parsed detail response and is replaced on each successful request.
     */
    private HistoryDetailInfo info;
    /**
     * Supplies the car photo, model name and plate number for the header. It is not read for
     * complaint records.
     */
    private SimpleCar simpleCar;
    private WaitingDialog dialog;
    /**
     * Created only when the record has at least one file, otherwise it stays null.
     */
    GridViewAdapter gridViewAdapter;
    /**
     * Created on the first response that carries data and reused afterwards through setList.
     */
    HistoryDetailAdapter adapter;
    @Bind(R.id.one_ly)
    LinearLayout oneLy;
    @Bind(R.id.two_ly)
    LinearLayout twoLy;
    @Bind(R.id.three_ly)
    LinearLayout threeLy;
    @Bind(R.id.four_ly)
    LinearLayout fourLy;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // inflated layout. initData must come after both, because it writes to the bound views.
        setContentView(R.layout.fuwu_record);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        // Reads the three extras supplied by the launching screen. A missing record bean skips all
        // filling and the network request, leaving the layout's default content.
        type=getIntent().getStringExtra("type");
        simpleCar=getIntent().getParcelableExtra("info");
         FuwuHistoryInfo.DataBean bean=getIntent().getParcelableExtra("datas");

        if(bean!=null) {
            getState(bean,type,simpleCar);//传递参数

            // The grid gets an adapter only when files is non-null and non-empty. An empty list
            // leaves the grid without an adapter.
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                gridViewAdapter = new GridViewAdapter(bean, History_Details.this);
                imgGridview.setAdapter(gridViewAdapter);
            }
        }

    }

    @OnClick(R.id.get_back)
    public void onClick(View view) {
        // Only the back button is routed here, through the listener set in the binder, and it
        // closes the screen.
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }

    /**
     * Fills the screen from bean and then starts the detail request. Each branch builds path from
     * its endpoint plus the record id under a query name that differs per type. For example, a
     * baoyang record with id 12 gives baoyangdetailhistorypApi followed by ?mid=12.
     */
    private void getState(FuwuHistoryInfo.DataBean bean, String type, SimpleCar simpleCar){

        // Each of the codes 0 to 3 maps to one label and one colour. Any other non-null code
        // leaves the state text as the layout set it, while null shows an error label.
        if(bean.getValid()!=null){
            switch (bean.getValid())
            {
                case "0":
                    fuwuState.setText("待处理");
                    fuwuState.setTextColor(getResources().getColor(R.color.select_text_color));
                    break;
                case "1":
                    fuwuState.setText("处理中");
                    fuwuState.setTextColor(getResources().getColor(R.color._clz));
                    break;
                case "2":
                    fuwuState.setText("已处理");
                    fuwuState.setTextColor(getResources().getColor(R.color._ycl));
                    break;
                case "3":
                    fuwuState.setText("放弃");
                    fuwuState.setTextColor(getResources().getColor(R.color._fq));
                    break;
            }
        }else{
            fuwuState.setText("状态错误");
        }

        // Complaint records have no car header, so the car is read only for the other types. The
        // complaint branch hides hindLy instead.
        if(!type.equals("tousu")){
            Glide.with(History_Details.this).load(simpleCar.getData().getPhoto_addr()).fitCenter().into(carLogo);
            carType.setText(simpleCar.getData().getCxname());
            carNumber.setText(simpleCar.getData().getLicenseplatenumber());
        }

        String path="";
        if(type.equals("baoyang")){
            path=API.baoyangdetailhistorypApi+"?mid="+bean.getId();
            topTitle.setText("保养详情");
            imgGridview.setVisibility(View.VISIBLE);
            oneLeftTitle.setText("上次保养时间:");
            oneRightContent.setText(bean.getLastmileagetime());
            twoLeftTitle.setText("保养到期时间:");
            twoRightContent.setText(bean.getNextmileagetime());
            threeLeftTitle.setText("预约时间:");
            threeRightContent.setText(getTime(bean.getOrdertime()));
            fourLeftTitle.setText("预约类型:");
            // smby is first mapped to an int, with -1 for any other code. -1 matches no case in
            // the second switch, so the fourth value stays unset.
            int bookingType =-1;
            switch (bean.getSmby())
            {
                case "0":
                    bookingType=0;
                    break;
                case "1":
                    bookingType=1;
                    break;
                case "2":
                    bookingType=2;
                    break;
            }
            switch (bookingType)
            {
                case 0:
                    fourRightContent.setText("上门保养服务");
                    break;
                case 1:
                    fourRightContent.setText("上门接送车辆");
                    break;
                case 2:
                    fourRightContent.setText("自驾车辆到店");
                    break;
            }
        }
        else if(type.equals("weixiu")){
            path=API.repaireDetailApi+"?rid="+bean.getId();
            topTitle.setText("维修详情");
            imgGridview.setVisibility(View.VISIBLE);
            oneLeftTitle.setText("预约时间:");
            oneRightContent.setText(getTime(bean.getListtime()));

            twoLeftTitle.setText("维修情况:");
            twoRightContent.setText(bean.getBroken()==null? "未填写" :bean.getBroken());

            threeLeftTitle.setText("预约类型:");
            // Repair records use three rows and hide the fourth. The third row comes from the smlx
            // code and is left unset for codes other than 0 to 2.
            fourLy.setVisibility(View.GONE);
            switch (bean.getSmlx()){
                case "0":
                    threeRightContent.setText("上门维修服务");
                    break;
                case "1":
                    threeRightContent.setText("上门接送车辆");
                    break;
                case "2":
                    threeRightContent.setText("自驾车辆到店");
                    break;
            }
        }
        else if(type.equals("nianshen")){
            path=API.annualdetailApi+"?aid="+bean.getId();
            topTitle.setText("年审详情");
            oneLeftTitle.setText("上次年审时间:");
            // The last inspection time is shown as received, while the expiry and appointment
            // times pass through getTime.
            oneRightContent.setText(bean.getScnssj());

            twoLeftTitle.setText("年审到期时间:");
            twoRightContent.setText(getTime(bean.getExpirationtime()));
            threeLeftTitle.setText("预约时间:");
            threeRightContent.setText(getTime(bean.getAppointmenttime()));
            fourLy.setVisibility(View.GONE);
        }
        else if(type.equals("baoxian")){
            path= API.insuranceDetailApi+"?iid="+bean.getId();
            topTitle.setText("保险详情");
            oneLeftTitle.setText("预约时间:");
            oneRightContent.setText(getTime(bean.getAppointmentime()));

            twoLeftTitle.setText("保险公司:");
            twoRightContent.setText(bean.getInsurancetype().getInsuranceCompany().getShortname());

            threeLeftTitle.setText("投保险种:");
            // Each insurance type name is followed by a tab, so types A and B give "A\tB\t" with a
            // trailing tab.
            StringBuffer sb=new StringBuffer();
            for(int i=0;i<bean.getInsurancetype().getInsuranceType().size();i++){
                sb.append(bean.getInsurancetype().getInsuranceType().get(i).getTypename()+"\t");
            }
            threeRightContent.setText(sb.toString());
            fourLy.setVisibility(View.GONE);
        }
        else if(type.equals("weizhang")){
            path=API.weizhangDetailApi+"?wid="+bean.getId();
            topTitle.setText("违章详情");
            oneLeftTitle.setText("预约时间:");
            oneRightContent.setText(getTime(bean.getCreatedtime()));

            twoLeftTitle.setText("违章类型:");
            twoRightContent.setText(bean.getVehicletypename());
            // Violation records show only two rows, hiding rows three and four, and rescue records
            // do the same below.
            threeLy.setVisibility(View.GONE);
            fourLy.setVisibility(View.GONE);
        }

        else if(type.equals("jiuyuan")){
            path=API.rescueTremarkApi+"?rid="+bean.getId();
            topTitle.setText("救援详情");
            imgGridview.setVisibility(View.VISIBLE);
            threeLy.setVisibility(View.GONE);
            fourLy.setVisibility(View.GONE);
            oneLeftTitle.setText("救援地址:");
            oneRightContent.setText(bean.getLocationname());
            twoLeftTitle.setText("救援时间:");
            twoRightContent.setText(getTime(bean.getListtime()));
        }

        else if(type.equals("shigu")){
            path=API.crashDetailApi+"?cid="+bean.getId();
            topTitle.setText("事故详情");
            imgGridview.setVisibility(View.VISIBLE);
            oneLeftTitle.setText("事故时间:");
            // The accident time is shown as received, without getTime.
            oneRightContent.setText(bean.getListtime());
            twoLeftTitle.setText("事故情形:");
            twoRightContent.setText(bean.getRemark());
            threeLeftTitle.setText("事故地址:");
            threeRightContent.setText(bean.getLocation());
            fourLy.setVisibility(View.GONE);
        }else if(type.equals("tousu")){
            // Hiding hindLy matches the car header that was skipped above for complaints.
            hindLy.setVisibility(View.GONE);
            path=API.tousudetailAPI+"?cid="+bean.getId();
            topTitle.setText("投诉详情");

            oneLeftTitle.setText("投诉时间:");
            oneRightContent.setText(getTime(bean.getCreatedatetime()));

            twoLeftTitle.setText("投诉对象:");
            twoRightContent.setText(bean.getPcomplaintype());

            threeLeftTitle.setText("投诉类型:");
            threeRightContent.setText(bean.getComplaintype());

            fourLeftTitle.setText("投诉建议:");
            fourRightContent.setText(bean.getRemark());
        }
        // The start and error callbacks do nothing, so a failed request leaves the detail list as
        // it was.
        HttpUtils.doGet(path, new RequestListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess( String response ) {

                // Gson maps the body into HistoryDetailInfo. The list changes only when the data
                // part is non-null, so a response without data keeps whatever the list already
                // showed.
                info=new Gson().fromJson(response,HistoryDetailInfo.class);


                if(info.getData()!=null){
                    if(adapter==null){
                        adapter=new HistoryDetailAdapter(History_Details.this,info.getData());
                        fuwuDeailsLv.setAdapter(adapter);
                    }else{
                        adapter.setList(info.getData());
                    }
                }

            }

            @Override
            public void onError( String errorMsg ) {

            }
        },true);
    }

    /**
     * Feeds the photo grid from the record's file list. getCount returns the list size, since the
     * ternary yields 0 only when the size is already 0. getItem and getItemId return fixed values.
     */
    class GridViewAdapter extends BaseAdapter{
        FuwuHistoryInfo.DataBean dataBean;
        Context context;

        public GridViewAdapter(FuwuHistoryInfo.DataBean dataBean,Context context){
            this.dataBean=dataBean;
            this.context=context;
        }
        @Override
        public int getCount() {
            return dataBean.getFiles().size()>0?dataBean.getFiles().size():0;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycles cells: a new view gets a ViewHolder stored as its tag, and a reused view
            // returns that same holder. Binding therefore runs once per inflated cell.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Each photo address is a fixed prefix joined to the file's stored path, and Glide
            // scales the image to fit the cell.
            Glide.with(context).load("http://api.carservice.example/photo/fuwu"+dataBean.getFiles().get(position).getFilepath()).fitCenter().into(viewHolder.itemGridaImage);
            return view;
        }

        class ViewHolder {
            @Bind(R.id.item_grida_image)
            ImageView itemGridaImage;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Parses time with the pattern yyyy-MM-dd HH:mm and formats it back with the same pattern.
     * Single-digit fields gain leading zeros, and any text after the minutes, such as seconds, is
     * dropped, because parse reads only the prefix it matches.
     */
    public String getTime(String time){
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date=format.parse(time);
        } catch (ParseException e) {
            // A parse failure is only logged and leaves date null, which the check below turns
            // into returning the input.
            e.printStackTrace();
        }
        // unparseable text is shown as it came
        if (date == null) {
            return time;
        }
        return format.format(date);
    }
}
