package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyFragmentPagerAdapter;
import apst.to.mig.android_orderedmore2_apst.view.fragment.InvitationListFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.RedEnvelopeListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The rankings: the red-packet board (RedEnvelopeListFragment, page 0) and the invitation board
 * (InvitationListFragment, page 1). Both write their top three into this screen's podium (one,
 * two, three, name_win1-3). A board loads when it is shown and when the date changes: its fragment
 * waits for a MessageEvents whose tag is its page + 1 and whose message is the date type (1 today,
 * 2 this week, 3 this month).
 */
public class HeroListActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private RadioGroup dateGroup;
    private int dateType = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_hero_list;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dateGroup = (RadioGroup) findViewById(R.id.radio_group);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RedEnvelopeListFragment());
        fragmentList.add(new InvitationListFragment());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_finish).setOnClickListener(this);
        findViewById(R.id.red_list).setOnClickListener(this);
        findViewById(R.id.invitation_list).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                load();
            }
        });
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dateType = checkedId == R.id.date_week ? 2 : checkedId == R.id.date_month ? 3 : 1;
                load();
            }
        });
    }

    @Override
    public void initData() {
        // The boards subscribe when the pager lays them out, after this; the first load waits.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    /** Asks the board shown for its ranking of the chosen dates. */
    private void load() {
        EventBus.getDefault().post(new MessageEvents(viewPager.getCurrentItem() + 1, dateType));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.red_list:
                viewPager.setCurrentItem(0);
                break;
            case R.id.invitation_list:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
