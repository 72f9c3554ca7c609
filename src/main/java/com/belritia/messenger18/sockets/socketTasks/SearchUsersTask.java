/*
 * Runs one user search over the socket connection for uri and delivers the results through the
 * default EventBus. run() builds a request from the query, an optional language filter, the offset
 * and an optional limit, then emits it as "lightUser search". The Ack callback turns the reply's
 * data array into LightUser_JSON objects and posts them as one SearchUsersEvent. run() returns
 * right after the emit and does not wait for the reply.
 */
package com.belritia.messenger18.sockets.socketTasks;

import com.belritia.messenger18.sockets.JSON.dataContainers.user.LightUser_JSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.profile.busEvents.SearchUsersEvent;
import com.google.gson.Gson;
import com.joshdholtz.sentry.Sentry;

import io.socket.client.Ack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchUsersTask implements Runnable {

    private String uri;
    private String query;
    private String language;
    private int offset;
    /**
     * Left at 0 by the four-argument constructor, which makes run() leave the limit key out of the
     * request.
     */
    private int limit;

    public SearchUsersTask(String uri, String query, String language, int offset) {
        this.uri = uri;
        this.query = query;
        this.language = language;
        this.offset = offset;
    }

    public SearchUsersTask(String uri, String query, String language, int offset, int limit) {
        this(uri, query, language, offset);
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            /**
             * create and send JSON request
             */
            JSONObject req = new JSONObject();
            req.put("query", query);
            // A null language sends no filters object at all, rather than an empty one.
            if (language != null) {
                JSONObject filters = new JSONObject();
                filters.put("language", language);
                req.put("filters", filters);
            }
            req.put("offset", offset);
            // Only positive limits are sent. A value of 0 or below omits the key.
            if (limit > 0) {
                req.put("limit", limit);
            }

            SocketManager.getInstance(null).getSocket(uri).getSocket().emit("lightUser search", req, new Ack() {
                @Override
                public void call(Object... args) {
                    try {
                        // Any status other than 200 ends the callback without posting, so
                        // subscribers get no SearchUsersEvent for that search. A missing first
                        // argument, or one that is not a JSONObject, throws and is only printed by
                        // the outer catch of the callback.
                        if (((JSONObject) args[0]).getInt("status") == 200) {

                            /**
                             * parse out data from JSON into list of LightUser_JSON objects
                             */
                            ArrayList<LightUser_JSON> userList = new ArrayList<>();
                            Gson gson = new Gson();
                            JSONArray data = ((JSONObject) args[0]).getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                // Each entry is parsed on its own. A malformed entry is logged as
                                // a Sentry warning with its raw JSON and the error message, then
                                // skipped. For example, a data array of 3 entries with 1 bad one
                                // yields an event holding 2 users.
                                try {
                                    userList.add(gson.fromJson(data.getJSONObject(i).toString(), LightUser_JSON.class));
                                } catch (Exception e) {
                                    Map<String, String> extras = new HashMap<>();
                                    extras.put("user json", data.getJSONObject(i).toString());
                                    extras.put("cause", e.getMessage());
                                    SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.WARNING, extras, "cause", "gson from json", false);
                                    e.printStackTrace();
                                }
                            }

                            /**
                             * post event bus event with data
                             */
                            EventBus.getDefault().post(new SearchUsersEvent(userList));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
