package cn.quatatec.rocketmq.spring.core.consumer;

import lombok.Data;

/**
 * Stand-in for the maker's RocketMQ Spring library: one received message.
 */
@Data
public class ConsumerMessage<T> {

    private T message;
}
