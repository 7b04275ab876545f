/*
 * Checks the nearby-members screen: members are registered with server-side locations around one
 * point, and the logged-in member and the stored address are set to that point. NearByFragment is
 * then hosted in a SimpleFragmentActivity, and its list rows are read for name, distance and
 * details.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /**
     * Registers a member with a fresh mobile number, sets their location on the server and returns
     * the uid.
     */
    private static long neighbour(String nickname, double lat, double lng) {
        long uid = TestServer.get().register(TestServer.newMobile(), 2, nickname);
        TestServer.get().setLocation(uid, lat, lng);
        return uid;
    }

    /**
     * Reads by child index, that is, the rows currently laid out, which follow adapter order for
     * the first visible rows.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyMembersNearestFirstWithDistance() {
        double lat = 36.6171, lng = 101.7782;
        // Offsets from the shared point: 0.0054° of latitude is about 0.6 km (0.0054 × 111 km) and
        // 0.045° about 5.0 km. 0.0135° of longitude at latitude 36.6 is about 1.2 km (0.0135 × 111
        // × cos 36.6°), so registration order differs from distance order.
        neighbour("远一点", lat + 0.045, lng);
        neighbour("最近的", lat + 0.0054, lng);
        neighbour("中间的", lat, lng + 0.0135);
        Login me = TestServer.logIn(1, "找附近");
        TestServer.get().setLocation(me.uid, lat, lng);
        AddressComponentEntity here = new AddressComponentEntity();
        here.lat = lat;
        here.lng = lng;
        // The stored address and the server location now hold the same point.
        PrefStore.getInstance().saveAddress(here);

        SimpleFragmentActivity screen = ShowHallTest.open(NearByFragment.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        // Waits until three rows are laid out and sorted, not just until the first response
        // arrives.
        TestServer.await(() -> list.getChildCount() >= 3 && text(list, 0, R.id.name).equals("最近的"));

        assertEquals("附近的人", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        String[] names = {"最近的", "中间的", "远一点"};
        String[] distances = {" 0.6km", " 1.2km", " 5.0km"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(list, i, R.id.name));
            assertEquals(distances[i], text(list, i, R.id.distance));
        }
        // Members registered without profile details show zero age, height and weight and the 未填写
        // label.
        assertEquals("0岁 | 未填写 | 0cm | 0kg", text(list, 0, R.id.detail));
    }
}
