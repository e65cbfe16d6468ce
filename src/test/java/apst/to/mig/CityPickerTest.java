/*
 * Drives the address form from the Mine tab under Robolectric through one area dialog whose list
 * refills at each level: province, then city, then district. It then fills in the other fields,
 * saves, and reads the address back from the server to compare the stored province, city and
 * district codes. The list is read again after each pick, so the counts check that the same
 * ListView was replaced in place rather than a new one opened.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.activity.AddAddressActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The address form's city picker, from the Mine tab: every province of China, a province lists
 * its own cities, a city its own districts, and the address keeps their codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /**
     * JUnit runs this after every test, a failing one included, so AppHost.finish is never
     * skipped.
     */
    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    /**
     * Clicks the first adapter row whose toString equals name, passing its position as both
     * position and id with no view. The caller keeps the same ListView reference because the next
     * level is loaded into it. If no row matches, this fails with AssertionError instead of
     * letting the next count check fail with a less clear message.
     */
    private static void choose(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aUserInHubeiSavesAnAddress() throws Exception {
        AppHost.reset();
        Activity main = AppHost.mainScreen();
        AppHost.tab(main, R.string.tab_mine);
        AppHost.tap(main, R.id.shop_address);
        Activity addresses = AppHost.next(main);
        AppHost.tap(addresses, R.id.tv_right);
        Activity add = AppHost.next(addresses);
        assertEquals(AddAddressActivity.class, add.getClass());

        AppHost.tap(add, R.id.get_area);
        // The picker is a dialog, so its ListView is found in the latest dialog's decor view; the
        // same list serves all three levels.
        ListView list = AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // 34 rows at the province level, then 14 and 13 after each pick, show that each pick
        // refilled this list with the chosen entry's children.
        assertEquals(34, list.getAdapter().getCount());
        choose(list, "湖北省");
        assertEquals(14, list.getAdapter().getCount());
        choose(list, "武汉市");
        assertEquals(13, list.getAdapter().getCount());
        choose(list, "洪山区");
        assertEquals("湖北省武汉市洪山区", ((TextView) add.findViewById(R.id.tx_area)).getText().toString());

        AppHost.type(add, R.id.ed_name, "王五");
        AppHost.type(add, R.id.ed_phone_num, "13712345678");
        AppHost.type(add, R.id.location, "珞喻路 1037 号");
        AppHost.tap(add, R.id.save);
        // Waits until the form has finished itself after saving, so the save request is done
        // before the server is asked for the list.
        AppHost.until(add::isFinishing);
        // The first element of the reply's data array is compared, with the three codes joined by
        // spaces into one string so a mismatch shows all three at once.
        JsonObject saved = JsonParser.parseString(AppHost.postAsUser("/mall/myAddress")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("420000 420100 420111", saved.get("province").getAsString() + " "
                + saved.get("city").getAsString() + " " + saved.get("district").getAsString());
    }
}
