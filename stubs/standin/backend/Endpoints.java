// Stand-in for the app's backend services (the *.example hosts and fixed addresses that the
// *Api classes call): the endpoints of a data file (stubs/backend-data.json), each of a small
// generic kind (login, list, get, submit, upload, value) that does its plain work on the file's
// tables, its answer filled into the file's response envelope template.
//
// Data file: {"hosts": [https host names the TLS certificate must name], "envelope": answer template,
// "error": error template, "data": {configuration values}, "tables": {name: [rows]}, "endpoints": [..],
// "include": [files beside it whose hosts, data, tables and endpoints are merged in (BackendServer.read)]}.
// An endpoint: "path" (matched case-insensitively), optional "host", "scheme", "method"; "kind";
// "table"; "fields" {row field: request parameter} (list/get filter on the parameters present,
// login needs all, submit stores them; without "fields" submit stores every parameter); "like"
// {row field: request parameter} (list/get: the row's text contains the parameter's, so an empty
// one matches every row); "where" {row field: fixed value}; list paging: "page"/"size" parameter names, "firstPage" (default 0);
// submit: "id" field (default "id", next number), "join" {row field: {"table", "fields" {its field: request
// parameter} (all required), "take" [its fields]}} copies into the stored row the first set "take" field
// of the matching row of that table (such as a poster's name from the users); update: "set" {row field: request parameter} written
// into the matching rows ("fields" all required, as for login); spend: the matching row ("fields" all required)
// pays the "cost" field of the row whose "id" is the "item" parameter, found in the "items" tables, out of
// its "balance" field, or gets the error when it can't; value: "key" in "data"; optional own "envelope",
// "error", "message" (error text); file: "file" (a path from the working directory, the project root).
// Kinds: login/get (first matching row, else error), list (rows), update, spend,
// submit (stores a row), upload (URLs of the stored file parts), value, file (answers the file's bytes). Placeholders in templates:
// $result (the kind's answer), $rows, $count (before paging), $row, $id, $urls, $url, $value,
// $params, $message, and paths such as $row.userid. A string that is one placeholder becomes the
// value itself; placeholders inside text become text (JSON for objects); a text template answers text.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Endpoints {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$([A-Za-z]+(?:\\.[A-Za-z0-9_]+)*)");

    private final JSONObject file;

    Endpoints(String json) {
        file = JSON.parseObject(json, Feature.OrderedField);
    }

    /** The host names the TLS certificate must name: "hosts" and the hosts of the https endpoints. */
    Set<String> httpsHosts() {
        Set<String> hosts = new LinkedHashSet<>();
        JSONArray listed = file.getJSONArray("hosts");
        if (listed != null) for (Object h : listed) hosts.add(String.valueOf(h));
        for (Object o : endpoints()) {
            JSONObject ep = (JSONObject) o;
            if ("https".equals(ep.getString("scheme")) && ep.getString("host") != null) hosts.add(ep.getString("host"));
        }
        return hosts;
    }

    private JSONArray endpoints() {
        JSONArray eps = file.getJSONArray("endpoints");
        return eps == null ? new JSONArray() : eps;
    }

    /** The first endpoint whose path (and host, scheme, method where given) fit the request; null if none. */
    JSONObject route(BackendServer.Request r) {
        for (Object o : endpoints()) {
            JSONObject ep = (JSONObject) o;
            String host = ep.getString("host");
            if (ep.getString("path").equalsIgnoreCase(r.path)
                    && (host == null || host.equalsIgnoreCase(r.host) || host.equalsIgnoreCase(r.host.split(":")[0]))
                    && (ep.getString("scheme") == null || ep.getString("scheme").equals(r.scheme))
                    && (ep.getString("method") == null || ep.getString("method").equalsIgnoreCase(r.method))) {
                return ep;
            }
        }
        return null;
    }

    /** Does the endpoint's work and answers the filled envelope (a JSON value, or text for a text template). */
    synchronized Object answer(JSONObject ep, BackendServer.Request r) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("params", r.params);
        b.put("message", "");
        String kind = ep.getString("kind");
        JSONArray table = table(ep.getString("table"));
        List<Object> rows = new ArrayList<>();
        for (Object row : table) {
            if (matches((JSONObject) row, ep, r.params, "login".equals(kind) || "update".equals(kind) || "spend".equals(kind))) rows.add(row);
        }
        Object result;
        switch (kind) {
            case "spend":
                // the matching row pays the named item's cost out of its balance field, if it can
                JSONObject item = null;
                for (Object name : ep.getJSONArray("items")) {
                    for (Object o : table(String.valueOf(name))) {
                        if (String.valueOf(((JSONObject) o).get("id")).equals(String.valueOf(r.params.get(ep.getString("item"))))) item = (JSONObject) o;
                    }
                }
                if (rows.isEmpty() || item == null) return fill(template(ep, "error"), error(ep, r, "not found"));
                JSONObject payer = (JSONObject) rows.get(0);
                long left = payer.getLongValue(ep.getString("balance")) - item.getLongValue(ep.getString("cost"));
                if (left < 0) return fill(template(ep, "error"), error(ep, r, "not enough score"));
                payer.put(ep.getString("balance"), left);
                result = payer;
                b.put("row", payer);
                break;
            case "update":
                for (Object o : rows) {
                    for (Map.Entry<String, Object> f : ep.getJSONObject("set").entrySet()) {
                        if (r.params.containsKey(String.valueOf(f.getValue()))) ((JSONObject) o).put(f.getKey(), r.params.get(String.valueOf(f.getValue())));
                    }
                }
                // fall through: answers the (first) updated row, or the error when none matched
            case "login":
            case "get":
                if (rows.isEmpty()) {
                    return fill(template(ep, "error"), error(ep, r, "login".equals(kind) ? "wrong account or password" : "not found"));
                }
                result = rows.get(0);
                b.put("row", result);
                break;
            case "list":
                b.put("count", rows.size());
                String size = ep.getString("size") == null ? null : String.valueOf(r.params.get(ep.getString("size")));
                if (size != null && size.matches("\\d+") && Integer.parseInt(size) > 0) {
                    String page = String.valueOf(r.params.get(ep.getString("page")));
                    int first = ep.getIntValue("firstPage");
                    int p = page.matches("-?\\d+") ? Integer.parseInt(page) - first : 0;
                    int n = Integer.parseInt(size);
                    rows = rows.subList(Math.min(rows.size(), Math.max(0, p) * n), Math.min(rows.size(), (Math.max(0, p) + 1) * n));
                }
                result = rows;
                b.put("rows", rows);
                break;
            case "submit":
                JSONObject row = new JSONObject(true);
                JSONObject fields = ep.getJSONObject("fields");
                if (fields == null) {
                    row.putAll(r.params);
                } else {
                    for (Map.Entry<String, Object> f : fields.entrySet()) {
                        if (r.params.containsKey(String.valueOf(f.getValue()))) row.put(f.getKey(), r.params.get(String.valueOf(f.getValue())));
                    }
                }
                if (ep.getJSONObject("where") != null) row.putAll(ep.getJSONObject("where"));
                JSONObject join = ep.getJSONObject("join") == null ? new JSONObject() : ep.getJSONObject("join");
                for (String f : join.keySet()) {
                    JSONObject j = join.getJSONObject(f);
                    for (Object o : table(j.getString("table"))) {
                        if (row.containsKey(f) || !matches((JSONObject) o, j, r.params, true)) continue;
                        for (Object t : j.getJSONArray("take")) {
                            String v = ((JSONObject) o).getString(String.valueOf(t));
                            if (v != null && !v.isEmpty() && !row.containsKey(f)) row.put(f, v);
                        }
                    }
                }
                String idField = ep.getString("id") == null ? "id" : ep.getString("id");
                long id = 0;
                for (Object o : table) id = Math.max(id, ((JSONObject) o).getLongValue(idField));
                row.put(idField, id + 1);
                table.add(row);
                result = row;
                b.put("row", row);
                b.put("id", id + 1);
                break;
            case "upload":
                result = r.files;
                b.put("urls", r.files);
                b.put("url", r.files.isEmpty() ? "" : r.files.get(0));
                break;
            case "file":
                return new File(ep.getString("file"));
            case "value":
                JSONObject data = file.getJSONObject("data");
                result = data == null ? null : data.get(ep.getString("key"));
                b.put("value", result);
                break;
            default:
                throw new IllegalArgumentException("unknown endpoint kind " + kind);
        }
        b.put("result", result);
        return fill(template(ep, "envelope"), b);
    }

    /** Bindings for an error answer. */
    Map<String, Object> error(JSONObject ep, BackendServer.Request r, String message) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("params", r == null ? null : r.params);
        b.put("message", ep != null && ep.getString("message") != null ? ep.getString("message") : message);
        return b;
    }

    Object template(JSONObject ep, String name) {
        return ep != null && ep.containsKey(name) ? ep.get(name) : file.get(name);
    }

    private JSONArray table(String name) {
        JSONObject tables = file.getJSONObject("tables");
        if (tables == null) file.put("tables", tables = new JSONObject(true));
        if (name == null) return new JSONArray();
        if (tables.getJSONArray(name) == null) tables.put(name, new JSONArray());
        return tables.getJSONArray(name);
    }

    /** "fields" maps a row's field to a request parameter; an absent parameter doesn't filter unless required. "where" holds fixed values. */
    private static boolean matches(JSONObject row, JSONObject ep, Map<String, Object> params, boolean required) {
        JSONObject fields = ep.getJSONObject("fields");
        if (fields != null) {
            for (Map.Entry<String, Object> f : fields.entrySet()) {
                Object v = params.get(String.valueOf(f.getValue()));
                if (v == null && required) return false;
                if (v != null && !String.valueOf(v).equals(String.valueOf(row.get(f.getKey())))) return false;
            }
        }
        JSONObject like = ep.getJSONObject("like");
        if (like != null) {
            for (Map.Entry<String, Object> f : like.entrySet()) {
                Object v = params.get(String.valueOf(f.getValue()));
                if (v != null && !String.valueOf(row.get(f.getKey())).contains(String.valueOf(v))) return false;
            }
        }
        JSONObject where = ep.getJSONObject("where");
        if (where != null) {
            for (Map.Entry<String, Object> w : where.entrySet()) {
                if (!String.valueOf(w.getValue()).equals(String.valueOf(row.get(w.getKey())))) return false;
            }
        }
        return true;
    }

    /** A copy of the template: a string that is one whole placeholder becomes its value; placeholders inside text become text. */
    static Object fill(Object t, Map<String, Object> b) {
        if (t instanceof JSONObject) {
            JSONObject o = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) t).entrySet()) o.put(e.getKey(), fill(e.getValue(), b));
            return o;
        }
        if (t instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object v : (JSONArray) t) a.add(fill(v, b));
            return a;
        }
        if (!(t instanceof String)) return t;
        Matcher m = PLACEHOLDER.matcher((String) t);
        if (m.matches()) return lookup(m.group(1), b);
        StringBuffer s = new StringBuffer();
        while (m.find()) {
            Object v = lookup(m.group(1), b);
            m.appendReplacement(s, Matcher.quoteReplacement(v == null ? "" : v instanceof String ? (String) v : JSON.toJSONString(v)));
        }
        return m.appendTail(s).toString();
    }

    private static Object lookup(String path, Map<String, Object> b) {
        Object v = b;
        for (String k : path.split("\\.")) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        return v;
    }
}
