package cn.quatatec.rocketmq.spring.core.producer;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.common.message.Message;

/**
 * Stand-in for the maker's RocketMQ Spring library: sends an object as JSON to a topic.
 */
public class RocketMQTemplate {

    private final DefaultMQProducer producer;

    private final ObjectMapper objectMapper;

    public RocketMQTemplate(DefaultMQProducer producer, ObjectMapper objectMapper) {
        this.producer = producer;
        this.objectMapper = objectMapper;
    }

    public SendResult send(Destination destination, Object payload) {
        try {
            return producer.send(new Message(destination.getTopic(), objectMapper.writeValueAsBytes(payload)));
        } catch (Exception e) {
            throw new IllegalStateException("send to " + destination.getTopic() + " failed", e);
        }
    }
}
