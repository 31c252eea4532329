/*
 * Sends signed ClientMessage requests through SocketClient to a KeyServer started once for the
 * class. Each reply goes through ResponseDispatcher into a callback that queues "ok:" or
 * "refused:" followed by the message. send blocks on that queue, so replies are read one at a time
 * in request order. The tests cover saving and fetching a device link, refusing licence
 * instructions, and rejecting a signed reply whose signature does not verify. That last case
 * reaches the view as a string resource and reaches neither callback.
 */
package com.ralbelix.net;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralbelix.IBean.ClientMessage;
import com.ralbelix.IBean.MessageSblink;
import com.ralbelix.IBean.RequestVerifyJhm;
import com.ralbelix.R;
import com.ralbelix.net.config.ResultStatus;
import com.ralbelix.net.config.ServerConfig;
import com.ralbelix.view.BaseView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import keyserver.KeyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The key server link: SocketClient with ResponseDispatcher against the key server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketClientTest {
    /**
     * Holds at most four results, and add throws if the queue is full. Each send takes its own
     * entry back out, so the queue stays nearly empty.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

    /**
     * The server starts once for every test in the class.
     */
    @BeforeClass
    public static void startKeyServer() throws Exception {
        KeyServer.start();
    }

    private String send(String instruct, com.ralbelix.IBean.Message message) throws InterruptedException {
        ClientMessage request = new ClientMessage();
        request.setInstruct(instruct);
        // The message goes in through setMessageBySign, and the instruction string chooses what
        // the server does with it.
        request.setMessageBySign(message);
        SocketClient.send(ServerConfig.create(), request, new ResponseDispatcher(new FakeView(), callback()));
        // poll returns null after 20 seconds with no reply, and assertNotNull turns that into a
        // failure.
        String result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull(result);
        return result;
    }

    private ResponseDispatcher.ResponseCallback callback() {
        return new ResponseDispatcher.ResponseCallback() {
            @Override
            public void onSuccess(String message) {
                results.add("ok:" + message);
            }

            @Override
            public void onFailure(String message) {
                results.add("refused:" + message);
            }
        };
    }

    @Test
    public void deviceLinkComesBackAfterSavingIt() throws Exception {
        MessageSblink link = new MessageSblink();
        link.setSbbh("device-1");
        link.setSqlip("127.0.0.1");
        link.setSqldk("1433");
        link.setSqluser("sa");
        link.setSqlpwd("secret");
        link.setSqlname("ralbelix");
        assertTrue(send("ZDKEY-SBLJXX-SAVE", link).startsWith("ok:"));

        MessageSblink ask = new MessageSblink();
        ask.setSbbh("device-1");
        String answer = send("ZDKEY-SBLJXX-GET", ask);
        assertTrue(answer, answer.startsWith("ok:"));
        // substring(3) drops the "ok:" prefix, leaving the JSON body that parses back into a
        // MessageSblink.
        MessageSblink back = JSON.parseObject(answer.substring(3), MessageSblink.class);
        assertEquals("127.0.0.1", back.getSqlip());
        assertEquals("1433", back.getSqldk());
        assertEquals("sa", back.getSqluser());
        assertEquals("secret", back.getSqlpwd());
        assertEquals("ralbelix", back.getSqlname());

        MessageSblink other = new MessageSblink();
        other.setSbbh("device-2");
        // device-2 was never saved, so asking for its link is refused.
        assertTrue(send("ZDKEY-SBLJXX-GET", other).startsWith("refused:"));
    }

    @Test
    public void licenceInstructionsAreRefused() throws Exception {
        RequestVerifyJhm check = new RequestVerifyJhm();
        check.setSbbh("device-1");
        check.setJhm("ABCD-EFGH");
        // Both instructions are expected to be refused, even for a device whose link is saved.
        assertTrue(send("ZDKEY-JHM-CHECK", check).startsWith("refused:"));
        assertTrue(send("ZDKEY-SBJHM-GET", check).startsWith("refused:"));
    }

    @Test
    public void signedReplyWithABadSignatureIsRejected() throws Exception {
        FakeView view = new FakeView();
        ResultStatus status = new ResultStatus();
        status.setCode(200);
        // The envelope carries a result code, an inner message and a sign value that is not
        // expected to match.
        status.setMessage("{\"resultCode\":\"200\",\"message\":\"{\\\"sqlip\\\":\\\"10.0.0.9\\\"}\",\"sign\":\"AAAA\"}");
        // onResponse is called directly, so this case needs no socket or server.
        new ResponseDispatcher(view, callback()).onResponse(status);
        // The dispatcher reports the failed check through showMessageResId with
        // alert_delivery_verconv.
        assertEquals(Integer.valueOf(R.string.alert_delivery_verconv), view.shown.poll(20, TimeUnit.SECONDS));
        // Neither onSuccess nor onFailure ran, so the unverified message never reached the caller.
        assertTrue(results.isEmpty());
    }

    /**
     * Records the resource ids passed to showMessageResId and ignores every other view call.
     */
    private static class FakeView implements BaseView {
        /**
         * A blocking queue lets the test wait for the id even if the dispatcher reports it from
         * another thread.
         */
        final BlockingQueue<Integer> shown = new ArrayBlockingQueue<>(4);

        @Override
        public void showMessageResId(int messageId) {
            shown.add(messageId);
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void detachView() {
        }

        @Override
        public void showMessage(String msg) {
        }

        @Override
        public void updateView() {
        }

        @Override
        public void showErrorResId(int messageId) {
        }
    }
}
