/*
 * Binds thirty-seven views of a RedPcktFragment from a source view and clears them on unbind. The
 * constructor stores the target, then looks up each view by id through the finder and assigns it
 * straight to the fragment's field. The finder requires each view to exist and to match the given
 * class. unbind nulls the same fields in the same order and then drops the target, so a binding
 * can be unbound once.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class RedPcktFragment_ViewBinding<T extends RedPcktFragment> implements Unbinder {
    /**
     * The fragment whose fields this binding fills. It is set in the constructor and nulled by
     * unbind, which treats null as the already-unbound marker.
     */
    protected T target;

    /**
     * Lookups run in declaration order, and the first missing or mistyped view makes the finder
     * throw, leaving the earlier fields already assigned.
     */
    public RedPcktFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.map = finder.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.rltow = finder.findRequiredViewAsType(source, R.id.rltow, "field 'rltow'", RelativeLayout.class);
        target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.filpperSystem = finder.findRequiredViewAsType(source, R.id.filpper_system, "field 'filpperSystem'", ViewFlipper.class);
        target.ll1 = finder.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.bigImage = finder.findRequiredViewAsType(source, R.id.big_image, "field 'bigImage'", ImageView.class);
        target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
        target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userContent = finder.findRequiredViewAsType(source, R.id.user_content, "field 'userContent'", TextView.class);
        target.rlSocketNews = finder.findRequiredViewAsType(source, R.id.rl_socket_news, "field 'rlSocketNews'", RelativeLayout.class);
        target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tixianMoney = finder.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixianMoney'", TextView.class);
        target.tvZ = finder.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
        target.tvQianAllNum = finder.findRequiredViewAsType(source, R.id.tv_qian_allNum, "field 'tvQianAllNum'", TextView.class);
        target.tvXi = finder.findRequiredViewAsType(source, R.id.tv_xi, "field 'tvXi'", TextView.class);
        target.strength = finder.findRequiredViewAsType(source, R.id.strength, "field 'strength'", TextView.class);
        target.relQ = finder.findRequiredViewAsType(source, R.id.rel_q, "field 'relQ'", RelativeLayout.class);
        target.tvH = finder.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
        target.relVipRecharge = finder.findRequiredViewAsType(source, R.id.rel_vipRecharge, "field 'relVipRecharge'", RelativeLayout.class);
        target.tvToDayRedMoney = finder.findRequiredViewAsType(source, R.id.tv_toDay_redMoney, "field 'tvToDayRedMoney'", TextView.class);
        target.tvL = finder.findRequiredViewAsType(source, R.id.tv_l, "field 'tvL'", TextView.class);
        // relRedMoney is requested as a LinearLayout, so the view with id rel_redMoney must be a
        // LinearLayout or a subclass, and any other layout type there fails the lookup.
        target.relRedMoney = finder.findRequiredViewAsType(source, R.id.rel_redMoney, "field 'relRedMoney'", LinearLayout.class);
        target.linTh = finder.findRequiredViewAsType(source, R.id.lin_th, "field 'linTh'", LinearLayout.class);
        target.yingxb = finder.findRequiredViewAsType(source, R.id.yingxb, "field 'yingxb'", ImageView.class);
        target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
        target.editTcpClientSend = finder.findRequiredViewAsType(source, R.id.edit_tcpClientSend, "field 'editTcpClientSend'", EditText.class);
        // The field txSysHorn is filled from R.id.sysHorn. The quoted text is the field name used
        // only in the finder's error message.
        target.txSysHorn = finder.findRequiredViewAsType(source, R.id.sysHorn, "field 'txSysHorn'", TextView.class);
        // The field ll reads the id ll_, so changing that id in the layout means changing this
        // reference too.
        target.ll = finder.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
        target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        // btnTcpClientSend is requested as an ImageView, so the layout's btn_tcpClientSend view
        // must be an ImageView or a subclass.
        target.btnTcpClientSend = finder.findRequiredViewAsType(source, R.id.btn_tcpClientSend, "field 'btnTcpClientSend'", ImageView.class);
        target.ivNewsButton = finder.findRequiredViewAsType(source, R.id.iv_news_button, "field 'ivNewsButton'", ImageView.class);
        target.broad = finder.findRequiredViewAsType(source, R.id.broad, "field 'broad'", ImageView.class);
        target.contents = finder.findRequiredViewAsType(source, R.id.contents, "field 'contents'", RelativeLayout.class);
        target.homeGif = finder.findRequiredViewAsType(source, R.id.home_gif, "field 'homeGif'", RelativeLayout.class);
        // This is the last lookup, and every field bound here needs a matching null assignment in
        // unbind.
        target.rlBj = finder.findRequiredViewAsType(source, R.id.rl_bj, "field 'rlBj'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException, because target was set to null the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the fragment's references to all the views bound above.
        target.map = null;
        target.rltow = null;
        target.ivIcon = null;
        target.filpperSystem = null;
        target.ll1 = null;
        target.bigImage = null;
        target.userImage = null;
        target.userName = null;
        target.userContent = null;
        target.rlSocketNews = null;
        target.ivImage = null;
        target.nickname = null;
        target.rl = null;
        target.tixianMoney = null;
        target.tvZ = null;
        target.tvQianAllNum = null;
        target.tvXi = null;
        target.strength = null;
        target.relQ = null;
        target.tvH = null;
        target.relVipRecharge = null;
        target.tvToDayRedMoney = null;
        target.tvL = null;
        target.relRedMoney = null;
        target.linTh = null;
        target.yingxb = null;
        target.refresh = null;
        target.editTcpClientSend = null;
        target.txSysHorn = null;
        target.ll = null;
        target.layoutContent = null;
        target.btnTcpClientSend = null;
        target.ivNewsButton = null;
        target.broad = null;
        target.contents = null;
        target.homeGif = null;
        target.rlBj = null;

        // Setting target to null last makes it the marker checked at the top of unbind.
        this.target = null;
    }
}
