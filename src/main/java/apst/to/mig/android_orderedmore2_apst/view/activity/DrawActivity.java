/*
 * Shows a prize draw screen. initView requests the draw's data through HomePresenter, and
 * ResultData fills the prize list, the title and the join, winning, end-time, notice and id
 * fields. If the user has joined and the end time lies ahead, setTimeInfo splits the remaining
 * time into days, hours, minutes and seconds, starts a background thread that posts a message
 * every second, and opens a dialog whose countdown timeHandler redraws. When the countdown reaches
 * zero the loop stops, the dialog closes and the data is requested again. Every bound button and
 * the popup's close icon route through the single onClick switch.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.DrawHomeBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.DrawAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.PopupMenu;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The view fields below are filled by DrawActivity_ViewBinding, while the popup views are looked
 * up by hand in initPopupwindow.
 */
public class DrawActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {


    /**
     * Adapter over jsonBeanList, notified after ResultData rebuilds that list.
     */
    private DrawAdapter drawAdapter;
    /**
     * Root of the popup's content, inflated apart from the activity layout; it holds recyclerView
     * and ivDissmis.
     */
    private View menuLayout;
    private float offsetY=0;
    private float offsetX=0;
    private PopupMenu mPopupMenu;
    ImageView ivDissmis;
    private int type=2;
    /**
     * Not bound by ButterKnife: it is found inside menuLayout, so it exists only after
     * initPopupwindow has run.
     */
    RecyclerView recyclerView;
    /**
     * One entry per prize name from the last response, shared with drawAdapter; its size decides
     * whether iv_xl may open the popup.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Loop flag read by the timer thread; it is cleared when the countdown reaches zero and in
     * onDestroy.
     */
    private boolean isRun = true;
    /**
     * These views live in timeDialog, not the activity layout; showEnterDialog assigns them and
     * timeHandler writes them, and the first tick comes only after a one-second sleep, by which
     * time the dialog has been built.
     */
    private TextView daysTv,hoursTv,minutesTv,secondsTv,colon4;
    /**
     * 天数
     */
    private long mDay = 0L;// 天
    /**
     * 小时
     */
    private long mHour = 0L;// 小时
    /**
     * 分钟
     */
    private long mMin = 0L;// 分钟
    /**
     * 秒
     */
    private long mSecond = 0L;// 秒

