package com.rallavik.biz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.rallavik.biz.activity.LoginActivity;
import com.rallavik.biz.model.Api;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts the backend stand-in in this JVM, points the app at it and resets its state before every
 * test.
 */
public abstract class AppTestBase {

    /**
     * Port 0 lets the system pick a free port. This one server is shared by every test in the JVM.
     */
    protected static final BackendServer backend = BackendServer.start(0);

    /**
     * Created on first use and then reused for the rest of the run.
     */
    private static HttpServer errors;

    /**
     * The app was created before this class, so its URLs are built again for the backend's port.
     */
    @Before
    public void resetBackend() throws ReflectiveOperationException {
        // Screens of earlier tests are still subscribed to the default event bus: a new one starts.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With this field null, EventBus.getDefault() builds a fresh bus on its next call.
        bus.set(null, null);
        backend.reset();
        pointAtBackend();
    }

    /** Points the app at the backend stand-in. */
    protected static void pointAtBackend() {
        // The property has to be set before initUrl so the rebuilt URLs carry the new port.
        System.setProperty("biz.server", "localhost:" + backend.port());
        Api.initUrl();
    }

    /**
     * Points the app at a server that answers every request with HTTP 500 and no body, so each
     * reply reaches the app with a null body; the next test's resetBackend points it back.
     */
    protected static synchronized void serverAnswersErrors() {
        try {
            if (errors == null) {
                // Bound to loopback on a free port; backlog 0 takes the system default.
                errors = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                errors.createContext("/", ex -> {
                    // A length of -1 sends the status with no body at all.
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                });
                errors.start();
            }
            System.setProperty("biz.server", "localhost:" + errors.getAddress().getPort());
            Api.initUrl();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs a step and waits for the network error toast that it leads to; returns what the step
     * gives.
     */
    protected static <T> T awaitNetworkError(Supplier<T> step) {
        // Without this, an error toast left over from an earlier step would end the wait at once.
        ShadowToast.reset();
        T result = step.get();
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.网络异常).equals(ShadowToast.getTextOfLatestToast()));
        return result;
    }

    protected static void awaitNetworkError(Runnable step) {
        awaitNetworkError(() -> {
            step.run();
            return null;
        });
    }

    /**
     * A click holds further clicks back until the main looper runs again; a test that ends on a
     * click would otherwise leave the next test's clicks unheard.
     */
    @After
    public void runWhatIsQueued() {
        idle();
    }

    /**
     * Runs what the main looper has queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, as replies from the server come in.
     */
    protected static void await(BooleanSupplier condition) {
        // The deadline is 10 s, checked about every 10 ms. The looper is idled before each check,
        // so a condition already met returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Logs in through the login screen as the seed shop, waiting for both tokens; the home screen
     * that login starts is left unopened.
     */
    protected static void loginAsSeedShop() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        await(() -> !TextUtils.isEmpty(Api.TOKEN) && !TextUtils.isEmpty(Api.UPLOAD_TOKEN));
        // This takes the home screen's intent without building it, so later reads of started
        // activities do not see it.
        shadowOf(login).getNextStartedActivity();
    }
}
