/*
 * Keeps a RabbitMQ subscription for the logged-in user and turns each delivered message into a
 * notification. onCreate and onStartCommand build a ConnectionFactory and start a thread that
 * opens a connection and channel, declares a queue named "Customer::" plus the user's uid, binds
 * it to the configured exchange and registers a consumer. Each delivery is acked and its body
 * forwarded as a String to a Handler created on the main thread, which parses the JSON and either
 * raises an order notification (possibly opening a finish page and posting an EventBus update) or
 * a plain one. onDestroy waits for the subscribe thread on a separate thread and then tears the
 * channel and connection down.
 */
package com.gallevik.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.gallevik.app.App;
import com.gallevik.app.activity.AftServiceFinishActivity;
import com.gallevik.app.activity.AnnualInspectionProcessActivity;
import com.gallevik.app.activity.OrderDetailInfoActivity;
import com.gallevik.app.activity.PreServiceFinishActivity;
import com.gallevik.app.bean.MQNoticeBean;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.gallevik.app.http.RabbitMQConfig;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.NotificationUtils;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class RabbitMessageReceiverService extends Service {
    private final String TAG = "RabbitMessageReceiverService-----------";
    public static final int NOTIFICATION_ID = 1;
    private String queueName;

    private ConnectionFactory factory;
    /**
     * Written on the subscribe thread and read by the closer thread in onDestroy only after it
     * joins that thread, so the join makes the latest values visible there.
     */
    private Connection connection;
    private Channel channel;

    private NotificationUtils mNotificationUtils;

    private Handler handler;
    private Thread subscribeThread;
    /**
     * Set on the subscribe thread and read on the main thread in onStartCommand; volatile makes
     * that write visible across threads.
     */
    private volatile boolean consuming;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler must exist before subscribe, because the consumer captures this instance and
        // forwards every message to it.
        initHandler();
        setupConnectionFactory();
        subscribe(handler);

    }

    /**
     * Value of the "biz" field that marks a message as an order update in the handler.
     */
    private final String bizOrder = "Order";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mNotificationUtils == null) {
            mNotificationUtils = new NotificationUtils(this);
        }
        initHandler();

        try {
            // onCreate has already started subscribing by now, so the subscribe thread may run
            // first and find queueName still null; it then derives the same name itself.
            queueName = "Customer::" + App.getUserData().getUser().getUid();
        } catch (Exception e) {

        }

        // A fresh subscription is only attempted when the previous thread has ended without ever
        // reaching basicConsume, for example after a connection timeout or a failed uid lookup;
        // consuming becomes true only after a successful consume, so a live subscription is left
        // alone.
        if (factory == null || (!subscribeThread.isAlive() && !consuming)) {
            setupConnectionFactory();
            subscribeThread.interrupt();
            subscribeThread = null;
            subscribe(handler);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void setupConnectionFactory() {

        factory = new ConnectionFactory();
        factory.setHost(RabbitMQConfig.MQ_HOST);
        factory.setPort(RabbitMQConfig.PORT);
        factory.setUsername(RabbitMQConfig.USER_NAME);
        factory.setPassword(RabbitMQConfig.USER_PASSWORD);
        // 10 * 1000 = 10000 ms; if the broker cannot be reached in that time newConnection throws,
        // the thread ends with consuming still false, and the next onStartCommand retries.
        factory.setConnectionTimeout(10 * 1000);
    }

    /**
     * 订阅者，在后台线程中连接并消费当前用户的队列
     *
     * @param handler 接收消息后转发到的Handler
     */
    private void subscribe(final Handler handler) {
        subscribeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call replaces the connection and channel fields, so onDestroy only ever
                    // closes the most recent pair.
                    connection = factory.newConnection();
                    channel = connection.createChannel();
                    L.i(TAG, "Channel建立连接成功");
                    channel.basicQos(1);// 如果有一个消息还没有ack，则不要将新的消息分发给这个消费者
                    if (TextUtils.isEmpty(queueName)) {
                        try {
                            queueName = "Customer::" + App.getUserData().getUser().getUid();
                        } catch (Exception e) {
                            // The uid could not be read, so the just-opened connection is closed
                            // before giving up instead of being left open without a queue.
                            connection.close();
                            return;
                        }
                        if (TextUtils.isEmpty(queueName)) {
                            return;
                        }
                    }

                    // The queue name doubles as the routing key, so only messages routed with this
                    // user's queue name reach this consumer.
                    createAndBindQueue(channel, queueName, RabbitMQConfig.EXCHANGE);

                    L.i(TAG, "Bind queue success " + queueName);
                    // autoAck is false, so every delivery must be acked explicitly in
                    // handleDelivery; handleDelivery runs on the RabbitMQ client's consumer
                    // thread, not on subscribeThread.
                    channel.basicConsume(queueName, false, "myConsumerTag",
                            new DefaultConsumer(channel) {
                                @Override

                                public void handleDelivery(String consumerTag,
                                                           Envelope envelope,
                                                           AMQP.BasicProperties properties,
                                                           byte[] body) throws IOException {
                                    long deliveryTag = envelope.getDeliveryTag();
                                    // Acked at once, before the body is forwarded; with the
                                    // prefetch of 1 set above, this frees the broker to deliver
                                    // the next message.
                                    channel.basicAck(deliveryTag, false);


                                    String message = new String(body);

                                    // Message.obtain reuses a pooled Message; the body travels
                                    // under the key "msg", which the handler reads back.
                                    Message msg = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msg", message);
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }
                            });
                    consuming = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        subscribeThread.start();
    }

    /**
     * 创建一个队列并绑定该队列到交换器
     *
     * @param channel      channel
     * @param queueName    队列名称
     * @param exchangeName 交换器名称
     * @throws IOException IO异常
     */
    public void createAndBindQueue(Channel channel,
                                   String queueName,
                                   String exchangeName) throws IOException {
        // Arguments are durable=false, exclusive=false, autoDelete=true: the queue does not
        // survive a broker restart and is removed once its last consumer goes away.
        channel.queueDeclare(queueName, false, false, true, null);
        channel.queueBind(queueName, exchangeName, queueName);
    }

    /**
     * 处理广播通知，不解析传过去的参数Object
     */
    private void normalNotice(String title, String msg) {
        mNotificationUtils.doNotify(title, msg, title);
    }

    /**
     * Passing a null bizCode always takes the order-detail branch below.
     */
    private void orderNotice(String title, String msg, String orderCode) {
        orderNotice(title, msg, orderCode, null);
    }


    /**
     * 处理自定义的需要做跳转处理的通知，包括年检订单和传统的订单，针对用户点击的跳转进行处理
     */
    private void orderNotice(String title, String msg, String orderCode, String bizCode) {
        // A code starting with "E" opens the annual inspection page; any other code, or none, opens the
        // order detail page.
        if (TextUtils.isEmpty(bizCode) || !bizCode.startsWith("E")) {
            // The two target pages read the order code under different extra keys,
            // "key_order_code" here and "order_code" for the annual inspection page.
            Intent notificationIntent = new Intent(this, OrderDetailInfoActivity.class);
            notificationIntent.putExtra("key_order_code", orderCode);
            mNotificationUtils.doNotify(title, msg, msg, notificationIntent);
        } else if (bizCode.startsWith("E")) {
            Intent notificationIntent = new Intent(this, AnnualInspectionProcessActivity.class);
            notificationIntent.putExtra("order_code", orderCode);
            notificationIntent.putExtra("biz_code", bizCode);
            mNotificationUtils.doNotify(title, msg, msg, notificationIntent);
        }

    }


    private void initHandler() {
        if (handler == null) {
            // The Handler(Callback) constructor binds to the looper of the calling thread; since
            // this runs from Service lifecycle callbacks, messages are handled on the main thread,
            // where notifications and activities can be started.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    String msgString = msg.getData().getString("msg");
                    L.e("=====================================" + msgString);
                    //解析msgString，根据消息类型生成通知
                    MQNoticeBean bean = JSONUtils.Json2Obj(MQNoticeBean.class, msgString);
                    L.e("=====================================" + bean.getContent());
                    if (bizOrder.equals(bean.getBiz())) {
                        // The order details are a second JSON document nested as a string in the
                        // content field, so they are parsed separately.
                        MQNoticeBean.OrderInfo orderInfo = JSONUtils.Json2Obj(MQNoticeBean.OrderInfo.class, bean.getContent());

                        //根据订单的状态去判断是否需要打开服务完成页面
                        if ("ShopFinished".equals(orderInfo.getStatus())) {
                            // The finish page is opened only while the app is in the foreground;
                            // the notification below is raised either way.
                            if (!App.isAppInBackground()) {
                                if ("Before".equals(orderInfo.getPayMent())) {
                                    Intent intent = new Intent(RabbitMessageReceiverService.this, PreServiceFinishActivity.class);
                                    intent.putExtra("notice_ifo", bean);
                                    // NEW_TASK is needed because the activity is started from a
                                    // Service context, which has no task of its own.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    //后付款完成界面
                                    Intent intent = new Intent(RabbitMessageReceiverService.this, AftServiceFinishActivity.class);
                                    intent.putExtra("notice_ifo", bean);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            }

                            // The bizValue is passed as the order code and the nested order code
                            // as bizCode, so a nested code starting with "E" sends the tap to the
                            // annual inspection page.
                            orderNotice(bean.getSender().getName(), bean.getTitle(), bean.getBizValue(), orderInfo.getCode());
                        } else {
                            orderNotice(bean.getSender().getName(), bean.getTitle(), bean.getBizValue(), orderInfo.getCode());
                        }
                        //通过EventBus提示订单界面更新订单
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateOrderStateEvent(bean.getBizValue()));
                    } else {
                        try {
                            normalNotice(bean.getTitle(), bean.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning false lets the Handler's own handleMessage run as well, which for
                    // a plain Handler does nothing.
                    return false;
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // The current thread is captured in a final local so the closer thread waits on the very
        // thread that may still be opening the connection.
        final Thread pending = subscribeThread;
        // If no connection exists and the subscribe thread has ended, nothing was opened and there
        // is nothing to close.
        if (connection != null || pending.isAlive()) {
            // Joining and closing can block, so they run on a new thread rather than on the main
            // thread running onDestroy.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Wait for a connection that is still being opened, so it is closed too.
                        pending.join();
                        if (channel != null) {
                            channel.abort();
                        }
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
        subscribeThread.interrupt();
        L.e("RabbitMessageReceiverService   【onDestroy】");
        super.onDestroy();
    }
}
