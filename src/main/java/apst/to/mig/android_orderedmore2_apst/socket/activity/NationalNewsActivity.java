/*
 * Shows a paged list of broadcast messages loaded over HTTP, lets the user post a new one for a
 * points cost, and shows live socket traffic in the same screen. initData reads the cost and
 * profile values, starts and/or binds SocketService, registers MyBroadcastReceiver and creates the
 * adapter that every later list update needs. initView asks for page 1, and pull-to-refresh and
 * load-more move the shared page counter before asking again. Socket text arrives as a broadcast,
 * goes through MyHandler to the main thread, and messages of type say are appended to the same
 * jsonBeanList that the HTTP pages fill. Posting goes through a confirm dialog, is gated by the
 * flag set from a sticky EventBus event, and reaches SocketService.sendContent only after the HTTP
 * push reports code 0.
 */
package apst.to.mig.android_orderedmore2_apst.socket.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.socket.NationalNewsAdapter;
import apst.to.mig.android_orderedmore2_apst.socket.bean.ContentJsonBean;
import apst.to.mig.android_orderedmore2_apst.socket.bean.HeartBeatJsonBean;
import apst.to.mig.android_orderedmore2_apst.socket.bean.NationalNewsBean;
import apst.to.mig.android_orderedmore2_apst.socket.bean.NationlNewsPushBean;
import apst.to.mig.android_orderedmore2_apst.socket.common.EventMsg;
import apst.to.mig.android_orderedmore2_apst.socket.service.SocketService;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全国消息
 */

