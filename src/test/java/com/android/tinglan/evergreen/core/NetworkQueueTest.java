/*
 * Exercises the NetworkManager singleton's request queue and its phone-signal reading. Held
 * requests only flag start() and destroy(), so the first test can count how many the queue has
 * started without doing network work; the flags are never cleared, so counts include requests
 * since removed. The second test sends real UpdateRequests and waits for their listener, and the
 * third fakes a GSM signal through Robolectric's telephony shadow.
 */
package com.android.tinglan.evergreen.core;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.function.request.UpdateRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.NetworkConfig;
import network.NetworkListener;
import network.NetworkManager;
import network.NetworkRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkQueueTest extends AppTestBase {

    /** A request that only notes what the queue does with it. */
    static class Held extends NetworkRequest {
        /**
         * Set once and never reset, so they record whether the queue ever started or destroyed
         * this request.
         */
        boolean started, destroyed;

        Held(NetworkListener listener) {
            // The listener ties the request to a screen; removeNetworkListener later drops
            // requests by it.
            setListener(listener);
        }

        @Override
        public void start() {
            started = true;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public void parseResponse(String response) {
        }
    }

    private static int count(List<Held> requests, boolean started) {
        int n = 0;
        for (Held h : requests) {
            // Adds 1 for each request whose started flag equals the asked value.
            n += h.started == started ? 1 : 0;
        }
        return n;
    }

    @Test
    public void atMostTheLimitRunsAndWaitingOnesStartAsRunningOnesEnd() {
        NetworkManager manager = NetworkManager.getInstance();
        NetworkListener screen = request -> { };
        NetworkListener other = request -> { };
        List<Held> requests = new ArrayList<>();
        // MAX+3 requests: the first MAX start and the last three wait.
        for (int i = 0; i < NetworkConfig.MAX_RUNNING_EVENTS_COUNT + 3; i++) {
            // Index 0, which runs, and index MAX, the first to wait, belong to the other listener;
            // every other request belongs to screen.
            Held h = new Held(i == 0 || i == NetworkConfig.MAX_RUNNING_EVENTS_COUNT ? other : screen);
            requests.add(h);
            manager.sendNetworkRequest(h);
        }
        assertEquals(NetworkConfig.MAX_RUNNING_EVENTS_COUNT, count(requests, true));

        // Removing a running request frees one slot, so one waiting request starts; request 1's
        // flag still counts, giving MAX+1.
        manager.removeNetworkRequest(requests.get(1));
        assertEquals(NetworkConfig.MAX_RUNNING_EVENTS_COUNT + 1, count(requests, true));

        // The other screen's running request is destroyed, its waiting one dropped.
        manager.removeNetworkListener(other);
        assertTrue(requests.get(0).destroyed);
        manager.removeNetworkRequest(requests.get(2));
        manager.removeNetworkRequest(requests.get(3));
        // Request MAX belongs to the removed listener, so it never starts even as slots free; the
        // other two waiting requests do, leaving MAX+2 started, every one but index MAX.
        assertFalse(requests.get(NetworkConfig.MAX_RUNNING_EVENTS_COUNT).started);
        assertEquals(NetworkConfig.MAX_RUNNING_EVENTS_COUNT + 2, count(requests, true));
    }

    @Test
    public void aRequestIsAnsweredOnTheMainThreadAndLeavesTheQueue() {
        final List<NetworkRequest> answered = new ArrayList<>();
        final Thread[] thread = new Thread[1];
        // The listener records the request and the thread it was called on.
        UpdateRequest request = new UpdateRequest(r -> {
            answered.add(r);
            thread[0] = Thread.currentThread();
        });
        NetworkManager.getInstance().sendNetworkRequest(request);
        waitFor(() -> !answered.isEmpty());
        assertSame(request, answered.get(0));
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertFalse(request.isNetworkException());
        assertEquals(1, request.mUpdateInfo.getData().getVersion());

        // A destroyed request calls no one back.
        UpdateRequest dropped = new UpdateRequest(r -> answered.add(r));
        NetworkManager.getInstance().sendNetworkRequest(dropped);
        // Destroyed right after sending: after waitFor the list must still hold only the first
        // request.
        dropped.destroy();
        waitFor(() -> true);
        assertEquals(1, answered.size());
    }

    @Test
    public void theSignalStrengthIsTheLastOneThePhoneReported() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        NetworkManager manager = NetworkManager.getInstance();
        // A GSM cell with rssi -93; getSignalStrength answers that value as a Long.
        phone.setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-93).build())).build());
        assertEquals(Long.valueOf(-93), manager.getSignalStrength());
    }
}
