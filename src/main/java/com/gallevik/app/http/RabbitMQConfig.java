/*
 * Holds the RabbitMQ connection settings. They default to the production broker, and a static
 * block overrides host, port and credentials according to HTTP_HOST.mHostType. Only PRODUCT_TEST
 * and one development type override them; every other type keeps the defaults.
 */
package com.gallevik.app.http;

public class RabbitMQConfig {

    public static String MQ_HOST = "rabbitmq.amqp.service.example";
    public static int PORT = 10066;
    public static String USER_NAME = "<MQ_USER>";
    public static String USER_PASSWORD = "<MQ_PASSWORD>";
    public static String EXCHANGE = "chh-MQ";
    /**
     * Copies EXCHANGE's value at initialization, so reassigning EXCHANGE later leaves ROUTING_KEY
     * unchanged.
     */
    public static String ROUTING_KEY = EXCHANGE;

    static {
        switch (HTTP_HOST.mHostType) {
            case PRODUCT_TEST:
                MQ_HOST = "rabbitmq.amqp.test.service.example";
                PORT = 9101;
                USER_NAME = "<MQ_TEST_USER>";
                USER_PASSWORD = "<MQ_TEST_PASSWORD>";
                break;
            case DAI:
                MQ_HOST = "192.168.8.200";
                PORT = 5672;
                USER_NAME = "admin";
                USER_PASSWORD = "<MQ_DEV_PASSWORD>";
                break;
            default:
        }
    }

}
