/*
 * Feeds raw bodies to JsonResponseParser and checks the Response it builds: success flag, message,
 * error code, and data kept as its JSON text. Only the token test subscribes the test object on
 * the default EventBus. While subscribed, it collects each ReCertificationEvent the parser posts
 * for a code that needs a new login.
 */
package com.gallevik.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallevik.app.eventbus.ReCertificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How every backend answer is read: the envelope, its data kept as text, and the codes that need a new login. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseParserTest {

    /**
     * Filled by onEvent. JUnit makes a new instance for each test, so the list starts empty every
     * time.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ReCertificationEvent event) {
        events.add(event);
    }

    private Response parse(String body) throws Throwable {
        return (Response) new JsonResponseParser().parse(Response.class, Response.class, body);
    }

    @Test
    public void envelopeKeepsDataAsText() throws Throwable {
        Response response = parse("{\"errorCode\":\"200\",\"success\":true,\"message\":\"\",\"data\":{\"uid\":7}}");
        assertTrue(response.isSuccess());
        // The data object comes back as its raw JSON text, not as a parsed object.
        assertEquals("{\"uid\":7}", response.getData());

        Response refused = parse("{\"errorCode\":\"B6010102\",\"success\":false,\"message\":\"wrong code\",\"data\":null}");
        assertFalse(refused.isSuccess());
        assertEquals("wrong code", refused.getMessage());
        assertEquals("B6010102", refused.getErrorCode());
    }

    @Test
    public void emptyBodyIsAFailureWithAMessage() throws Throwable {
        // An empty body yields a failed Response with a fixed message rather than an exception.
        Response response = parse("");
        assertFalse(response.isSuccess());
        assertEquals("数据异常", response.getMessage());
    }

    @Test
    public void invalidTokenAsksForASilentLoginAndHidesTheMessage() throws Throwable {
        // EventBus's default thread mode calls onEvent on the posting thread, so the count is
        // final once parse returns. Unregistering in finally stops the shared bus from keeping
        // this instance after a failed assert.
        EventBus.getDefault().register(this);
        try {
            Response response = parse("{\"errorCode\":\"B6010301\",\"success\":false,\"message\":\"expired\",\"data\":null}");
            assertEquals("", response.getMessage());
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
