/*
 * Calls the mall API through ApiTudou against the test backend and checks the decoded beans. call
 * gives each request a CloudCallBack2 whose getType returns the expected class, and waits until
 * onSuccess stores a non-null result. The last request asks for goods that do not exist and
 * expects the 商品不存在 toast instead of a success.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;

import com.telladex.lib_net.net.interceptor.CloudCallBack2;
import com.telladex.tudou_shop.bean.GoodsDetailsBean;
import com.telladex.tudou_shop.bean.HomeRecommendList;
import com.telladex.tudou_shop.bean.OrderListBean;
import com.telladex.tudou_shop.net.ApiTudou;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The mall's transport (CustomRetrofit): parameters go out AES-encrypted in the Dxapi envelope, answers come back decrypted into the caller's type; a refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class MallTransportTest {

    /**
     * Returns the first non-null result given to onSuccess, cast to type. A null result never ends
     * the wait.
     */
    private static <T> T call(java.util.function.Consumer<CloudCallBack2<T>> request, Class<T> type) {
        // An array holds the result because the anonymous callback cannot assign to a local
        // variable.
        Object[] got = {null};
        request.accept(new CloudCallBack2<T>() {
            @Override
            public void onSuccess(T t) {
                got[0] = t;
            }

            @Override
            public java.lang.reflect.Type getType() {
                return type;
            }
        });
        AppDriver.waitFor(() -> got[0] != null);
        return type.cast(got[0]);
    }

    @Test
    public void encryptedRequestsAreAnsweredAndARefusalIsShown() throws Exception {
        Backend.start();
        HomeRecommendList found = call(cb -> ApiTudou.Companion.getRecommendList("1", "耳机", cb), HomeRecommendList.class);
        assertEquals(2, found.data.size());
        assertEquals("蓝牙耳机 降噪款", found.data.get(0).itemtitle);

        // Empty strings and an empty map fill the unused filters. The request with "3" as its
        // third argument must return exactly one order.
        OrderListBean done = call(cb -> ApiTudou.Companion.getOrderList("1", "", "3", "", "", "", new HashMap<>(), cb), OrderListBean.class);
        assertEquals(1, done.orders.size());
        assertEquals("JD20261115002", done.orders.get(0).orderid);

        ApiTudou.Companion.getGoodsinfo("G9999", "tb", new CloudCallBack2<GoodsDetailsBean>() {
            @Override
            public void onSuccess(GoodsDetailsBean bean) {
                // A success for G9999 would fail the test. The expected outcome is the refusal
                // toast awaited below.
                throw new AssertionError("no such goods");
            }
        });
        AppDriver.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