public class NationalNewsActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_tcpClientSend)
    Button btnTcpClientSend;
    @BindView(R.id.btn_tcpCleanClientRecv)
    Button btnTcpCleanClientRecv;
    @BindView(R.id.btn_tcpCleanClientSend)
    Button btnTcpCleanClientSend;
    @BindView(R.id.txt_ClientRcv)
    TextView txtClientRcv;
    @BindView(R.id.txt_ClientSend)
    TextView txtClientSend;
    @BindView(R.id.edit_tcpClientSend)
    EditText editTcpClientSend;
    @BindView(R.id.search_close_btn)
    ScrollView searchCloseBtn;
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.line)
    ImageView line;
    /**
     * Static handle to the running instance, assigned in initData.
     */
    public static NationalNewsActivity context;

    /**
     * Built when the activity is constructed, so its no-argument Handler constructor ties it to
     * the main thread's Looper; MyBroadcastReceiver posts to it so widget updates run there.
     */
    private final MyHandler myHandler = new MyHandler(NationalNewsActivity.this);
    private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
    /**
     * Stays null until onServiceConnected delivers the binder, so it cannot be used right after
     * bindService returns.
     */
    public SocketService socketService;
    /**
     * The same connection object must be passed to unbindService in onDestroy; bindSocketService
     * assigns it on both of its branches.
     */
    private ServiceConnection sc;

    /*Socket通信是否成功*/
    private boolean isConnectSuccess = false;
    /*是否发送消息*/
    private boolean isSengMsg;
    /**
     * Backing list shared by reference with newsAdapter; every change is made in place and
     * followed by notifyDataSetChanged, and it is cleared only when page 1 is loaded.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private NationalNewsAdapter newsAdapter;
    @BindView(R.id.sysHorn)
    TextView sysHornTx;

    /**
     * Cost value from the launch extras; it is shown in sysHornTx and inserted into the confirm
     * dialog text.
     */
    private String sysHorn;
    private String isSend;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;

    /**
     * One-based page index: onLoadMore increments it, onRefresh resets it to 1, and failed
     * requests step it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Read from SPUtils in initData and passed to SocketService as a start extra; when empty, the
     * my-prefixed field is sent instead.
     */
    private String nickName;
    private String headimgurl;
    private String myNickName;
    private String myHeadimgurl;


    @Override
    public int getLayout() {
        return R.layout.activity_national_news;
    }

    @Override
    public void initView() {

        //1、查询全部
        requestUserAnno();


    }

    /**
     * 1、查询全部
     */
    private void requestUserAnno() {
        String port = "http://api.orders.example/anno/userAnnoList";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        //生成sign
        Map<String, Object> md5Map = new HashMap<>();
        // The sign is built from this map of timestamp and page by MapSortDemo.getMapSortString
        // and is sent together with the same two keys.
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("page", page);

        String sign = MapSortDemo.getMapSortString(md5Map);

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putInt("page", page);


        // Every outcome clears both the refresh and load-more spinners, so the layout never stays
        // stuck in a loading state after a request.
        OkHttpHelper.getInstance().post(NationalNewsActivity.this, port, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {


            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore. For example, loading page 3 fails, page
                // returns to 2, and the next pull-up asks for page 3 again; page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {

                XLog.i("全国消息列表：" + data);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

                Gson gson = new Gson();
                NationalNewsBean annoBean = GsonUtils.gsonFrom(data, NationalNewsBean.class);
                // Any code other than 0 leaves the list untouched.
                if (annoBean.getCode() == 0) {
                    List<NationalNewsBean.DataBean> dataBeanList = annoBean.getData();

                    // An empty first page clears the list so a refresh with no results shows
                    // nothing; an empty later page appends nothing.
                    if (dataBeanList == null || dataBeanList.size() == 0) {
                        if (page == 1) {
                            jsonBeanList.clear();
                            newsAdapter.notifyDataSetChanged();
                        }

                        return;
                    }
                    // Page 1 replaces the list, while later pages append to it, so refresh and
                    // load-more share this one path.
                    if (page == 1) {
                        jsonBeanList.clear();
                    }

                    setListViewData(dataBeanList);
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                T.showShort(errorMsg);
                dismissLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });


    }


    /**
     * 发送内容
     */
    private void requestPushAnno(final String content) {
        // Sends the typed content to the server with a sign over timestamp and content, built the
        // same way as in requestUserAnno.
        String port = "http://api.orders.example/anno/pushMessage";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();


        //生成sign
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("content", content);

        String sign = MapSortDemo.getMapSortString(md5Map);

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("content", content);

        OkHttpHelper.getInstance().post(this, port, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {


                XLog.i("发送全过消息：" + data);

                Gson gson = new Gson();
                NationlNewsPushBean pushBean = GsonUtils.gsonFrom(data, NationlNewsPushBean.class);
                if (pushBean.getCode() == 0) {
                    T.showShort(pushBean.getMsg());
                    // The socket broadcast happens only after the HTTP push succeeds with code 0,
                    // so a rejected or failed post never reaches other clients.
                    SocketService.sendContent(content);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });


    }

    /**
     * Maps each server item to a JsonBeanRecycler in server order and appends it. It calls
     * notifyDataSetChanged once after the loop rather than once per item.
     */
    private void setListViewData(List<NationalNewsBean.DataBean> dataBeanList) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            NationalNewsBean.DataBean dataBean = dataBeanList.get(i);

            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBean.getId());
            jsonBeanRecycler.setImageUrl(dataBean.getHeadimgurl());
            jsonBeanRecycler.setNickName(dataBean.getNickname());
            jsonBeanRecycler.setTaskContent(dataBean.getContent());
            String created_at = dataBean.getCreated_at();

            // StringUtils.isEmpty is true for both null and "", so either case stores the date "0"
            // instead of calling MyDateUtils.timehms.
            if (!StringUtils.isEmpty(created_at)) {
                String createTime = MyDateUtils.timehms(created_at);
                jsonBeanRecycler.setDate(createTime);
            } else {
                jsonBeanRecycler.setDate("0");
            }


            jsonBeanList.add(jsonBeanRecycler);
        }
        newsAdapter.notifyDataSetChanged();

    }

    private void initRecyclerView() {
        // The adapter wraps jsonBeanList itself, so later adds and clears on that list are what it
        // displays.
        newsAdapter = new NationalNewsAdapter(NationalNewsActivity.this, jsonBeanList);
        listView.setAdapter(newsAdapter);

        // Always-scroll transcript mode moves the list to the bottom whenever the data changes,
        // including after a page loads.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void initData() {
        // Profile values must be read before bindSocketService, which forwards them as start
        // extras. initRecyclerView creates newsAdapter, which the request callbacks and
        // setContentData dereference.
        context = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        //系统频道喇叭单价
        if (bundle != null) {
            // The default "" covers a bundle without the key.
            sysHorn = bundle.getString("sysHorn", "");
            sysHornTx.setText(sysHorn);
        }

        //获取昵称//头像
        nickName = SPUtils.getInstance().getNickName();
        headimgurl = SPUtils.getInstance().getHeadimgurl();


        //绑定SocketService
        bindSocketService();
        //绑定广播
        bindReceiver();

        initRecyclerView();


    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnTcpClientSend.setOnClickListener(this);
        btnTcpCleanClientRecv.setOnClickListener(this);
        btnTcpCleanClientSend.setOnClickListener(this);
    }

    /**
     * Routes the click listeners set in initListener: back closes the screen, send opens the
     * confirm dialog, and the two clean buttons empty the receive and send logs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.btn_tcpClientSend:
                showIsLotteryStart();
                break;
            case R.id.btn_tcpCleanClientRecv:
                txtClientRcv.setText("");
                break;
            case R.id.btn_tcpCleanClientSend:
                txtClientSend.setText("");
                break;
            default:
                break;
        }
    }


    //监听Eventbus:在主线程运行
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventMsg msg) {
        // The tag decides whether the confirm dialog may post. As a sticky subscriber, this method
        // also gets the most recent sticky EventMsg when it registers.
        isSengMsg = msg.getTag();

    }


    /**
     * 判断服务是否开启
     */
    private boolean isServiceRunning(String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo aService : serviceList) {
            if (serviceName.equals(aService.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 1、绑定TcpClient
     */
    private void bindSocketService() {

        // If the class name is found, the code only binds. Otherwise it starts the service with
        // the profile extras and then binds.
        if (isServiceRunning("io.dcloud.H5A9C1555.android_orderedmore2_apst.socket.service.SocketService")) {
            Intent intent = new Intent(getApplicationContext(), SocketService.class);

            sc = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
                    socketService = binder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            // BIND_AUTO_CREATE creates the service if it is not alive when the binding is made.
            bindService(intent, sc, Context.BIND_AUTO_CREATE);
        } else {

            Intent intent = new Intent(getApplicationContext(), SocketService.class);

            // Chooses, for each of the two extras, the SPUtils value if it is non-empty, and the
            // my-prefixed field otherwise.
            if (!StringUtils.isEmpty(nickName)) {
                intent.putExtra("nickName", nickName);
            } else {
                intent.putExtra("nickName", myNickName);
            }
            if (!StringUtils.isEmpty(headimgurl)) {
                intent.putExtra("head_imageurl", headimgurl);
            } else {
                intent.putExtra("head_imageurl", myHeadimgurl);
            }
            // Starting before binding lets the service receive the extras through its start intent
            // and keep running after this activity unbinds.
            startService(intent);
            sc = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
                    socketService = binder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            bindService(intent, sc, Context.BIND_AUTO_CREATE);
        }


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver from bindReceiver and the bindService from
        // bindSocketService; both run in initData.
        unregisterReceiver(myBroadcastReceiver);
        unbindService(sc);
    }

    /**
     * 绑定广播
     */
    private void bindReceiver() {
        // The same string serves as the action and, in the receiver, as the name of the string
        // extra that carries the socket text.
        final IntentFilter intentFilter = new IntentFilter("tcpClientReceiver");
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    /**
     * 广播请求：更新数据
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();
            switch (mAction) {
                case "tcpClientReceiver":
                    String msg = intent.getStringExtra("tcpClientReceiver");
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = msg;
                    myHandler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 消息主线程更新
     */
    private class MyHandler extends Handler {
        private WeakReference<NationalNewsActivity> mActivity;

        MyHandler(NationalNewsActivity activity) {
            mActivity = new WeakReference<NationalNewsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null) {
                switch (msg.what) {
                    case 1:
                        txtClientRcv.append(msg.obj.toString() + "\n");

                        Gson gson = new Gson();
                        HeartBeatJsonBean heartBeatBean = GsonUtils.gsonFrom(msg.obj.toString(), HeartBeatJsonBean.class);
                        if (heartBeatBean != null) {
                            String type = heartBeatBean.getType();
                            if (type.equals("login")) {

                                txtClientSend.append("登陆返回：" + msg.obj.toString() + "\n");

                            } else if (type.equals("ping")) {
                                txtClientSend.append("心跳返回：" + msg.obj.toString() + "\n");

                            } else if (type.equals("say")) {

                                ContentJsonBean contentBean = GsonUtils.gsonFrom(msg.obj.toString(), ContentJsonBean.class);
                                String content = contentBean.getContent();
                                txtClientSend.append(content + "\n");

                                Log.i("解析聊天数据：", content + "\n");

                                setContentData(contentBean);

                                // The input box is cleared whenever any say message arrives.
                                editTcpClientSend.setText("");
                            }
                        }

                        break;

                    case 2:
                        txtClientSend.append(msg.obj.toString() + "\n");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {

        // Moves to the next page before the request; the failure callbacks step it back.
        page++;
        //查询列表
        requestUserAnno();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success callback clear the list before filling it.
        page = 1;
        //查询列表
        requestUserAnno();
    }

    /**
     * Appends one live message at the end of the list. Its created_at is stored as received,
     * without the MyDateUtils.timehms formatting that setListViewData applies.
     */
    private void setContentData(ContentJsonBean dataBeanList) {
        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
        jsonBeanRecycler.setTaskContent(dataBeanList.getContent());
        jsonBeanRecycler.setNickName(dataBeanList.getNickname());
        jsonBeanRecycler.setImageUrl(dataBeanList.getHeadimgurl());
        String created_at = dataBeanList.getCreated_at();
        jsonBeanRecycler.setDate(created_at);

        jsonBeanList.add(jsonBeanRecycler);
        newsAdapter.notifyDataSetChanged();
        // Selects the last row, so with 10 items it selects index 9.
        listView.setSelection(newsAdapter.getCount() - 1);
    }

    /**
     * 发送消息确认弹框
     */
    private void showIsLotteryStart() {

        //Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        // The cost shown is the raw sysHorn string from the launch extras.
        builder.setMessage("确定要花费" + sysHorn + "个积分发送消息？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isSengMsg is checked before the content, so the busy toast wins even when the
                // box is empty. Content is trimmed, so input made only of spaces counts as empty.
                if (isSengMsg) {
                    String content = editTcpClientSend.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        T.showShort(R.string.edit_cotent);
                    } else {
                        //请求接口
                        requestPushAnno(content);
                    }

                } else {
                    T.showShort("服务器繁忙！");
                }

            }
        });
        // No action beyond the dialog's own dismissal.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

}
