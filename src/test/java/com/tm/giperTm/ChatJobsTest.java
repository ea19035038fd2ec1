package com.tm.giperTm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.activities.ChatActivity;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChatJobsTest extends AppTest {

    @Test
    public void chat() throws Exception {
        String dev = Utils.getDeviceId(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 45; i++) server.operatorSays(dev, "m" + i);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.navigation_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.chat_layout).performClick();
        ChatActivity chat = follow(ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        waitFor("history", () -> list.getAdapter().getItemCount() == 40);
        waitFor("socket", () -> chat.findViewById(R.id.toolbarprogress).getVisibility() != View.VISIBLE);
        System.out.println("SHOWN " + texts(list));
        for (int k = 0; k < 50 && list.getAdapter().getItemCount() == 40; k++) { list.scrollBy(0, -400); shadowOf(Looper.getMainLooper()).idle(); }
        waitFor("older", () -> list.getAdapter().getItemCount() == 45);
        System.out.println("SHOWN " + texts(list));
        server.operatorSays(dev, "Salam!");
        waitFor("live", () -> list.getAdapter().getItemCount() == 46);
        EditText et = ((View) chat.findViewById(R.id.btn_send).getParent()).findViewById(R.id.text_content);
        System.out.println("enabled " + chat.findViewById(R.id.btn_send).isEnabled());
        et.setText("   ");
        System.out.println("enabled " + chat.findViewById(R.id.btn_send).isEnabled());
        et.setText("Sargydym haçan geler?");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor("sent", () -> list.getAdapter().getItemCount() == 47);
        System.out.println("SERVER " + server.chatMessages(dev));
        server.stop();
        waitFor("closed", () -> chat.findViewById(R.id.toolbarprogress).getVisibility() == View.VISIBLE);
        server.start(18080);
        waitFor("reopened", () -> chat.findViewById(R.id.toolbarprogress).getVisibility() != View.VISIBLE);
        server.operatorSays(dev, "Again");
        waitFor("live2", () -> list.getAdapter().getItemCount() == 48);
        list.scrollToPosition(47);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SHOWN " + texts(list));
    }
}
