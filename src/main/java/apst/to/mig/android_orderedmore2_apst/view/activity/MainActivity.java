/*
 * Builds the main tab bar in code: each addTab appends a RadioButton to the group and a fragment
 * to the parallel fragments list. The button's id is its index plus one, and the fragment's tag is
 * "tab" plus its index. Checking a button runs showTab, which hides the fragment on screen and
 * shows or adds the chosen one in one transaction. current tracks which fragment is on screen.
 * Fragments the FragmentManager still holds after a recreation are found by tag and reused instead
 * of the new instances.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.BroadFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.NewsFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.AssetDetailsFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MarketFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MineFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.RedPcktFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a tab bar at the bottom, one tab for each of the main fragments.
 */
public class MainActivity extends BaseActivity {

    private RadioGroup mainTabs;

    /**
     * Index i holds the fragment for the button with id i + 1, added under the tag "tab" + i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the first showTab, so that call cannot rely on it and hides by scanning the list
     * instead.
     */
    private Fragment current;

    /**
     * Opens the main screen anew, for example after the language was changed.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK with NEW_TASK finishes the task's existing activities, so the new main screen
        // starts alone with no old screen behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mainTabs = (RadioGroup) findViewById(R.id.main_tabs);
        addTab(R.string.red_packet, new RedPcktFragment());
        addTab(R.string.tab_broad, new BroadFragment());
        addTab(R.string.tab_news, new NewsFragment());
        addTab(R.string.tab_shop, new ShopFragment());
        addTab(R.string.tab_assets, new AssetDetailsFragment());
        addTab(R.string.tab_market, new MarketFragment());
        addTab(R.string.tab_mine, new MineFragment());
    }

    @Override
    public void initListener() {
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids start at 1, so the third button (id 3) shows index 2, the NewsFragment.
                showTab(checkedId - 1);
            }
        });
    }

    @Override
    public void initData() {
        // With no tabs, checking id 1 would make showTab read index 0 of an empty list.
        if (!fragments.isEmpty()) {
            // Checking id 1 shows the first tab through the change listener.
            mainTabs.check(1);
        }
    }

    private void addTab(int title, Fragment fragment) {
        RadioButton tab = new RadioButton(this);
        // fragments.size() is taken before this fragment is added, so the first tab gets id 1, the
        // second id 2, and so on.
        tab.setId(fragments.size() + 1);
        tab.setText(title);
        tab.setButtonDrawable(null);
        tab.setGravity(Gravity.CENTER);
        tab.setBackgroundResource(R.drawable.main_tab_bg);
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        mainTabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        // The tag uses the index this tab is about to get, the same one showTab adds it under, so
        // a fragment restored after recreation is reused rather than added a second time.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + fragments.size());
        fragments.add(restored != null ? restored : fragment);
    }

    /**
     * index must be 0 to fragments.size() - 1, which holds as long as button ids stay index plus
     * one.
     */
    private void showTab(int index) {
        Fragment fragment = fragments.get(index);
        // RadioGroup.check reports the new tab twice (once through the button's own change).
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        } else {
            // On the first show, current is null, yet fragments restored after recreation may
            // already be added and visible; every added one except the target is hidden so they
            // don't overlap.
            for (Fragment other : fragments) {
                if (other != fragment && other.isAdded()) {
                    transaction.hide(other);
                }
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag lets addTab find this fragment after a recreation.
            transaction.add(R.id.main_container, fragment, "tab" + index);
        }
        transaction.commit();
        // Set after commit so the next switch hides this fragment; switching back to it just shows
        // it again.
        current = fragment;
    }
}
