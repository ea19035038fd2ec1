package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tm.giperTm.activities.OrderListActivity;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OrderJobsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersListTheDevicesOrdersAndRefresh() throws Exception {
        String first = placeOrder("901", "902");
        OrderListActivity list = openOrders();
        RecyclerView rows = list.findViewById(R.id.ordersRecyclerView);
        waitFor("the orders", () -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        System.out.println(texts(rows));
    }

    /** The profile tab's orders entry, as the user opens it. */
    private OrderListActivity openOrders() {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        waitFor("the profile tab", () -> main.findViewById(R.id.orders_layout) != null);
        main.findViewById(R.id.orders_layout).performClick();
        return follow(OrderListActivity.class);
    }

    /** Puts the lines in this device's cart and checks it out through the server's HTTP API; gives the order's id. */
    private String placeOrder(String... availabilityIds) throws Exception {
        String owner = Utils.getDeviceId(app);
        for (String id : availabilityIds) {
            call("POST", "api/cart/add", "{\"productAvailabilityId\":\"" + id + "\",\"quantity\":1,\"owner\":\"" + owner + "\"}");
        }
        String code = call("GET", "api/cart/" + owner + "?lang=tk", null).get("code").getAsString();
        JsonObject done = call("POST", "api/checkout", "{\"shoppingCartCode\":\"" + code + "\",\"delivery.firstName\":\"Aman\","
                + "\"delivery.telephone\":\"+99361234567\",\"delivery.address\":\"Magtymguly 12\"}");
        assertTrue(done.toString(), done.get("status").getAsBoolean());
        return done.get("orderId").getAsString();
    }

    private static JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
