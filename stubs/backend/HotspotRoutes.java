/*
 * Registers LocalBackend handlers for the live-room calls and the version checks, all working on
 * in-memory tables. The first successful onlineLive starts one WebSocket relay, held in a
 * one-element array under a lock, and gives its port as rtc_ws_url; the backend's stop hook closes
 * it. Questions and opinions become hotspot_chatlogs rows. A question's question_id is set to its
 * own id after the insert, and onlineLive lists a log as a question only when those two values
 * match. The relay stores each client's __join data with a random socketId and sends room events
 * to the connections whose joined hotspot_id matches; for _send_message it sends the sender's
 * newest stored log, shaped by entry.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Part of the backend replacement (see LocalBackend): the rest90 calls of the live room (room info, journalists'
 * questions, opinions, the chat log in "hotspot_chatlogs"), the rest90 version checks, and the room's WebSocket
 * (Java-WebSocket's server on 127.0.0.1), which relays each room's messages among its clients.
 * Rooms are the rows of table "hotspots" (id, name, description, host_user, live_url, push_url, replay_url,
 * enable_text); "hotspot_members" (hotspot_id, user_id, role as com.caltarel.comm.UserRole) gives a user's role,
 * 0 (journalist) when none.
 */
final class HotspotRoutes {

    private HotspotRoutes() {
    }

    static void register(final LocalBackend backend) {
        final Relay[] relay = new Relay[1];

        backend.on("rest90/hotspot/v1/onlineLive", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject hotspot = Views.row(backend, "hotspots", call.param("hotspot_id"));
            if (hotspot == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "热点不存在");
            }
            synchronized (relay) {
                if (relay[0] == null) {
                    relay[0] = Relay.start(backend);
                }
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONObject room = new JSONObject(true);
            for (String key : new String[]{"id", "name", "description", "status", "start_time", "create_time"}) {
                room.put(key, hotspot.get(key));
            }
            answer.put("hotspot", room);
            answer.put("hotspot_id", hotspot.getIntValue("id"));
            answer.put("role", role(backend, hotspot, me));
            answer.put("is_host", me.getString("id").equals(hotspot.getString("host_user")) ? 1 : 0);
            answer.put("rtc_ws_url", "ws://127.0.0.1:" + relay[0].getPort() + "/");
            answer.put("liveUrl", hotspot.getString("live_url"));
            answer.put("push_url", hotspot.getString("push_url"));
            answer.put("replay_url", hotspot.getString("replay_url"));
            answer.put("enable_text", hotspot.containsKey("enable_text") ? hotspot.getIntValue("enable_text") : 1);
            answer.put("user", person(me, 0));
            JSONArray thinkers = new JSONArray();
            JSONArray reporters = new JSONArray();
            for (JSONObject member : Views.where(backend, "hotspot_members", "hotspot_id", hotspot.getString("id"))) {
                JSONObject user = backend.find("users", "id", member.getString("user_id"));
                JSONObject view = person(user, member.getIntValue("role"));
                if (member.getIntValue("role") == 0) {
                    reporters.add(view);
                } else {
                    view.put("idenetiy", user.getString("identity"));
                    thinkers.add(view);
                }
            }
            answer.put("thinker_list", thinkers);
            answer.put("reporter_list", reporters);
            JSONArray questions = new JSONArray();
            for (JSONObject log : Views.where(backend, "hotspot_chatlogs", "hotspot_id", hotspot.getString("id"))) {
                if (log.getIntValue("id") == log.getIntValue("question_id")) {
                    JSONObject asker = backend.find("users", "id", log.getString("user_id"));
                    JSONObject q = new JSONObject(true);
                    q.put("id", log.getIntValue("id"));
                    q.put("user_id", asker.getIntValue("id"));
                    q.put("user_name", asker.getString("name"));
                    q.put("head_photo", asker.getString("head_photo"));
                    q.put("company", asker.getString("company"));
                    q.put("content", log.getString("message"));
                    questions.add(q);
                }
            }
            answer.put("questionList", questions);
            return answer;
        });

