package cn.quatatec.rocketmq.spring.autoconfigure;

import cn.quatatec.rocketmq.spring.annotation.RocketMQMessageListener;
import cn.quatatec.rocketmq.spring.core.consumer.ConsumerMessage;
import cn.quatatec.rocketmq.spring.core.consumer.RocketMQListener;
import cn.quatatec.rocketmq.spring.core.producer.RocketMQTemplate;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.message.MessageExt;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.ResolvableType;

/**
 * Stand-in for the maker's RocketMQ Spring library: the producer behind RocketMQTemplate, and a push
 * consumer for each RocketMQMessageListener bean. The name server is the setting rocketmq.name-server.
 */
@Slf4j
@Configuration
public class RocketMQAutoConfiguration {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public DefaultMQProducer rocketMQProducer(@Value("${rocketmq.name-server}") String nameServer,
                                              @Value("${rocketmq.producer.group:payment_producer}") String group) {
        DefaultMQProducer producer = new DefaultMQProducer(group);
        producer.setNamesrvAddr(nameServer);
        return producer;
    }

    @Bean
    public RocketMQTemplate rocketMQTemplate(DefaultMQProducer rocketMQProducer) {
        return new RocketMQTemplate(rocketMQProducer, OBJECT_MAPPER);
    }

    @Bean
    public ListenerContainers rocketMQListenerContainers(ApplicationContext context,
                                                        @Value("${rocketmq.name-server}") String nameServer) {
        return new ListenerContainers(context, nameServer);
    }

    /**
     * Starts a consumer for each listener once every singleton exists, and shuts them down with
     * the context.
     */
    public static class ListenerContainers implements SmartInitializingSingleton, DisposableBean {

        private final ApplicationContext context;

        private final String nameServer;

        private final List<DefaultMQPushConsumer> consumers = new ArrayList<>();

        ListenerContainers(ApplicationContext context, String nameServer) {
            this.context = context;
            this.nameServer = nameServer;
        }

        @Override
        public void afterSingletonsInstantiated() {
            context.getBeansWithAnnotation(RocketMQMessageListener.class).values().forEach(bean -> {
                try {
                    consumers.add(start((RocketMQListener<Object>) bean));
                } catch (MQClientException e) {
                    throw new IllegalStateException("consumer of " + bean.getClass() + " failed to start", e);
                }
            });
        }

        private DefaultMQPushConsumer start(RocketMQListener<Object> listener) throws MQClientException {
            String topic = listener.getClass().getAnnotation(RocketMQMessageListener.class).topic();
            JavaType type = OBJECT_MAPPER.constructType(
                    ResolvableType.forClass(listener.getClass()).as(RocketMQListener.class).getGeneric(0).getType());
            DefaultMQPushConsumer consumer = new DefaultMQPushConsumer(listener.getClass().getSimpleName());
            consumer.setNamesrvAddr(nameServer);
            consumer.subscribe(topic, "*");
            consumer.registerMessageListener((MessageListenerConcurrently) (messages, ctx) -> {
                for (MessageExt messageExt : messages) {
                    try {
                        ConsumerMessage<Object> message = new ConsumerMessage<>();
                        message.setMessage(OBJECT_MAPPER.readValue(messageExt.getBody(), type));
                        listener.onMessage(message);
                    } catch (Exception e) {
                        log.error("message {} of topic {} failed, it comes again later", messageExt.getMsgId(), topic, e);
                        return ConsumeConcurrentlyStatus.RECONSUME_LATER;
                    }
                }
                return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
            });
            consumer.start();
            return consumer;
        }

        @Override
        public void destroy() {
            consumers.forEach(DefaultMQPushConsumer::shutdown);
        }
    }
}
