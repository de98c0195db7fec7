package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had (see README "Stand-ins"). A small HTTP server on
 * 127.0.0.1 that answers only the calls the app makes, from a store that starts from the JSON files
 * in stubs/server/data (the app with its legal texts, the events with their nav documents, data
 * sources, people and sessions) and keeps what the app posts, so that a later read shows it.
 *
 * Run alone: java stubs/server/StandInServer.java [port] (needs jackson-databind on the class path);
 * the tests and ./start start it in their own JVM through {@link #start(int, File)}.
 */
public final class StandInServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    private final ObjectNode app;
    private final ObjectNode events;
    private final ObjectNode accounts = NODES.objectNode();
    private final ArrayNode posted = NODES.arrayNode();
    private final ObjectNode sessions = NODES.objectNode();
    private final ObjectNode pins = NODES.objectNode();
    private final ObjectNode mailboxes = NODES.objectNode();
    private final ObjectNode resets = NODES.objectNode();

    private StandInServer(HttpServer http, File dataDir) throws IOException {
        app = (ObjectNode) JSON.readTree(new File(dataDir, "app.json"));
        events = NODES.objectNode();
        for (File file : dataDir.listFiles((dir, name) -> name.startsWith("event-") && name.endsWith(".json"))) {
            ObjectNode event = (ObjectNode) JSON.readTree(file);
            events.set(event.path("eid").asText(), event);
        }
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, NODES.objectNode().put("error", String.valueOf(e)));
            }
        });
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and gives back its address. */
    public static synchronized String start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        new StandInServer(http, dataDir);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(port, new File(args.length > 1 ? args[1] : "stubs/server/data")));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // The app joins its address and paths with "/", so doubled slashes are read as one.
        String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // A GET's parameters (account/exists sends the email so) are read as its body.
        JsonNode body = method.equals("GET") ? JSON.valueToTree(query) : readBody(exchange);
        String[] parts = path.split("/");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");

        if (path.startsWith("legal/requirements/")) {
            // legal/requirements/<brand>[/<event code>]: the app's texts, then the event's, in the
            // app's snake_case names, each link on this server.
            ArrayNode list = NODES.arrayNode();
            if (parts[2].equals(app.path("branding").asText())) addRequirements(list, app, base);
            ObjectNode event = parts.length > 3 ? byCode(parts[3]) : null;
            if (event != null) addRequirements(list, event, base);
            if (list.isEmpty()) { send(exchange, 404, NODES.objectNode()); return; }
            send(exchange, 200, NODES.objectNode().set("legal_requirements", list));
        } else if (path.startsWith("legal/documents/") && path.endsWith("/event-list")) {
            // The document the event list links to, if the app has one.
            String link = app.path("eventListDocument").asText("");
            send(exchange, 200, NODES.objectNode().put("url", link.isEmpty() ? null : base + "/" + link));
        } else if (path.startsWith("legal/documents/")) {
            // legal/documents/<brand>/cache-all: each document's text by language, with an ETag;
            // a request that already holds this version gets 304.
            ObjectNode links = NODES.objectNode();
            for (JsonNode requirement : app.withArray("legal")) {
                links.putObject(base + "/" + requirement.path("link").asText()).put(query.getOrDefault("language", "en"), requirement.path("text").asText());
            }
            ObjectNode answer = NODES.objectNode().<ObjectNode>set("list_of_links", links).set("list_of_pdf", app.path("pdf"));
            String etag = "\"" + Integer.toHexString(answer.hashCode()) + "\"";
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            send(exchange, 200, answer);
        } else if (path.startsWith("legal/") && method.equals("GET")) {
            // A legal document itself, as the page the policy dialog shows.
            for (JsonNode owner : allLegalOwners()) {
                for (JsonNode requirement : owner.withArray("legal")) {
                    if (path.equals(requirement.path("link").asText())) {
                        byte[] html = requirement.path("text").asText().getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                        exchange.sendResponseHeaders(200, html.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(html);
                        }
                        return;
                    }
                }
            }
            send(exchange, 404, NODES.objectNode());
        } else if (path.startsWith("account/")) {
            account(exchange, path.substring("account/".length()), body);
        } else if (parts.length >= 4 && parts[0].equals("api") && parts[2].equals("eid")) {
            eventCall(exchange, method, events.get(parts[3]), parts, query, body, base);
        } else if (path.isEmpty() && method.equals("POST") && body.hasNonNull("email")) {
            // The email step of an email login: a PIN is mailed to the address (kept in its
            // mailbox) and the answer holds the temporary token it is checked against.
            String email = body.path("email").asText().toLowerCase(Locale.ENGLISH);
            String token = UUID.randomUUID().toString();
            String pin = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            pins.putObject(token).put("pin", pin).put("email", email);
            mailboxes.withArray(email).addObject().put("subject", "Your code").put("pin", pin);
            send(exchange, 200, NODES.objectNode().put("token", token).put("createAccount", !accounts.has(email)).set("form", NODES.objectNode()));
        } else if (path.equals("public-login") && method.equals("POST")) {
            publicLogin(exchange, body);
        } else if (path.equals("tpl-login") && method.equals("POST")) {
            partnerLogin(exchange, body);
        } else if (path.startsWith("mail/") && method.equals("GET")) {
            // mail/<address>: the mails sent to an address, as its owner reads them.
            send(exchange, 200, mailboxes.withArray(path.substring("mail/".length()).toLowerCase(Locale.ENGLISH)));
        } else if (path.equals("posted") && method.equals("GET")) {
            // What the app posted that nothing here answers from (reports, the app lock's reset request), as kept.
            send(exchange, 200, posted);
        } else if (path.equals("tokens/invitations/validate")) {
            // The PIN check: the token of the email step and the code mailed for it give an
            // invitation token (once); an unknown token has expired.
            JsonNode held = pins.get(body.path("token").asText());
            if (held == null) { send(exchange, 400, NODES.objectNode().put("error_code", 1159).put("error", "expired")); return; }
            if (!held.path("pin").asText().equals(body.path("code").asText())) { send(exchange, 400, NODES.objectNode().put("error_code", 1161).put("error", "invalid")); return; }
            pins.remove(body.path("token").asText());
            send(exchange, 200, NODES.objectNode().put("token", UUID.randomUUID().toString()));
        } else if (method.equals("POST") || method.equals("PUT")) {
            // Reports, registrations (push/register, log/app/status, …) and the app lock's reset
            // request (app-lock/<brand>/reset, encrypted for the backend's key) are kept as sent.
            posted.addObject().put("path", path).set("body", body);
            send(exchange, 200, NODES.objectNode().put("ok", true).put("count", posted.size()));
        } else if (parts.length == 1 && byCode(parts[0]) != null) {
            // Activation by code: the first three letters of a code name the event's node.
            ObjectNode event = byCode(parts[0]);
            send(exchange, 200, NODES.objectNode().put("node_url", base).put("event_id", event.path("eid").asText()));
        } else {
            send(exchange, 404, NODES.objectNode().put("error", "no such call: " + method + " /" + path));
        }
    }

    /** api/v1/eid/<eid>/activation | bootstrap | session | users/<pid> | nav/<id> | ds/<name>[/<id>] */
    private void eventCall(HttpExchange exchange, String method, JsonNode found, String[] parts, Map<String, String> query,
                           JsonNode body, String base) throws IOException {
        if (!(found instanceof ObjectNode) || parts.length < 5) { send(exchange, 404, NODES.objectNode()); return; }
        ObjectNode event = (ObjectNode) found;
        String kind = parts[4];
        if (kind.equals("activation") && method.equals("POST")) {
            String code = body.path("code").asText();
            if (!code.toUpperCase(Locale.ENGLISH).startsWith(event.path("short_code").asText())) {
                send(exchange, 403, NODES.objectNode().put("error", "instantiation.invalid_activation_code"));
                return;
            }
            // A person is found by the field and value given, or else made for this activation.
            ObjectNode person = findPerson(event, body.path("pax_field").asText("email"), body.path("pax_value").asText(null));
            ObjectNode answer = NODES.objectNode();
            answer.put("eid", event.path("eid").asText()).put("pid", person.path("id").asText())
                .put("appEIDPID", event.path("eid").asText() + "_" + person.path("id").asText())
                .put("actCode", code).put("authKey", UUID.randomUUID().toString()).put("nodeUrl", base)
                .put("activationUUID", UUID.randomUUID().toString());
            sessions.put(answer.path("authKey").asText(), person.path("id").asText());
            answer.set("eventDescription", event.path("description"));
            answer.set("eventSettings", event.path("settings"));
            answer.set("eventConfig", event.path("config"));
            answer.set("languages", event.path("languages"));
            answer.set("i18n", event.path("i18n"));
            answer.set("user", NODES.objectNode().put("_id", person.path("id").asText()).put("pid", person.path("id").asText())
                .put("fname", person.path("first_name").asText()).put("lname", person.path("last_name").asText()));
            send(exchange, 200, answer);
        } else if (kind.equals("live-stream") || kind.equals("log")) {
            liveStream(exchange, method, event, parts, body);
        } else if (kind.equals("bootstrap")) {
            // The event's start data: its screens by id and where its analytics go.
            send(exchange, 200, NODES.objectNode().put("analytics_endpoint", base + "/log/analytics").set("navs", event.path("nav")));
        } else if (kind.equals("session")) {
            send(exchange, 200, event.path("session").isObject() ? event.path("session") : NODES.objectNode().put("eid", event.path("eid").asText()));
        } else if (kind.equals("users") && parts.length > 5) {
            JsonNode person = byField(event.with("ds").withArray("people"), "id", parts[5]);
            send(exchange, person == null ? 404 : 200, person == null ? NODES.objectNode() : person);
        } else if (kind.equals("nav") && parts.length > 5) {
            JsonNode doc = event.path("nav").path(parts[5]);
            send(exchange, doc.isMissingNode() ? 404 : 200, doc.isMissingNode() ? NODES.objectNode() : doc);
        } else if (kind.equals("ds") && parts.length > 5) {
            ArrayNode rows = event.with("ds").withArray(parts[5]);
            if (method.equals("POST") || method.equals("PUT")) {
                ObjectNode row = body.isObject() ? ((ObjectNode) body).deepCopy() : NODES.objectNode();
                if (!row.hasNonNull("id")) row.put("id", parts[5] + "-" + (rows.size() + 1));
                rows.add(row);
                send(exchange, 200, row);
            } else if (parts.length > 6) {
                JsonNode row = byField(rows, "id", parts[6]);
                send(exchange, row == null ? 404 : 200, row == null ? NODES.objectNode() : row);
            } else {
                send(exchange, 200, NODES.objectNode().set("rows", filter(rows, query)));
            }
        } else {
            send(exchange, 404, NODES.objectNode());
        }
    }

    /**
     * api/v1/eid/<eid>/live-stream/<id>[/start-watching|stop-watching|interactions|initial-state|questions|poll/<poll>]
     * and api/v1/eid/<eid>/log/live-stream/<id>/reactions: a live stream of the event's "live_streams",
     * its viewers, questions, claps and poll votes kept as they come.
     */
    private void liveStream(HttpExchange exchange, String method, ObjectNode event, String[] parts, JsonNode body) throws IOException {
        boolean log = parts[4].equals("log");
        JsonNode found = parts.length > (log ? 6 : 5) ? event.with("live_streams").path(parts[log ? 6 : 5]) : null;
        if (!(found instanceof ObjectNode)) { send(exchange, 404, NODES.objectNode()); return; }
        ObjectNode stream = (ObjectNode) found;
        String call = parts.length > (log ? 7 : 6) ? parts[log ? 7 : 6] : "";
        ArrayNode viewers = stream.withArray("viewers");
        JsonNode poll = stream.path("poll");
        if (call.equals("reactions")) {
            if (method.equals("POST")) stream.put("claps", stream.path("claps").asInt() + body.path("claps").asInt());
            send(exchange, 200, NODES.objectNode().put("claps", stream.path("claps").asInt()));
        } else if (call.equals("start-watching") || call.equals("stop-watching") || call.equals("interactions")) {
            // The viewer is the person the request's Authorization names.
            JsonNode person = viewer(exchange, event);
            if (person != null && !call.equals("interactions")) {
                for (int i = viewers.size() - 1; i >= 0; i--) if (viewers.get(i).path("pid").asText().equals(person.path("id").asText())) viewers.remove(i);
                if (call.equals("start-watching")) viewers.addObject().put("pid", person.path("id").asText())
                    .put("participant", (person.path("first_name").asText() + " " + person.path("last_name").asText()).trim()).put("subtitle", person.path("company").asText(null));
            }
            ObjectNode answer = NODES.objectNode();
            answer.putObject("viewers").put("length", viewers.size()).set("participants", viewers.deepCopy());
            answer.putObject("reactions").put("claps", stream.path("claps").asInt());
            send(exchange, 200, answer);
        } else if (call.equals("initial-state")) {
            send(exchange, 200, poll.isObject() ? NODES.objectNode().set("poll", NODES.objectNode().set("pollExecution", poll)) : NODES.objectNode());
        } else if (call.equals("questions") && method.equals("POST")) {
            JsonNode person = body.path("anonymous").asBoolean() ? null : viewer(exchange, event);
            ObjectNode question = stream.withArray("questions").addObject().put("id", "q" + stream.withArray("questions").size())
                .put("question", body.path("question").asText()).put("sent", System.currentTimeMillis() / 1000);
            if (person != null) question.put("pid", person.path("id").asText()).put("participant", (person.path("first_name").asText() + " " + person.path("last_name").asText()).trim());
            send(exchange, 200, question);
        } else if (call.equals("questions")) {
            send(exchange, 200, stream.withArray("questions"));
        } else if (call.equals("poll") && parts.length > 7 && poll.path("id").asText().equals(parts[7])) {
            // A vote counts for its answer; the poll comes back with the votes so far.
            for (JsonNode answer : poll.withArray("answers")) {
                if (answer.path("id").asText().equals(body.path("answerId").asText())) ((ObjectNode) answer).put("votes", answer.path("votes").asInt() + 1);
            }
            send(exchange, 200, poll);
        } else if (call.isEmpty() && method.equals("GET")) {
            ObjectNode session = stream.deepCopy();
            session.remove(java.util.List.of("viewers", "questions", "claps", "poll"));
            send(exchange, 200, session.put("id", parts[5]));
        } else {
            send(exchange, 404, NODES.objectNode());
        }
    }

    /** The person an activation gave the request's Authorization key to, if any. */
    private JsonNode viewer(HttpExchange exchange, ObjectNode event) {
        JsonNode pid = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        return pid == null ? null : byField(event.with("ds").withArray("people"), "id", pid.asText());
    }

    /** account/exists, account/signup, account/signin, account/password/check|change|reset */
    private void account(HttpExchange exchange, String call, JsonNode body) throws IOException {
        String email = body.path("email").asText().toLowerCase(Locale.ENGLISH);
        JsonNode known = accounts.get(email);
        switch (call) {
            case "exists":
                send(exchange, 200, NODES.objectNode().put("exists", known != null));
                return;
            case "signup":
                if (known != null) { send(exchange, 409, NODES.objectNode().put("error", "account.exists")); return; }
                accounts.putObject(email).put("password", body.path("password").asText());
                send(exchange, 200, NODES.objectNode().put("ok", true).put("email", email).put("token", UUID.randomUUID().toString()));
                return;
            case "signin":
                boolean ok = known != null && known.path("password").asText().equals(body.path("password").asText());
                send(exchange, ok ? 200 : 401, NODES.objectNode().put("valid", ok).put("token", ok ? UUID.randomUUID().toString() : ""));
                return;
            case "password/check":
                // The strength rule of this stand-in: eight characters or more.
                boolean strong = body.path("password").asText().length() >= 8;
                send(exchange, 200, NODES.objectNode().put("ok", strong).put("message", strong ? "Strong enough" : "Too short"));
                return;
            case "password/change":
                // The token a reset mail carried names the account.
                JsonNode owner = resets.remove(body.path("token").asText());
                JsonNode account = owner == null ? null : accounts.get(owner.asText());
                if (account == null) { send(exchange, 404, NODES.objectNode().put("ok", false)); return; }
                ((ObjectNode) account).put("password", body.path("newPassword").asText());
                send(exchange, 200, NODES.objectNode().put("ok", true));
                return;
            case "password/reset":
                // A reset link is mailed to a known account: its token lets the password be changed once.
                if (known != null) {
                    String token = UUID.randomUUID().toString();
                    resets.put(token, email);
                    mailboxes.withArray(email).addObject().put("subject", "Reset your password")
                        .put("link", body.path("scheme").asText() + "://password-reset?token=" + token);
                }
                send(exchange, known == null ? 404 : 200, NODES.objectNode().put("ok", known != null));
                return;
            default:
                send(exchange, 404, NODES.objectNode());
        }
    }

    /**
     * public-login: the person the form names is kept (found by the email, else made) among the
     * people of the stand-in's (first) event, with the form's fields, and mailed a sign-in link: the app's
     * own activation link (prirero://act?<code>) with the event's code. The answer has no redirect
     * url; a form without a usable email is refused.
     */
    private void publicLogin(HttpExchange exchange, JsonNode body) throws IOException {
        String email = body.path("email").asText().trim().toLowerCase(Locale.ENGLISH);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { send(exchange, 400, NODES.objectNode().put("error", "invalid_email")); return; }
        ObjectNode event = (ObjectNode) events.elements().next();
        ObjectNode person = findPerson(event, "email", email);
        body.fields().forEachRemaining(field -> { if (!field.getKey().equals("id")) person.set(field.getKey(), field.getValue()); });
        person.put("email", email);
        mailboxes.withArray(email).addObject().put("subject", "Sign in to " + event.path("description").path("name").asText())
            .put("link", "prirero://act?" + event.path("short_code").asText());
        send(exchange, 200, NODES.objectNode());
    }

    /**
     * tpl-login, the partner's sign-in service (a sign-in service is not rebuilt, so any password is
     * taken): an account is known when its email is a person of one of the events; the answer names
     * the account by that email, with an invitation (the activation code) for each such event. An
     * unknown email gets 401.
     */
    private void partnerLogin(HttpExchange exchange, JsonNode body) throws IOException {
        String email = body.path("email").asText().trim().toLowerCase(Locale.ENGLISH);
        ArrayNode invitations = NODES.arrayNode();
        for (JsonNode event : events) {
            if (!email.isEmpty() && byField(((ObjectNode) event).with("ds").withArray("people"), "email", email) != null) {
                invitations.addObject().put("actcode", event.path("short_code").asText()).put("eid", event.path("eid").asText());
            }
        }
        if (invitations.isEmpty()) { send(exchange, 401, NODES.objectNode().put("error", "account.tpl.unauthorized")); return; }
        send(exchange, 200, NODES.objectNode().put("account_name", email).set("invitations", invitations));
    }

    private ObjectNode byCode(String code) {
        String upper = code.toUpperCase(Locale.ENGLISH);
        for (JsonNode event : events) {
            String shortCode = event.path("short_code").asText();
            if (!shortCode.isEmpty() && upper.startsWith(shortCode)) return (ObjectNode) event;
        }
        return null;
    }

    private ObjectNode findPerson(ObjectNode event, String field, String value) {
        ArrayNode people = event.with("ds").withArray("people");
        JsonNode person = value == null ? null : byField(people, field, value);
        if (person == null) {
            String id = "p" + (people.size() + 1);
            person = people.addObject().put("id", id).put(field, value == null ? "" : value);
        }
        return (ObjectNode) person;
    }

    private static JsonNode byField(ArrayNode rows, String field, String value) {
        for (JsonNode row : rows) if (row.path(field).asText().equalsIgnoreCase(value)) return row;
        return null;
    }

    /** Keeps the rows whose fields equal each query parameter; "q" matches any text field. */
    private static ArrayNode filter(ArrayNode rows, Map<String, String> query) {
        ArrayNode out = NODES.arrayNode();
        for (JsonNode row : rows) {
            boolean keep = true;
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (entry.getKey().equals("q")) {
                    keep &= contains(row, entry.getValue().toLowerCase(Locale.ROOT));
                } else if (row.has(entry.getKey())) {
                    keep &= row.path(entry.getKey()).asText().equals(entry.getValue());
                }
            }
            if (keep) out.add(row);
        }
        return out;
    }

    private static boolean contains(JsonNode row, String text) {
        for (Iterator<JsonNode> it = row.elements(); it.hasNext(); ) {
            if (it.next().asText().toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static JsonNode readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (bytes.length == 0) return NODES.objectNode();
        try {
            return JSON.readTree(bytes);
        } catch (IOException notJson) {
            return NODES.objectNode().put("text", new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Adds the legal requirements of the app or an event, named as the app reads them. */
    private static void addRequirements(ArrayNode list, ObjectNode owner, String base) {
        for (JsonNode requirement : owner.withArray("legal")) {
            list.addObject()
                .put("id", requirement.path("id").asText())
                .put("label", requirement.path("label").asText())
                .put("link_label", requirement.path("linkLabel").asText())
                .put("link", base + "/" + requirement.path("link").asText())
                .put("text", requirement.path("text").asText());
        }
    }

    /** The app and every event, the holders of legal documents. */
    private Iterable<JsonNode> allLegalOwners() {
        ArrayNode owners = NODES.arrayNode().add(app);
        events.forEach(owners::add);
        return owners;
    }

    private static void send(HttpExchange exchange, int code, JsonNode answer) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