        // A journalist's question (message_type 0): its own log id is its question id.
        backend.on("rest90/hotspot/v1/submitQuestion", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject hotspot = Views.row(backend, "hotspots", call.param("hotspot_id"));
            if (hotspot == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "热点不存在");
            }
            if (call.param("content").trim().isEmpty()) {
                return LocalBackend.Call.fail(AskRoutes.NO_CONTENT, "请输入内容");
            }
            JSONObject log = log(backend, hotspot, me, 0, call.param("content").trim(), "", 0);
            log.put("question_id", log.getIntValue("id"));
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("question_id", log.getIntValue("id"));
            return answer;
        });

        // message_type 0 text, 1 a reply to question_id, 2 a picture (img_url).
        backend.on("rest90/hotspot/v1/submitOpinion", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject hotspot = Views.row(backend, "hotspots", call.param("hotspot_id"));
            if (hotspot == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "热点不存在");
            }
            int type = call.intParam("message_type", 0);
            String img = Views.text(call.param("img_url"));
            if (type == 2 ? img.isEmpty() : call.param("content").trim().isEmpty()) {
                return LocalBackend.Call.fail(AskRoutes.NO_CONTENT, "请输入内容");
            }
            int question = 0;
            if (type == 1) {
                JSONObject asked = Views.row(backend, "hotspot_chatlogs", call.param("question_id"));
                if (asked == null) {
                    return LocalBackend.Call.fail(QuestionRoutes.NO_QUESTION, "问题不存在");
                }
                question = asked.getIntValue("id");
            }
            log(backend, hotspot, me, type, call.param("content").trim(), img, question);
            return LocalBackend.Call.ok();
        });

        // The newest logs not yet shown (ex), oldest first.
        backend.on("rest90/hotspot/v1/chatlog", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray list = new JSONArray();
            for (JSONObject log : Views.page(answer, Views.newestFirst(Views.where(backend, "hotspot_chatlogs", "hotspot_id",
                    call.param("hotspot_id"))), call, "id")) {
                list.add(0, entry(backend, log));
            }
            answer.put("hotspot_id", call.intParam("hotspot_id", 0));
            answer.put("logList", list);
            return answer;
        });

        backend.on("rest90/common/v1/checkAppUpdate", call -> version(newer(backend, "app", call.param("app_version"))));
        backend.on("rest90/common/v1/checkLivePlugUpdate", call -> version(newer(backend, "live_plug", call.param("plug_version"))));
    }

    private static JSONObject newer(LocalBackend backend, String kind, String version) {
        return CommonRoutes.newer(backend, kind, version);
    }

    /** A release as YwenVersionEntity reads it; app_update_mode 0 when there is nothing newer. */
    private static JSONObject version(JSONObject release) {
        JSONObject answer = LocalBackend.Call.ok();
        answer.put("app_update_mode", release == null ? 0 : release.getIntValue("update_mode"));
        if (release != null) {
            answer.put("lastest_app_version", release.getString("version"));
            answer.put("lastest_app_url", release.getString("url"));
            answer.put("modification", release.getString("modification"));
            answer.put("target_size", release.getString("target_size"));
        }
        return answer;
    }

    static int role(LocalBackend backend, JSONObject hotspot, JSONObject user) {
        JSONObject member = Views.pair(backend, "hotspot_members", "hotspot_id", hotspot.getString("id"), "user_id", user.getString("id"));
        return member == null ? 0 : member.getIntValue("role");
    }

    private static JSONObject person(JSONObject user, int role) {
        JSONObject view = new JSONObject(true);
        view.put("id", user.getIntValue("id"));
        view.put("user_id", user.getIntValue("id"));
        view.put("user_name", user.getString("name"));
        view.put("real_name", user.getString("name"));
        view.put("company", user.getString("company"));
        view.put("identity", user.getString("identity"));
        view.put("head_photo", user.getString("head_photo"));
        view.put("user_role", role);
        return view;
    }

    private static JSONObject log(LocalBackend backend, JSONObject hotspot, JSONObject me, int type, String message,
                                  String img, int question) {
        JSONObject log = new JSONObject(true);
        log.put("hotspot_id", hotspot.getIntValue("id"));
        log.put("user_id", me.getIntValue("id"));
        log.put("message_type", type);
        log.put("message", message);
        log.put("img_url", img);
        log.put("question_id", question);
        log.put("create_time", Views.now());
        return Views.insert(backend, "hotspot_chatlogs", log);
    }

    /** A log as LiveQuestEntity (and the relayed WsChatBodyData) read it. */
    static JSONObject entry(LocalBackend backend, JSONObject log) {
        JSONObject user = backend.find("users", "id", log.getString("user_id"));
        JSONObject view = new JSONObject(true);
        view.put("chatlog_id", log.getIntValue("id"));
        view.put("question_id", log.getIntValue("question_id"));
        view.put("message_type", log.getIntValue("message_type"));
        view.put("message", log.getString("message"));
        view.put("img_url", log.getString("img_url"));
        view.put("create_time", log.getString("create_time"));
        view.put("user_id", user.getIntValue("id"));
        view.put("user_name", user.getString("name"));
        view.put("company", user.getString("company"));
        view.put("identity", user.getString("identity"));
        view.put("head_photo", user.getString("head_photo"));
        view.put("personal_desc", user.getString("personal_desc"));
        if (log.getIntValue("message_type") == 1) {
            JSONObject asked = backend.find("hotspot_chatlogs", "id", log.getString("question_id"));
            JSONObject asker = backend.find("users", "id", asked.getString("user_id"));
            view.put("question", asked.getString("message"));
            view.put("asker_name", asker.getString("name"));
            view.put("asker_company", asker.getString("company"));
            view.put("asker_identity", asker.getString("identity"));
            view.put("to_user", asker.getString("name"));
        }
        return view;
    }

    /**
     * The live room's WebSocket: "__join" places a client in its hotspot's room and answers "_peers" with its socket
     * id; "_send_message" goes to everyone in the room as the sender's newest stored log; "__endask" reaches the
     * room as "__end_ask"; the "__thinker_*" states reach the others in the room.
     */
    static final class Relay extends WebSocketServer {
        private final LocalBackend backend;
        private final CountDownLatch started = new CountDownLatch(1);

        private Relay(LocalBackend backend) {
            super(new InetSocketAddress("127.0.0.1", 0));
            this.backend = backend;
        }

        static Relay start(final LocalBackend backend) throws InterruptedException {
            final Relay relay = new Relay(backend);
            relay.start();
            relay.started.await();
            backend.onStop(() -> {
                try {
                    relay.stop(0);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            return relay;
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            JSONObject client = new JSONObject(true);
            client.put("socketId", UUID.randomUUID().toString());
            conn.setAttachment(client);
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JSONObject message = JSON.parseObject(text);
            JSONObject data = message.getJSONObject("data") == null ? new JSONObject() : message.getJSONObject("data");
            JSONObject client = conn.getAttachment();
            String event = String.valueOf(message.getString("eventName"));
            if (event.equals("__join")) {
                client.putAll(data);
                JSONObject you = new JSONObject(true);
                you.put("you", client.getString("socketId"));
                conn.send(event("_peers", you));
            } else if (event.equals("_send_message")) {
                JSONObject log = null;
                synchronized (backend) {
                    for (JSONObject row : Views.newestFirst(Views.where(backend, "hotspot_chatlogs", "hotspot_id", client.getString("hotspot_id")))) {
                        if (row.getString("user_id").equals(client.getString("user_id"))) {
                            log = row;
                            break;
                        }
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("eventName", "_send_message");
                if (log != null) {
                    out.put("data", entry(backend, log));
                    out.put("chatLog_id", log.getIntValue("id"));
                    out.put("message_type", log.getIntValue("message_type"));
                } else {
                    // Nothing stored by this client: the message goes on as sent, with who sent it.
                    JSONObject body = new JSONObject(true);
                    body.putAll(client);
                    body.putAll(data);
                    out.put("data", body);
                    out.put("message_type", data.getIntValue("message_type"));
                }
                toRoom(client, out.toJSONString(), null);
            } else if (event.equals("__endask")) {
                toRoom(client, event("__end_ask", data), null);
            } else if (event.startsWith("__thinker_")) {
                toRoom(client, text, conn);
            }
        }

        private static String event(String name, JSONObject data) {
            JSONObject out = new JSONObject(true);
            out.put("eventName", name);
            out.put("data", data);
            return out.toJSONString();
        }

        /** Sends to the clients joined to the same hotspot, but one. */
        private void toRoom(JSONObject client, String text, WebSocket except) {
            List<WebSocket> room = new ArrayList<>();
            for (WebSocket other : getConnections()) {
                JSONObject joined = other.getAttachment();
                if (other != except && joined != null && String.valueOf(joined.getString("hotspot_id")).equals(client.getString("hotspot_id"))) {
                    room.add(other);
                }
            }
            broadcast(text, Collections.unmodifiableList(room));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            started.countDown();
        }
    }
}