    /**
     * The bound views below are assigned by DrawActivity_ViewBinding, and initListener wires six
     * of them to onClick.
     */
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tx_title)
    TextView txTitle;
    /**
     * Anchor view under which the prize popup is shown.
     */
    @BindView(R.id.rl_draw_list)
    RelativeLayout menu;
    @BindView(R.id.tx_begin_draw)
    TextView txBeginDraw;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.rl_lottery)
    RelativeLayout rlLottery;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.one_shop)
    TextView oneShop;
    @BindView(R.id.iv_xl)
    ImageView ivXl;
    /**
     * Copied from the latest response in ResultData; status and isJoin stay null until the first
     * reply, and onClick ignores taps while they are null.
     */
    private String status,endTime,notice,isJoin,isWinning,id;
    /**
     * The most recent enter or countdown dialog; each showEnterDialog call replaces it, and
     * timeHandler and onDestroy dismiss it.
     */
    private Dialog timeDialog;
    private boolean keyDown=false;

    /**
     * Builds a new HomePresenter bound to this activity on every call, and each request below
     * calls it again.
     */
    @Override
    public HomePresenter getPresenter() {

        return new HomePresenter(this);
    }

    /**
     * The popup must be built first, because recyclerView is looked up in the popup layout; the
     * list then scrolls vertically and the first data request goes out.
     */
    @Override
    public void initView() {
        initPopupwindow();
        drawAdapter=new DrawAdapter(this,jsonBeanList,R.layout.draw_item);
        recyclerView.setAdapter(drawAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The reply arrives in ResultData, which fills the list and may start the countdown.
        getPresenter().requestDrawMethord(new ResultData());

    }

    /**
     * Builds the popup from toolbar_menu and picks out its list and close icon.
     */
    private void initPopupwindow() {
        /**
         * 弹出框
         */
        menuLayout = getLayoutInflater().inflate(R.layout.toolbar_menu, null);
        // A zero MeasureSpec means UNSPECIFIED, so the layout is measured at its natural size
        // before it is shown.
        menuLayout.measure(0,0);

        mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
        mPopupMenu.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // Items are opaque white, with a translucent black shade while touched.
        mPopupMenu.setMenuItemBackgroundColor(0xFFFFFFFF);
        mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
        recyclerView = (RecyclerView) menuLayout.findViewById(R.id.recyclerView);
        ivDissmis = (ImageView) menuLayout.findViewById(R.id.iv_dissmis);
        ivDissmis.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_draw;
    }

    @Override
    public void initData() {


    }
    /**
     * Empty, "." or "-" end times are skipped, so no countdown or dialog appears for them.
     */
    private void setTimeInfo(String endTime){
        if (StringUtils.isEmpty(endTime)||endTime.equals(".")||endTime.equals("-")){

        }else {
            // The difference is taken as seconds and turned into milliseconds; the 1000L keeps
            // that multiply in long arithmetic.
            int secondTime=MyDateUtils.dateDiffer(Long.parseLong(endTime));
            XLog.i("相差"+secondTime*1000+"秒");
            long drawTime=secondTime*1000L;
            /**
             * 计算时间
             */
            mDay = drawTime / (24 * 60 * 60 * 1000);
            mHour = (drawTime - mDay * (24 * 60 * 60 * 1000))
                    / (60 * 60 * 1000);
            mMin = (drawTime - mDay * (24 * 60 * 60 * 1000) - mHour
                    * (60 * 60 * 1000))
                    / (60 * 1000);
            mSecond = (drawTime - mDay * (24 * 60 * 60 * 1000) - mHour
                    * (60 * 60 * 1000) - mMin * (60 * 1000))
                    / 1000;
            XLog.i("时间倒计时："+mDay+"天"+mHour+"时"+mMin+"分"+mSecond+"秒");
            // The thread starts before the dialog exists, but its first message is sent only after
            // one second of sleep.
            startRun();
              showEnterDialog(1);
        }

    }
    /**
     * Mode 0 shows a notice without a countdown that cannot be cancelled, and its "no" button
     * closes the activity; any other mode shows the countdown, can be cancelled, and offers "yes"
     * to open EnterActivity.
     */
    private void showEnterDialog(final int mode){
      timeDialog =new Dialog(this, R.style.Dialog_FullScreen);
        timeDialog.setContentView(R.layout.isenter_dialog);

        TextView txDraw=(TextView)timeDialog.getWindow().findViewById(R.id.tx_draw);
        TextView tx_title=(TextView)timeDialog.getWindow().findViewById(R.id.tx_title);
        Button no=(Button)timeDialog.getWindow().findViewById(R.id.no);
        Button yes=(Button)timeDialog.getWindow().findViewById(R.id.yes);
        LinearLayout llTime=(LinearLayout)timeDialog.getWindow().findViewById(R.id.ll_time);
         // Stored in fields so that timeHandler can update them on each tick.
         daysTv=(TextView)timeDialog.getWindow().findViewById(R.id.days_tv);
         hoursTv=(TextView)timeDialog.getWindow().findViewById(R.id.hours_tv);
         minutesTv=(TextView)timeDialog.getWindow().findViewById(R.id.minutes_tv);
         secondsTv=(TextView)timeDialog.getWindow().findViewById(R.id.seconds_tv);
         colon4=(TextView)timeDialog.getWindow().findViewById(R.id.colon4);
        timeDialog.setCanceledOnTouchOutside(false);
        // The dialog spans the full width, wraps its height and is fully opaque.
        WindowManager.LayoutParams lp=timeDialog.getWindow().getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f ;
        timeDialog.getWindow().setAttributes(lp);
        // Shown first; the branch below then changes the visible views and texts.
        timeDialog.show();
        if (mode==0){
            tx_title.setTextColor(getResources().getColor(R.color.fa454e));
            tx_title.setText(getString(R.string.wx_point));
            txDraw.setText(getResources().getString(R.string.draw_wait));
            no.setTextColor(getResources().getColor(R.color.fa454e));
            keyDown=true;
            yes.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            timeDialog.setCancelable(false);
        }else {
            timeDialog.setCancelable(true);
            yes.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
        }

        // Closes the dialog; in mode 0 it also finishes the activity, as that dialog cannot be
        // cancelled any other way.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    timeDialog.dismiss();
                if (mode==0){
                    finish();
                }

            }
        });
        // Opens EnterActivity with the notice text and leaves the dialog open behind it.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent=new Intent();
                intent.putExtra("notice",notice);
                intent.setClass(DrawActivity.this, EnterActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the win or no-win image. alertType 0 comes from ResultData when the server asks for
     * the alert, and it also reports the draw id back through requestEditAlert; alertType 1 comes
     * from a lottery tap and sends nothing.
     */
    private void showDrawDialog(final int alertType){
        final Dialog dialog=new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.draw_dialog);
        ImageView ivDraw=(ImageView)dialog.getWindow().findViewById(R.id.iv_draw);
        ImageView no=(ImageView)dialog.getWindow().findViewById(R.id.no);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f ;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Uses isWinning from the last response; any value other than "0" shows the winning image.
        if (isWinning.equals("0")){//未中奖
            ivDraw.setImageResource(R.drawable.no_draw);
        }else {//中奖
            ivDraw.setImageResource(R.drawable.yes_draw);
        }
        // The close icon only dismisses; tapping outside or back also closes, since the dialog is
        // cancelable.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The reply goes to ResultNewData, which does nothing with it.
        if (alertType==0){
            getPresenter().requestEditAlert(id,new ResultNewData());
        }


    }

    /**
     * The popup's close icon is wired separately in initPopupwindow.
     */
    @Override
    public void initListener() {


        rlLeft.setOnClickListener(this);
        txBeginDraw.setOnClickListener(this);
        ivXl.setOnClickListener(this);
        rlLottery.setOnClickListener(this);
        rlRecord.setOnClickListener(this);
        ivPoint.setOnClickListener(this);

    }



    /**
     * One Intent serves whichever branch starts an activity; the other branches never use it.
     */
    @Override
    public void onClick(View v) {

        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_record:
                intent.setClass(DrawActivity.this,DrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_point:
                intent.setClass(DrawActivity.this,JesusChristNewActivity.class);
                startActivity(intent);
                break;
            // Status "0" shows the notice dialog (mode 0); any other non-null status opens
            // EnterActivity directly.
            case R.id.tx_begin_draw:
                if (status!=null){
                    if (status.equals("0")){
                        showEnterDialog(0);
                    }else{
                        intent.putExtra("notice",notice);
                        intent.setClass(DrawActivity.this,EnterActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_dissmis:
                mPopupMenu.dismiss();
                break;
            // The popup toggles only when there is more than one prize; a single prize is already
            // shown in oneShop.
            case R.id.iv_xl:
                if (jsonBeanList.size()>1){
                    if (mPopupMenu.isShowing()){
                        mPopupMenu.dismiss();
                    }else {
                        // The popup is anchored at menu with no x or y offset.
                        mPopupMenu.show(menu, 0, 0);
                    }
                }

                break;
            // An isJoin of "0" only shows a toast; any other value shows the result dialog without
            // notifying the server.
            case R.id. rl_lottery:

                if (isJoin!=null){
                    if (isJoin.equals("0")){
                        T.showShort(getResources().getString(R.string.no_enter));
                    }else {
                        showDrawDialog(1);
                    }
                }


                break;

            default:break;
        }

    }


    /**
     * Casts the reply to DrawHomeBean; when its data is null, nothing on screen or in the fields
     * changes.
     */
    private class ResultData implements BasePresenter.OnUIThreadListener{
        @Override
        public void onResult(Object result, Object object) {
            DrawHomeBean drawHomeBean = (DrawHomeBean) object;
            DrawHomeBean.DataBean data = drawHomeBean.getData();
            if (data != null){
                // The list is cleared first, so a repeat request, such as the one after the
                // countdown ends, does not duplicate the prizes.
                jsonBeanList.clear();
                List<String> prize = data.getPrize();
                if (prize!=null&&prize.size()!=0){
                    for (int i = 0 ;i<prize.size();i++){
                        // The first prize also fills the oneShop label.
                        if (i==0){
                            oneShop.setText(prize.get(i));
                        }
                        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                        jsonBeanRecycler.setShopName(prize.get(i));
                        jsonBeanList.add(jsonBeanRecycler);
                    }

                }
                drawAdapter.notifyDataSetChanged();
                if (!StringUtils.isEmpty(data.getTitle())) {
                    txTitle.setText(data.getTitle());
                }
                isJoin = data.getIs_join();
                isWinning = data.getIs_winning();
                endTime = data.getEnd_time();
                notice= data.getNotice();
                id=data.getId();
                // The countdown starts only for an is_join of "1" with an end time that compares
                // greater than MyDateUtils.getCurrentTimeMillis().
                if (isJoin.equals("1")){//参加报名
                    //有结束时间并且结束时间大于当前时间
                    if (!StringUtils.isEmpty(endTime)&&(MyDateUtils.getCurrentTimeMillis()<Integer.parseInt(endTime))){

                        setTimeInfo(endTime);
                    }

                }
                // Read by the begin-draw button to choose between the notice dialog and
                // EnterActivity.
                status = data.getStatus();
                // An is_alert of "0" opens the result dialog on its own, which also reports back
                // through requestEditAlert.
                if (data.getIs_alert().equals("0")){//显示中奖信息
                    showDrawDialog(0);
                }
            }

        }
    }
    /**
     * Ticks happen on a plain thread that sleeps one second and then posts what=1, so every view
     * update runs on the main thread through timeHandler; each call starts another thread.
     */
    private void startRun() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Each tick takes one second off the fields, hides the day view and its colon while mDay is 0,
     * and pads the other units to two digits; at zero it stops and requests the data again.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    computeTime();
                    if (mDay == 0) {
                        daysTv.setVisibility(View.GONE);
                        colon4.setVisibility(View.GONE);
                    } else {
                        daysTv.setText(mDay + "");
                        daysTv.setVisibility(View.VISIBLE);
                        colon4.setVisibility(View.VISIBLE);
                    }
                    // For example, mHour 5 is shown as "05" and 12 as "12".
                    if (mHour<10){
                        hoursTv.setText("0"+mHour);
                    }else {
                        hoursTv.setText(mHour + "");
                    }
                    if (mMin<10){
                        minutesTv.setText("0"+mMin);
                    }else {
                        minutesTv.setText(mMin + "");
                    }
                    if (mSecond<10){
                        secondsTv.setText("0"+mSecond);
                    }else {
                        secondsTv.setText(mSecond + "");
                    }
                    // With every unit at zero the loop ends, the dialog closes, and the new
                    // request lets ResultData pick up the status and result after the draw.
                    if (mDay==0&&mHour==0&&mMin==0&&mSecond==0) {
                        isRun = false; //到时后停止倒计时
                        if (timeDialog.isShowing()){
                                timeDialog.dismiss();
                        }
                      getPresenter().requestDrawMethord(new ResultData());

                    }
                    break;
            }
        }
    };
  /**
   * Receives the reply to requestEditAlert and ignores it.
   */
  private   class ResultNewData implements BasePresenter.OnUIThreadListener{
      @Override
      public void onResult(Object result, Object object) {

      }
  }

    /**
     * Removes one second, borrowing from the larger units; for example 1 day 0:00:00 becomes 0
     * days 23:59:59, as seconds, minutes and hours each wrap in turn.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {//小时借位并且分钟重置59
                mMin = 59;
                mHour--;
                if (mHour < 0) {//天数借位并且小时重置23
                    mHour = 23;
                    mDay--;
                }
            }

        }
    }
    /**
     * Ends the timer loop, closes any countdown dialog and drops pending ticks before the handler
     * reference is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRun = false;
        if (timeDialog!=null&&timeDialog.isShowing()){
            timeDialog.dismiss();
        }
        timeHandler.removeMessages(1);
        timeHandler = null;
    }

}
