// Stand-in for the AppBrain ad server's app-list call: it answers only with responses that a test's own call puts in.
package com.appbrain.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import o0.ResultHolder;
import s0.MessageBuilder;
import v0.EventMessage;
import v0.ResponseMessage;

public class c_2 {
    /** Responses by request; none are set but by a test's own call. */
    public static final Map<String, ResponseMessage> responses = new ConcurrentHashMap<>();
    public final MessageBuilder event = new MessageBuilder(new EventMessage(), false);
    public ResultHolder result;

    public static ResponseMessage a(String request) {
        return responses.get(request);
    }

    public static MessageBuilder a(c_2 call) {
        return call.event;
    }

    public static void a(c_2 call, ResultHolder result) {
        call.result = result;
    }
}
