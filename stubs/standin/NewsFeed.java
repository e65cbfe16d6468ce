/*
 * Part of the stand-in backend (see StandInServer): the national news feed and the socket push
 * server the app's SocketService connects to.
 *
 * The push server listens on TCP at 127.0.0.1, on the HTTP port + 1 (a free port when the HTTP
 * server took one); its address is address(). Frames are JSON objects, one a line, each with a "type":
 * - client "login" (token, nickname, headimgurl): the server answers a "login" frame;
 * - client "ping" (the heartbeat): the server answers a "ping" frame;
 * - server "say" (content, nickname, headimgurl, created_at): a message of the feed, sent to every
 *   connected client when /anno/pushMessage accepts one or a user sends a red packet.
 * A client's own "say" frame is not passed on: what reaches the clients is what the feed accepted.
 *
 * /anno/pushMessage takes a message for one horn (RedPackets.HORN_PRICE, paid from the balance);
 * /anno/userAnnoList gives the feed's history, twenty a page, the newest page first. Both check
 * the request's sign (MD5 of its other fields, sorted by name, as key=value joined by '&') and
 * answer code 0 on success.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsFeed {

    static final int PAGE = 20;

    /** One message of the feed. */
    static class Message {
        final String id;
        final String content;
        final String nickname;
        final String headimgurl;
        final String created_at;

        Message(int id, Accounts.User user, String avatar, String content) {
            this.id = String.valueOf(id);
            this.content = content;
            this.nickname = user.nickname;
            this.headimgurl = avatar;
            this.created_at = RedPackets.now();
        }
    }

    /** One connected client. */
    private class Client implements Runnable {
        final Socket socket;
        final OutputStream out;
        Accounts.User user;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String frame) {
            try {
                out.write((frame + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    JsonObject frame;
                    try {
                        frame = gson.fromJson(line, JsonObject.class);
                    } catch (RuntimeException e) {
                        continue;
                    }
                    if (frame == null || !frame.has("type")) {
                        continue;
                    }
                    String type = frame.get("type").getAsString();
                    JsonObject answer = new JsonObject();
                    answer.addProperty("type", type);
                    if (type.equals("login")) {
                        user = server.accounts.byToken(frame.has("token") ? frame.get("token").getAsString() : null);
                        answer.addProperty("client_id", clients.indexOf(this) + 1);
                        answer.addProperty("nickname", user == null ? "" : user.nickname);
                        send(answer.toString());
                    } else if (type.equals("ping")) {
                        send(answer.toString());
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }
    }

    private final StandInServer server;
    private final Gson gson = new Gson();
    private final ServerSocket listener;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Message> messages = new ArrayList<>();

    NewsFeed(StandInServer server, int port) throws IOException {
        this.server = server;
        listener = new ServerSocket();
        listener.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread accept = new Thread(() -> accept(), "push-accept");
        accept.setDaemon(true);
        accept.start();
        server.route("/anno/pushMessage", call -> push(call));
        server.route("/anno/userAnnoList", call -> history(call));
    }

    /** Where the push server listens, as host:port. */
    public String address() {
        return "127.0.0.1:" + listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Client client : clients) {
            client.close();
        }
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Client client = new Client(listener.accept());
                clients.add(client);
                Thread thread = new Thread(client, "push-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Adds a message to the feed and sends it to every connected client. */
    void publish(Accounts.User user, String content) {
        Message message;
        synchronized (this) {
            message = new Message(messages.size() + 1, user, server.redPackets.avatar(user), content);
            messages.add(message);
        }
        JsonObject frame = gson.toJsonTree(message).getAsJsonObject();
        frame.addProperty("type", "say");
        for (Client client : clients) {
            client.send(frame.toString());
        }
    }

    /** True when sign is the MD5 of the call's other fields. */
    private static boolean signed(StandInServer.Call call) {
        Map<String, String> sorted = new TreeMap<>(call.params);
        sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return StandInServer.md5(text.toString().getBytes(StandardCharsets.UTF_8)).equals(call.get("sign"));
    }

    Object push(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (!signed(call)) {
            return StandInServer.refuse(1, "签名错误");
        }
        String content = call.get("content").trim();
        if (content.isEmpty()) {
            return StandInServer.refuse(1, "请输入内容");
        }
        synchronized (server.accounts) {
            if (call.user.balance.compareTo(RedPackets.HORN_PRICE) < 0) {
                return StandInServer.refuse(1, "余额不足");
            }
            call.user.balance = call.user.balance.subtract(RedPackets.HORN_PRICE);
        }
        publish(call.user, content);
        return StandInServer.reply(0, "发布成功", null);
    }

    synchronized Object history(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (!signed(call)) {
            return StandInServer.refuse(1, "签名错误");
        }
        int page = Math.max(1, call.getInt("page", 1));
        int end = Math.max(0, messages.size() - (page - 1) * PAGE);
        int start = Math.max(0, end - PAGE);
        return StandInServer.reply(0, "ok", new ArrayList<>(messages.subList(start, end)));
    }
}
