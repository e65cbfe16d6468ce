package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.mainScreen();
    }

    /** Opens the shop tab of the main screen and waits for the shop home to load. */
    private View shopHome() throws Exception {
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if (main.getString(R.string.tab_shop).equals(tab.getText().toString())) {
                tab.performClick();
            }
        }
        AppHost.run(100);
        Fragment shop = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                shop = f;
            }
        }
        assertNotNull(shop);
        final View view = shop.getView();
        AppHost.until(() -> view.findViewById(R.id.ll_item) != null
                && view.findViewById(R.id.ll_item).getVisibility() == View.VISIBLE);
        AppHost.run(100);
        return view;
    }

    @Test
    public void theShopHomeLoadsAfterTheFirstLocationFix() throws Exception {
        View home = shopHome();
        RecyclerView groups = (RecyclerView) home.findViewById(R.id.swipe_target);
        assertEquals(1 + 4, groups.getAdapter().getItemCount());
        assertEquals("全国站", ((TextView) home.findViewById(R.id.location)).getText().toString());
    }
}
