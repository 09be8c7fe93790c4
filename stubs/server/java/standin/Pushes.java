/*
 * Part of the stand-in backend: what it publishes on RabbitMQ (Debian's rabbitmq-server, started beside it), as the
 * backend does: exchange chh-MQ, routing key Customer::<uid>, a JSON notice as the body.
 */
package standin;

import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class Pushes {

    static final String EXCHANGE = "chh-MQ";

    private Connection connection;
    private Channel channel;

    /** Connects to the broker the app is pointed at and declares the exchange its queues bind to. */
    Pushes() {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(System.getProperty("standin.mq.host", "rabbitmq.amqp.service.example"));
        factory.setPort(Integer.getInteger("standin.mq.port", 10066));
        factory.setUsername(System.getProperty("standin.mq.user", "guest"));
        factory.setPassword(System.getProperty("standin.mq.password", "guest"));
        try {
            connection = factory.newConnection();
            channel = connection.createChannel();
            channel.exchangeDeclare(EXCHANGE, "direct");
        } catch (Exception e) {
            System.err.println("stand-in backend: no broker, so no pushes (" + e + ")");
        }
    }

    /** Whether the user's app has its queue on the broker, that is, listens for pushes. */
    boolean listening(long uid) {
        // A passive declare of a missing queue closes its channel, so it gets a channel of its own.
        try (Channel check = connection.createChannel()) {
            check.queueDeclarePassive("Customer::" + uid);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Publishes the notice to the user's queue (dropped by the broker when nobody listens; nothing without a broker). */
    void push(long uid, JsonObject notice) throws IOException {
        if (channel == null) {
            return;
        }
        channel.basicPublish(EXCHANGE, "Customer::" + uid, null, notice.toString().getBytes(StandardCharsets.UTF_8));
    }
}
