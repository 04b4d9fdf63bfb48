package com.tallanex.rongxinzhushou.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.OrderEnsureActivity;
import com.tallanex.rongxinzhushou.fragment.MachineApplyFragment;
import com.tallanex.rongxinzhushou.jsondto.Product;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.Backend;

/** Small steps the order tests share: the machine page, the clock, the stand-in's orders and addresses. */
final class Shop {
    private Shop() {
    }

    /** Swipes the home screen to the machine-application page and waits for its catalogue. */
    static MachineApplyFragment machinePage(Activity home) {
        ((ViewPager) home.findViewById(R.id.myViewPager)).setCurrentItem(4);
        Backends.await(() -> true);
        MachineApplyFragment page = Widgets.fragment(home, MachineApplyFragment.class);
        Backends.await(() -> Widgets.count(page.getView().findViewById(R.id.grid_pos)) > 0);
        return page;
    }

    /** Lets the main looper's clock run on (delayed posts, e.g. payment polls, come due). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The order screen of a machine of the stand-in's catalogue, as the machine page opens it. */
    static Intent orderOf(Backend backend, String productId) {
        JsonObject machine;
        synchronized (backend.state()) {
            machine = Backend.find(backend.state().getAsJsonObject("orderProducts").getAsJsonArray("machines"), "id", productId);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos", new Gson().fromJson(machine, Product.class));
        return new Intent(RuntimeEnvironment.getApplication(), OrderEnsureActivity.class).putExtra("bundle", bundle);
    }

    /** The stand-in's order with that number. */
    static JsonObject order(Backend backend, String orderNum) {
        synchronized (backend.state()) {
            return Backend.find(backend.state().getAsJsonArray("orderList"), "orderId", orderNum);
        }
    }

    /** The stand-in's last order. */
    static JsonObject lastOrder(Backend backend) {
        synchronized (backend.state()) {
            JsonArray orders = backend.state().getAsJsonArray("orderList");
            return orders.get(orders.size() - 1).getAsJsonObject();
        }
    }

    static String ticketBalance(Backend backend, String agent) {
        synchronized (backend.state()) {
            return backend.state().getAsJsonObject("orderTickets").getAsJsonObject("balances").get(agent).getAsString();
        }
    }

    static JsonObject address(Backend backend, String id) {
        synchronized (backend.state()) {
            return Backend.find(backend.state().getAsJsonArray("orderAddresses"), "id", id);
        }
    }

    static int addresses(Backend backend) {
        synchronized (backend.state()) {
            return backend.state().getAsJsonArray("orderAddresses").size();
        }
    }

    /** How many addresses of the agent are marked default. */
    static int defaults(Backend backend, String agent) {
        int n = 0;
        synchronized (backend.state()) {
            for (JsonElement e : backend.state().getAsJsonArray("orderAddresses")) {
                JsonObject a = e.getAsJsonObject();
                n += agent.equals(Backend.text(a, "agentNo")) && "1".equals(Backend.text(a, "status")) ? 1 : 0;
            }
        }
        return n;
    }
}
