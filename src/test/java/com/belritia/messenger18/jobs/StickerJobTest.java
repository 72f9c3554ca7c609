/*
 * Robolectric tests of stickers in a chat with a contact. Before each test, contacts() resets the
 * stub server and static state, opens Home with a connected socket, and makes bob a friend whose
 * "chat message" events are recorded; the helpers for this come statically from ChatJobTest. Each
 * test checks the sticker both in the phone's database (lastMessage) and in what bob receives. The
 * paid-set test also asks the server over the app's own socket what it stored. stickerSet opens a
 * given page of the sticker panel, and tap sends real touch events so that a locked, disabled
 * sticker ignores them.
 */
package com.belritia.messenger18.jobs;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.belritia.messenger18.OtherUser;
import com.belritia.messenger18.R;
import com.belritia.messenger18.AppFlows;
import com.belritia.messenger18.StubServer;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.chat.stickers.StickerAdapter;
import com.belritia.messenger18.views.home.HomeActivity;

import com.belritia.messenger18.sockets.SocketManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.Ack;

import static com.belritia.messenger18.AppFlows.waitFor;
import static com.belritia.messenger18.jobs.ChatJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stickers in a chat with a contact: the sticker sets, a sticker sent and shown, and
 * a paid set unlocked on the phone and reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerJobTest {
    /**
     * The contact; it records the "chat message" events the phone sends.
     */
    OtherUser bob;
    HomeActivity home;

    @Before
    public void contacts() throws Exception {
        StubServer.ensure();
        AppFlows.freshStaticState();
        home = homeWithSocket();
        // Creates bob as a friend of the signed-in user, recording the "chat message" events bob
        // receives.
        bob = befriend("chat message");
    }

    @After
    public void stop() {
        // Closes what the ChatJobTest helpers opened, then bob's connection.
        closeAll();
        if (bob != null) bob.close();
    }

    /** Opens the sticker panel on the set of that page and returns its grid. */
    static GridView stickerSet(ChatActivity chat, int page) {
        // The id is spelled as the layout declares it.
        chat.findViewById(R.id.ibtn_sticekrs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager sets = (ViewPager) chat.findViewById(R.id.sticker_container);
        // The pager must hold exactly one page per sticker-set title.
        assertEquals(StickerAdapter.TITLES.length, sets.getAdapter().getCount());
        sets.setCurrentItem(page);
        // Idling after the page change lets the pager attach that page's view before its grid is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) sets.getChildAt(page).findViewById(R.id.gridview);
    }

    /** A finger on the view: unlike performClick, a disabled view ignores it. */
    static void tap(View view) {
        // A down event at time 0 and an up event at 10 ms, both at point (1, 1) inside the view,
        // which together make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickerIsSentAndShownBothWays() throws Exception {
        ChatActivity chat = openChat(home);
        GridView stickers = stickerSet(chat, 0);
        // Each sticker cell's tag holds the sticker's URL, which is what gets sent as the message
        // text.
        String url = (String) stickers.getChildAt(0).getTag();
        stickers.getChildAt(0).performClick();
        // The message is sent once the phone stores the server's acknowledgement.
        waitFor("the sticker acked", () -> lastMessage(bob).getStatus() == Message.Status.SERVER_RECEIVED);
        assertEquals(Message.Type.STICKER, lastMessage(bob).getType());
        waitFor("bob's copy", () -> bob.received("chat message").size() == 1);
        JSONObject msg = ((JSONObject) bob.received("chat message").get(0)).getJSONObject("msg");
        assertEquals("text/sticker", msg.getString("type"));
        // Bob's copy carries the sticker type and the URL as its text.
        assertEquals(url, msg.getString("text"));

        // A fresh mid lets the test find bob's sticker row in the chat.
        String mid = "s" + System.nanoTime();
        // Bob sends the same sticker URL back to the phone.
        emitChat(bob, null, mid, new JSONObject().put("type", "text/sticker").put("text", url));
        waitFor("bob's sticker shown", () -> row(chat, mid) != null);
        assertEquals(View.VISIBLE, row(chat, mid).itemView.findViewById(R.id.iv_stickerContainer).getVisibility());
    }

    @Test
    public void stickerToAnOlderAppGoesAsTextWithAStoreLink() {
        Contact old = contact(bob);
        // Marks bob's contact as running an older app version, for which the phone sends a sticker
        // as text instead.
        old.setAppVersion(35);
        old.update();
        // Home is launched again so that the chat opens with the updated contact record.
        ChatActivity chat = openChat(start(HomeActivity.class, com.belritia.messenger18.AppFlows.launch()));
        stickerSet(chat, 1).getChildAt(0).performClick();
        waitFor("the text acked", () -> lastMessage(bob).getStatus() == Message.Status.SERVER_RECEIVED);
        assertEquals(Message.Type.TEXT, lastMessage(bob).getType());
        // The fallback text ends with a store link, so the older app's user can update.
        assertTrue(lastMessage(bob).getText().endsWith("https://play.google.com/store/apps/details?id=com.belritia.messenger18&hl=en"));
        // The phone also shows a dialog after sending the fallback text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paidSetIsLockedUntilUnlockedAndTheServerIsTold() throws Exception {
        ChatActivity chat = openChat(home);
        // Page 2 is the paid set; its title is TITLES[2], used below.
        GridView locked = stickerSet(chat, 2);
        // The page view that holds the grid, the dark overlay and the buy button.
        View set = (View) locked.getParent();
        assertEquals(View.VISIBLE, set.findViewById(R.id.dark_overlay).getVisibility());
        // A tap rather than performClick, because only a real touch is ignored by the disabled,
        // locked sticker.
        tap(locked.getChildAt(0));
        // No message is stored for bob at all.
        assertEquals("a locked sticker is not sent", null, lastMessage(bob));

        set.findViewById(R.id.btn_buy_sticker_set).performClick();
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the payment dialog unlocks the set: the overlay hides and a preference is
        // set.
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, set.findViewById(R.id.dark_overlay).getVisibility());
        // The unlock is stored per user id and set title.
        assertTrue(prefs().getHasPaidStickerSet(prefs().getUserID(), StickerAdapter.TITLES[2]));

        // Asked on the app's own socket, so the server has taken the settings sent before.
        BlockingQueue<Object> me = new ArrayBlockingQueue<>(1);
        String uid = prefs().getUserID();
        SocketManager.getInstance(null).executeSocketTask(uri(), () -> SocketManager.getInstance(null).getSocket(uri()).getSocket()
                .emit("get userJSON info", uid, (Ack) args -> me.offer(args[0])));
        // Waits up to 10 seconds; if no reply comes, poll returns null and the cast chain fails
        // the test.
        JSONObject premium = ((JSONObject) me.poll(10, TimeUnit.SECONDS)).getJSONObject("data").getJSONObject("properties").getJSONObject("premium_services");
        assertEquals(StickerAdapter.TITLES[2], premium.getJSONArray("paid_stickers").getString(0));
        // Buying a sticker set leaves ads enabled.
        assertFalse(premium.getBoolean("disableAds"));

        tap(locked.getChildAt(0));
        // Once unlocked, the same tap sends the sticker.
        waitFor("the unlocked sticker sent", () -> lastMessage(bob) != null && lastMessage(bob).getType() == Message.Type.STICKER);
    }
}
