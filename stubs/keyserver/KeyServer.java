/*
 * Stand-in for the maker's key server (notices, device activation, licence check, device SQL link),
 * which cannot be had here. A loopback TCP server speaking the app's protocol (net/SocketClient):
 * one GBK line of JSON {"instruct", "message"} in, one line {"resultCode", "resultMsg"} back, then
 * the connection closes. ZDKEY-SBLJXX-SAVE stores a device's SQL link (keyed by its sbbh) and
 * ZDKEY-SBLJXX-GET gives it back; the licence instructions (ZDKEY-JHM-CHECK, ZDKEY-SBJHM-GET) are
 * always refused, and so is anything else. It signs nothing: there is no signing key.
 * start() listens on a free port and points the app's ServerConfig at it (the system properties
 * keyserver.host and keyserver.port).
 */
package keyserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyServer implements Runnable {
    private final ServerSocket server;
    private final Map<String, JSONObject> links = new ConcurrentHashMap<>();

    private KeyServer(ServerSocket server) {
        this.server = server;
    }

    public static void start() throws IOException {
        KeyServer keyServer = new KeyServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        System.setProperty("keyserver.host", keyServer.server.getInetAddress().getHostAddress());
        System.setProperty("keyserver.port", String.valueOf(keyServer.server.getLocalPort()));
        Thread thread = new Thread(keyServer, "KeyServer");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "GBK"));
                String answer = answer(in.readLine());
                Writer out = new OutputStreamWriter(client.getOutputStream(), "GBK");
                out.write(answer + "\n");
                out.flush();
            } catch (IOException e) {
                // a broken client is dropped
            }
        }
    }

    private String answer(String line) {
        JSONObject request;
        try {
            request = JSON.parseObject(line);
        } catch (RuntimeException e) {
            return reply(400, "请求格式错误");
        }
        if (request == null) {
            return reply(400, "请求格式错误");
        }
        String instruct = request.getString("instruct");
        JSONObject message = request.getJSONObject("message");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if ("ZDKEY-JHM-CHECK".equals(instruct) || "ZDKEY-SBJHM-GET".equals(instruct)) {
            return reply(403, "授权服务不可用，激活码验证未通过");
        }
        if ("ZDKEY-SBLJXX-SAVE".equals(instruct) && message != null && message.getString("sbbh") != null) {
            JSONObject link = new JSONObject();
            for (String key : new String[]{"sbbh", "sqlip", "sqldk", "sqluser", "sqlpwd", "sqlname"}) {
                link.put(key, message.getString(key));
            }
            link.put("savetime", now);
            links.put(link.getString("sbbh"), link);
            return reply(200, "保存成功");
        }
        if ("ZDKEY-SBLJXX-GET".equals(instruct) && message != null) {
            JSONObject link = links.get(String.valueOf(message.getString("sbbh")));
            if (link == null) {
                return reply(404, "未找到该设备的连接信息");
            }
            JSONObject answer = (JSONObject) link.clone();
            answer.put("gettime", now);
            return reply(200, answer.toJSONString());
        }
        return reply(400, "不支持的指令");
    }

    private static String reply(int code, String text) {
        JSONObject reply = new JSONObject();
        reply.put("resultCode", String.valueOf(code));
        reply.put("resultMsg", text);
        return reply.toJSONString();
    }
}
