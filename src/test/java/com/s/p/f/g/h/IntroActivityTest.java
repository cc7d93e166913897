/*
 * Robolectric tests for the intro and purchase screens: what the intro shows, which screen a tap
 * opens, and what each purchase control asks billing for. launch runs an activity through setup
 * and drains the main looper before any assertion. playBilling binds a proxy billing service and
 * returns the list of requested products, so it must run before the activity under test is
 * launched.
 */
package com.s.p.f.g.h;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.android.vending.billing.IInAppBillingService;
import com.icescream.grannychapter.chapterice.grance2020.IceGranny;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    static <T extends Activity> T launch(Class<T> type) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        T activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs tasks posted to the main looper during startup so their effects are visible to the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * assertEquals on getFlags fails if any flag besides FLAG_ACTIVITY_NO_ANIMATION is set.
     */
    static void assertTapStarts(Class<?> next) {
        IntroActivity intro = launch(IntroActivity.class);
        intro.rootView.performClick();
        assertTrue(intro.isFinishing());
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, started.getFlags());
    }

    @Test
    public void showsTapToPlayAndIgnoresBack() {
        IntroActivity intro = launch(IntroActivity.class);
        assertEquals("Tap to Play", intro.txtPlay.getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) intro.rootView.getBackground()).getColor());
        int color = intro.txtPlay.getCurrentTextColor();
        // Either colour passes, so the check does not depend on which one is showing when it runs.
        assertTrue(color == Color.RED || color == Color.BLACK);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) intro.txtPlay.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
    }

    @Test
    public void tapWithNothingBoughtOpensPurchaseScreen() {
        // playBilling is not called here, so no billing service is bound for this launch.
        assertTapStarts(NAVActivity.class);
    }

    @Test
    public void tapWithGameBoughtOpensGame() {
        // The owned product is registered before assertTapStarts launches the intro.
        playBilling(Config.PRODUCT_ID_IAP);
        assertTapStarts(IceGranny.class);
    }

    @Test
    public void eachPurchaseControlBuysItsOwnProduct() {
        List<String> asked = playBilling();
        NAVActivity nav = launch(NAVActivity.class);
        // android.R.id.content holds the view given to setContentView, so child 0 is the button
        // column.
        ViewGroup controls = (ViewGroup) ((ViewGroup) nav.findViewById(android.R.id.content)).getChildAt(0);
        controls.getChildAt(0).performClick();
        controls.getChildAt(1).performClick();
        // Clicks are recorded in order, so Buy must request PRODUCT_ID_IAP and Try
        // PRODUCT_ID_IAP_2.
        assertEquals(Arrays.asList(Config.PRODUCT_ID_IAP, Config.PRODUCT_ID_IAP_2), asked);
    }

    @Test
    public void purchaseResultWithUnverifiedSignatureShowsBuyError() {
        NAVActivity nav = launch(NAVActivity.class);
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Config.PRODUCT_ID_IAP + "\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
        // The request code 32459 is used with a literal signature string, which the test expects
        // to fail verification.
        nav.onActivityResult(32459, Activity.RESULT_OK, data);
        // Idling lets a toast posted from the result handling be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    /** A stand-in for Play's billing service, for the tests alone: owns the given products, records purchases. */
    static List<String> playBilling(String... productIds) {
        List<String> asked = new ArrayList<>();
        ArrayList<String> owned = new ArrayList<>();
        // The same JSON strings also fill the signature list, so purchase and signature entries
        // line up index for index.
        for (String id : productIds) owned.add("{\"productId\":\"" + id + "\"}");
        Bundle purchases = new Bundle();
        purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
        purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", owned);
        Object service = Proxy.newProxyInstance(IInAppBillingService.class.getClassLoader(),
                new Class<?>[] {IInAppBillingService.class}, (proxy, method, args) -> {
                    // Product ids are read from args[2] of each getBuyIntent call.
                    if (method.getName().equals("getBuyIntent")) asked.add((String) args[2]);
                    if (method.getName().equals("getPurchases")) return purchases;
                    // Methods returning int answer 0, the billing OK code, and every other method
                    // without a case returns null.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy, so the binder hands it back
        // directly instead of a remote proxy.
        binder.attachInterface((IInterface) service, IInAppBillingService.class.getName());
        String play = "com.android.vending";
        // bindService calls with Play's billing bind action and package are routed to this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(play + ".billing.InAppBillingService.BIND").setPackage(play), new ComponentName(play, "Billing"), binder);
        // Runs AsyncTask work on the calling thread, so billing calls made through AsyncTask
        // finish before the test continues.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return asked;
    }
}
