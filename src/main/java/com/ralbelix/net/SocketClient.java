/*
 * Sends one JSON-encoded ClientMessage over a fresh TCP connection and reports the reply to a
 * ResponseListener. send starts a new thread per call, while transmit is static and synchronized,
 * so exchanges run one after another across all threads. Each exchange calls the listener once. It
 * passes code 200 with the full reply text on success. It passes code 400 with a string resource
 * id in total for an empty reply, an encoding error, an I/O error or a failed connect.
 */
package com.ralbelix.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralbelix.IBean.ClientMessage;
import com.ralbelix.R;
import com.ralbelix.net.config.ResultStatus;
import com.ralbelix.net.config.ServerConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class SocketClient {
    /**
     * 发送并传输数据
     */
    private static synchronized void transmit(ServerConfig serverconfig, String context, ResponseListener listener) {
        Socket client = null;
        try {
            Log.v("SocketClient", serverconfig.getHost() + ":" + serverconfig.getPort());
            client = new Socket();
            // The connection attempt times out after 20000 ms; the port is parsed from the config
            // as an Integer.
            client.connect(new InetSocketAddress(serverconfig.getHost(), Integer.valueOf(serverconfig.getPort())), 20000);
            client.setOOBInline(true);
            // Disables Nagle's algorithm so the single short request line is sent without delay.
            client.setTcpNoDelay(true);

            PrintWriter pw = null;
            BufferedReader reader = null;
            try {
                // 设置编码格式
                Log.v("SocketClient", "发送消息：" + context);
                // Request and reply both use GBK; println appends the line separator that ends the
                // request.
                pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(client.getOutputStream(), "GBK")));
                pw.println(context);
                pw.flush();

                // 读取流
                reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "GBK"));
                StringBuffer sb = new StringBuffer();

                String line = null;
                // Reads until the server closes its side, with no read timeout set. Line breaks
                // are dropped, so a reply of two lines arrives as one joined string.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                Log.v("SocketClient", "收到消息：" + sb.toString() + " ");
                if (sb.length() == 0) {
                    ResultStatus status = new ResultStatus();
                    status.setCode(400);
                    status.setTotal(R.string.delivery_unknown);
                    listener.onResponse(status);
                } else {
                    ResultStatus status = new ResultStatus();
                    status.setCode(200);
                    status.setMessage(sb.toString());
                    listener.onResponse(status);
                }
            } catch (UnsupportedEncodingException e) {
                Log.v("SocketClient", "不支持的字符集-GB2312");
                ResultStatus status = new ResultStatus();
                status.setCode(400);
                status.setTotal(R.string.delivery_unsupport);
                listener.onResponse(status);
            } catch (IOException e) {
                Log.v("SocketClient", "读入流已关闭。或I/O错误发生");
                ResultStatus status = new ResultStatus();
                status.setCode(400);
                status.setTotal(R.string.delivery_disconnect);
                listener.onResponse(status);
            } finally {
                try {
                    // 释放资源
                    if (pw != null) {
                        // Closing a socket's stream also closes the socket, so this releases the
                        // connection on the success and error paths.
                        pw.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }

                } catch (IOException e) {
                }
            }
        } catch (IOException e) {
            Log.v("SocketClient", "已经连接或连接时发生错误");
            ResultStatus status = new ResultStatus();
            status.setCode(400);
            status.setTotal(R.string.delivery_cannot_connect);
            listener.onResponse(status);
            // 直接关闭socket或许会产生错误,所以判断一下
            if (client != null) {
                try {
                    client.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * 发送并传输数据
     */
    public static void send(final ServerConfig config, final ClientMessage clientMessage, final ResponseListener listener) {
        // Returns at once; the listener is called later on this new thread.
        new Thread() {
            @Override
            public void run() {
                SocketClient.transmit(config,JSON.toJSONString(clientMessage),listener);
            }
        }.start();
    }
}
